/*
 * Provides a common base for the app's screens. It watches connectivity and shows or hides an
 * indefinite snackbar, configures the toolbar, colours the status bar and stores a device token in
 * private shared preferences. The monitor callback is installed in onCreate, registered in
 * onResume and unregistered in onStop and onDestroy, so network messages appear only while the
 * screen is between resume and stop. Callback results are posted to the UI thread before any view
 * is touched.
 */
package com.jallenor.passenger

import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.jallenor.passenger.utils.ConnectionType
import com.jallenor.passenger.utils.NetworkMonitorUtil
import com.google.android.material.snackbar.Snackbar

abstract class BaseActivity : AppCompatActivity() {
    open var sharedPreferences: SharedPreferences? = null

    var mSharedPrefs: SharedPreferences? = null
    var snackbar: Snackbar? = null
    /**
     * Built with the activity as its context when the instance is constructed, but only given a
     * callback and registered after onCreate.
     */
    private val networkMonitor = NetworkMonitorUtil(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callnetworkMonitor()
    }

    /**
     * Call only after setContentView with a layout that contains R.id.toolbar, otherwise the
     * visibility change fails on a missing view.
     */
    open fun setTitleOnToolbar(Title: String?) {
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<View>(R.id.toolbar).visibility = View.VISIBLE
        if (supportActionBar != null) supportActionBar!!.title = Title
    }

    open fun hideToolbar() {
        findViewById<View>(R.id.toolbar).visibility = View.GONE
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun callnetworkMonitor() {
        // When the network is available over Wifi or Cellular, the message is dismissed; any other
        // available type leaves it as it is. When the network is unavailable, a new message is
        // shown.
        networkMonitor.setResult { isAvailable: Boolean, type: ConnectionType? ->
            this@BaseActivity.runOnUiThread {
                if (isAvailable) {
                    if (type == ConnectionType.Wifi || type == ConnectionType.Cellular) {
                        dismissNetworkMessage()
                    }
                } else if (!isAvailable) {
                    showNetworkMessage(this@BaseActivity)
                }
            }
        }
    }

    /**
     * Each call creates a new snackbar and overwrites the field, so dismissNetworkMessage reaches
     * only the most recent one.
     */
    private fun showNetworkMessage(context: Context) {
        snackbar = Snackbar.make(findViewById(android.R.id.content), "no notworkd found", Snackbar.LENGTH_INDEFINITE)
        snackbar!!.setBackgroundTint(ContextCompat.getColor(context, android.R.color.black))
                .setTextColor(ContextCompat.getColor(context, android.R.color.white))
                .show()
    }

    /**
     * Does nothing if no message has been shown yet.
     */
    private fun dismissNetworkMessage() {
        if (null != snackbar) {
            snackbar!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        networkMonitor.register()
    }

    override fun onStop() {
        super.onStop()
        networkMonitor.unregister()
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            networkMonitor.unregister()
        } catch (e: Exception) {
        }
        networkMonitor.unregister()
    }

    /**
     * Stored under the key "device_token" in a preferences file of the same name; apply writes the
     * change asynchronously.
     */
    fun setdeviceTokenPref(deviceToken: String) {
        mSharedPrefs = getSharedPreferences("device_token", Context.MODE_PRIVATE)
        val editor = mSharedPrefs?.edit()
        editor?.putString("device_token", deviceToken)
        editor?.apply()
    }

    /**
     * When no token is stored, getString returns null and toString turns it into the text "null",
     * so callers always receive a non-null String.
     */
    fun getdeviceTokenPref(): String {
        val preferences = getSharedPreferences("device_token", Context.MODE_PRIVATE)
        return preferences?.getString("device_token", null).toString()
    }

    /**
     * The id must be a colour resource. The colour is set directly and then animated from the
     * current value to the same colour. Assigning systemUiVisibility replaces any other UI flags
     * with the light-status-bar flag.
     */
    fun setStatusBarColor(id: Int) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // finally change the color
        window.statusBarColor = ResourcesCompat.getColor(resources, id, resources.newTheme())
        val colorAnim = ObjectAnimator.ofArgb(window, "statusBarColor", window.statusBarColor, ContextCompat.getColor(applicationContext, id))
        colorAnim.start()
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
