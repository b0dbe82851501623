package com.jallenor.passenger

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.Utils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import unnamed.Constants
import unnamed.okHttp3

class ProfileDetail : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_detail_activity)

        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }

        // Starts the network load before the city is filled in; the profile views are filled in
        // later from the callback.
        loaduserProfile()
        var city = findViewById<TextView>(R.id.curent_city)
        city.setText(Session.DepartureCity(applicationContext))
        var edit_profile = findViewById<AppCompatButton>(R.id.edit_profile)
        edit_profile.setOnClickListener {
            editProfile()
        }

    }

    private fun editProfile() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.profile_edit_pop)
        val window = dialog.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        var name = Session.user(applicationContext).getString("name")
        val parts = name.split(" ")
        dialog.findViewById<EditText>(R.id.first_name).setText(parts[0])

        // split(" ") on "Ana Maria Lopez" gives three parts, so the last name shown is "Maria
        // Lopez".
        if (parts.size > 2) dialog.findViewById<EditText>(R.id.last_name)
            .setText(parts[1] + "  " + parts[2])
        else dialog.findViewById<EditText>(R.id.last_name).setText(parts[1])
        dialog.findViewById<TextView>(R.id.phone)
            .setText(Session.getCountry(applicationContext).getString("country_code") + " - " + Session.user(
                applicationContext
            ).getString("phone"))

        dialog.findViewById<TextView>(R.id.country)
            .setText(Session.user(applicationContext).getString("country") + " - " + Session.user(
                applicationContext
            ).getString("country_code"))
        dialog.findViewById<ImageView>(R.id.close).setOnClickListener { dialog.dismiss() }

        dialog.findViewById<AppCompatButton>(R.id.save_data).setOnClickListener {
            // The edit dialog is closed before saving; saveLastdata still reads its fields,
            // because a dismissed Dialog keeps its views.
            dialog.dismiss()
            saveLastdata(dialog)

        }
        dialog.show()
    }

    private fun saveLastdata(customDialog: Dialog) {
        var dialog: AlertDialog? = null
        dialog = Utils().setProgressDialog(this, "please wait ... \n")
        dialog?.setCancelable(false)
        dialog?.show()
        val body = Session.getUserIdToken(applicationContext)
        // EditText text is put as an Editable, and JSONObject turns it into a string when the body
        // is serialised.
        body.put("first_name", customDialog.findViewById<EditText>(R.id.first_name).text)
        body.put("last_name", customDialog.findViewById<EditText>(R.id.last_name).text)
        body.put("country_name", Session.user(applicationContext).getString("country"))
        body.put("country_code", Session.user(applicationContext).getString("country_code"))
        // The phone sent is the dialog's display text, which includes the country-code prefix and
        // " - " set in editProfile.
        body.put("phone", customDialog.findViewById<TextView>(R.id.phone).text)
        val request = okHttp3.callApi(Constants.URL_UPDATE_USER_DATA, body, applicationContext)
        val client = okHttp3.clientHttp()
        client?.newCall(request)?.enqueue(object : Callback {
            // Failure only logs, so no message reaches the user.
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!" + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read once as a string; a body that is not JSON, or has no "success"
                // key, throws on this background thread.
                val responseData: String = response.body!!.string()
                val jsoOb = JSONObject(responseData)
                val status = jsoOb.getString("success")
                // OkHttp calls onResponse on a background thread, so every view change and the
                // session update go through the UI thread.
                runOnUiThread {
                    if (status.equals("true")) {
                        val userobj = jsoOb.getJSONObject("user")
                        Session.setUser(userobj, applicationContext)
                        customDialog.dismiss()
                        loaduserProfile()
                    } else {
                        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                    }
                    dialog?.dismiss()
                }

            }

        })
        // This runs right after enqueue, before any response, so the progress dialog closes at
        // once; the dismiss inside the response callback then acts on an already closed dialog.
        dialog?.dismiss()
    }

    private fun loaduserProfile() {

        var dialog: AlertDialog? = null
        dialog = Utils().setProgressDialog(this, "please wait ... \n")
        dialog?.setCancelable(false)
        dialog?.show()
        val body = Session.getUserIdToken(applicationContext)

        val request = okHttp3.callApi(Constants.URL_GET_USER_DATA, body, applicationContext)
        val client = okHttp3.clientHttp()
        client?.newCall(request)?.enqueue(object : Callback {
            // On network failure the progress dialog is never dismissed and, since it is not
            // cancelable, it stays up.
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!" + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData: String = response.body!!.string()
                val jsoOb = JSONObject(responseData)
                val status = jsoOb.getString("success")

                runOnUiThread {
                    // Any "success" value other than "true" logs the user out and returns to
                    // StartingActivity.
                    if (status.equals("true")) {

                        val userobj = jsoOb.getJSONObject("user")
                        findViewById<TextView>(R.id.name).setText(userobj.getString("first_name") + " " + userobj.getString("last_name"))
                        findViewById<TextView>(R.id.user_name).setText(userobj.getString("first_name") + " " + userobj.getString("last_name"))
                        // Initials come from the first character of each name part; an empty first
                        // or last name throws here.
                        findViewById<TextView>(R.id.short_name).setText(userobj.getString("first_name")[0] + " " + userobj.getString("last_name")[0])
                        findViewById<TextView>(R.id.phone).setText(userobj.getString("country_code") + " - " + userobj.getString(
                                "phone"))
                        findViewById<TextView>(R.id.country).setText(userobj.getString("country_name") + " " + userobj.getString(
                                "country_code"))


                        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.main).visibility = View.VISIBLE
                    } else {

                        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                        Session.logout(applicationContext)
                        startActivity(Intent(applicationContext, StartingActivity::class.java))
                        finish()
                    }
                    dialog?.dismiss()
                }
            }

        })
    }

}
