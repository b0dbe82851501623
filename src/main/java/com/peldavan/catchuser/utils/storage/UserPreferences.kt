/*
 * Keeps a few app flags and strings in one private SharedPreferences file: login state, a push
 * token, first-launch status, network status and origin and destination addresses. invoke(context)
 * must run before any other member is used, because every method reads or writes the preferences
 * object it sets. Writes go through the KTX edit block.
 */
package com.peldavan.catchuser.utils.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object UserPreferences {

    private const val SHARED_PREF_NAME = "user_prefs"

    /**
     * Set only by invoke; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences

    operator fun invoke(context: Context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
    }

    fun loginUser() {
        sharedPreferences.edit {
            putBoolean("is_logged_in", true)
        }
    }

    fun isUserLoggedIn(): Boolean {
        return sharedPreferences.getBoolean("is_logged_in", false)
    }

    fun clear() {
        sharedPreferences.edit {
            clear()
            commit()
        }
    }

    fun saveFCMToken(token: String) {
        sharedPreferences.edit {
            putString("fcm_token",token)
        }
    }

    fun getFCMToken(): String? {
        // With no token saved this returns a single space rather than null.
        return sharedPreferences.getString("fcm_token", " ")
    }

    fun isFirstLaunch(): Boolean {
        // Reads true until commitFirstLaunch has stored false.
        return sharedPreferences.getBoolean("is_first_launch", true)
    }

    fun commitFirstLaunch() {
        sharedPreferences.edit {
            putBoolean("is_first_launch", false)
        }
    }

    fun getOriginAddress(): String {
        // The non-null default keeps !! from throwing when the key is absent; this default differs
        // from the one in getDestinationAddress.
        return sharedPreferences.getString("origin", "")!!
    }

    fun getDestinationAddress(): String {
        return sharedPreferences.getString("destination", " ")!!
    }

    fun setNetConnected(status: Boolean) {
        sharedPreferences.edit {
            putBoolean("is_connected", status)
        }
    }

    fun isNetConnected(): Boolean {
        return sharedPreferences.getBoolean("is_connected", false)
    }


}
