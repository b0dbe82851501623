/*
 * Static helpers over two preference stores: UserSession for login data, and flightPref for the
 * from, to and country entries. Each call builds a fresh wrapper from the given context and
 * delegates to it, so nothing is cached here. getUserIdToken also requires a logged-in session to
 * carry a token and logs the user out when it does not.
 */
package com.jallenor.passenger.utils

import android.content.Context
import android.util.Log
import org.json.JSONObject

class Session {
    companion object {
        fun checkLogin(context: Context) : Boolean {
            val pref = UserSession(context)
            return  pref.checkLogin()
        }

        fun getUserIdToken(context: Context): JSONObject {
            val response = JSONObject()
            val pref =
                UserSession(context)
            // When not logged in, the result is an empty object. When logged in without a stored
            // token, the result holds only user_id and the session is logged out, so callers must
            // check for token before using it.
            if(checkLogin(context)){
                response.put("user_id",pref.userDetails.get("user_id"))
                if(pref.userDetails.has("token")){
                    response.put("token",pref.userDetails.get("token"))
                }else{
                    pref.logoutUser()
                }
            }else{
                pref.logoutUser()
            }
            return response
        }

        fun logout(context: Context){
            val pref =
                UserSession(context)
            pref.logoutUser()
        }
        fun user(context: Context): JSONObject {
            val pref =
                UserSession(context)
            return  pref.userDetails
        }

        fun setUser(json: JSONObject, context: Context) {
            val pref =
                UserSession(context)
            // The stored name joins first and last name with one space: first_name Ann and
            // last_name Lee give Ann Lee. getString throws JSONException if any key it reads is
            // missing, and that happens before anything is stored.
            pref.createUserLoginSession(json.getString("first_name").plus(" ").plus(json.getString("last_name")),
                json.getString("email"),
                json.getString("user_id"),
                json.getString("phone"),
                "",
                json.getString("token"),
                json.getString("country_name"), json.getString("country_code")
                )
        }

        fun Departure(context: Context): JSONObject {
            val pref =
                flightPref(context)
            return pref.getFlightDetails("from")
        }

        fun DepartureCity(context: Context):String{
            var departure = ""
            val pref =
                flightPref(context)
            // Returns an empty string unless a departure is set and its details are non-null. A
            // departure object without city_name makes getString throw.
            if (pref.isDepSet){
                val dep_obj  =  pref.getFlightDetails("from")
                if(dep_obj!=null){
                    departure =  dep_obj.getString("city_name")
                }
            }
            return departure
        }

        fun getCountry(context: Context): JSONObject {
            val pref =
                flightPref(context)
            return pref.getFlightDetails("country")
        }

        fun Destination(context: Context): JSONObject {
            val pref =
                flightPref(context)
            // Reads the to details twice, once for this error-level log and once for the return
            // value.
            Log.e("tag_err", pref.getFlightDetails("to").toString());
            return pref.getFlightDetails("to")
        }
        fun DepartureSet(js: JSONObject, context: Context) {
            val pref =
                flightPref(context)
            pref.createDepature(js)
        }

        fun setCountry(js: JSONObject, context: Context) {
            val pref =
                flightPref(context)
            pref.createCountry(js)
        }

        fun DestinationSet(js: JSONObject, context: Context) {
            val pref =
                flightPref(context)
            pref.createDestination(js)
        }
    }
}
