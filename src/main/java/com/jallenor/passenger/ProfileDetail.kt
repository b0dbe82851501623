/*
 * Shows the signed-in user's profile and lets them edit their name and phone. On start it asks the
 * server for the user's data, sending the object from Session.getUserIdToken. It then fills the
 * screen and hides the overlay, while a refused answer logs out and opens StartingActivity. The
 * edit popup is filled from the user JSON cached in Session. Saving posts the fields to the update
 * URL, stores the returned user in Session and fetches the profile again. OkHttp callbacks run off
 * the main thread, so view changes go through runOnUiThread.
 */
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
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.Utils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import unnamed.Constants
import unnamed.okHttp3

class ProfileDetail : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_detail_activity)

        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }

        loaduserProfile()
        var city = findViewById<TextView>(R.id.curent_city)
        // The city comes from Session, not from the profile request, so it is shown before the
        // server answers.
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
        // The cached full name is split on single spaces and the first word becomes the first
        // name; an empty name still yields one empty part, so parts[0] exists.
        var name = Session.user(applicationContext).getString("name")
        val parts = name.split(" ")
        dialog.findViewById<EditText>(R.id.first_name).setText(parts[0])

        // split(" ") on "Ana Maria Lopez" gives three parts, so the last name shown is "Maria
        // Lopez"; a one-word name leaves the last name empty.
        if (parts.size > 2) dialog.findViewById<EditText>(R.id.last_name)
            .setText(parts.drop(1).joinToString(" "))
        else dialog.findViewById<EditText>(R.id.last_name).setText(parts.getOrElse(1) { "" })
        // The phone field holds the number alone; the user's country and code are sent apart.
        dialog.findViewById<TextView>(R.id.phone)
            .setText(Session.user(applicationContext).getString("phone"))

        // This field is for display only; saveLastdata takes the country and code from Session,
        // not from it.
        dialog.findViewById<TextView>(R.id.country)
            .setText(Session.user(applicationContext).getString("country") + " - " + Session.user(
                applicationContext
            ).getString("country_code"))
        dialog.findViewById<ImageView>(R.id.close).setOnClickListener { dialog.dismiss() }

        // Save closes the popup first, then passes the dialog on so saveLastdata can still read
        // its fields.
        dialog.findViewById<AppCompatButton>(R.id.save_data).setOnClickListener {
            dialog.dismiss()
            saveLastdata(dialog)

        }
        dialog.show()
    }

    /**
     * Posts the edited names and phone together with the Session id-and-token fields. On a "true"
     * success it stores the returned user in Session and fetches the profile again to redraw the
     * screen. On a refusal it hides the overlay and shows the server's message, or a default one.
     */
    private fun saveLastdata(customDialog: Dialog) {
        var dialog: AlertDialog? = null
        dialog = Utils().setProgressDialog(this, "please wait ... \n")
        dialog?.setCancelable(false)
        dialog?.show()
        val body = Session.getUserIdToken(applicationContext)
        body.put("first_name", customDialog.findViewById<EditText>(R.id.first_name).text)
        body.put("last_name", customDialog.findViewById<EditText>(R.id.last_name).text)
        // Country name and code come from the cached user, so they are sent unchanged.
        body.put("country_name", Session.user(applicationContext).getString("country"))
        body.put("country_code", Session.user(applicationContext).getString("country_code"))
        // The phone sent is the number in the dialog's phone field, without the country code.
        body.put("phone", customDialog.findViewById<TextView>(R.id.phone).text)
        val request = okHttp3.callApi(Constants.URL_UPDATE_USER_DATA, body, applicationContext)
        val client = okHttp3.clientHttp()
        client?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!" + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read once as a string; a body that is not JSON, or has no "success"
                // key, counts as a refusal.
                val responseData: String = response.body!!.string()
                val jsoOb = try { JSONObject(responseData) } catch (e: JSONException) { JSONObject() }
                val status = jsoOb.optString("success")
                runOnUiThread {
                    // status is the string form of "success", so a JSON boolean true and the
                    // string "true" both pass, while "false" or a missing key do not.
                    if (status.equals("true")) {
                        val userobj = jsoOb.getJSONObject("user")
                        Session.setUser(userobj, applicationContext)
                        customDialog.dismiss()
                        // The screen is redrawn by a fresh fetch, which shows its own progress
                        // dialog.
                        loaduserProfile()
                    } else {
                        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                        Toast.makeText(applicationContext, jsoOb.optString("message", "Try again latter!!!"), Toast.LENGTH_LONG).show()
                    }
                    dialog?.dismiss()
                }

            }

        })
        dialog?.dismiss()
    }

    /**
     * Fetches the user from the server and draws the name, initials, phone and country. Any answer
     * whose success is not "true" ends the session and returns to StartingActivity.
     */
    private fun loaduserProfile() {

        var dialog: AlertDialog? = null
        dialog = Utils().setProgressDialog(this, "please wait ... \n")
        dialog?.setCancelable(false)
        dialog?.show()
        val body = Session.getUserIdToken(applicationContext)

        val request = okHttp3.callApi(Constants.URL_GET_USER_DATA, body, applicationContext)
        val client = okHttp3.clientHttp()
        client?.newCall(request)?.enqueue(object : Callback {
            // On network failure the progress dialog and the overlay are closed and the user is
            // told.
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!" + e.message)
                runOnUiThread {
                    findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                    Toast.makeText(applicationContext, "Try again latter!!!", Toast.LENGTH_LONG).show()
                    dialog?.dismiss()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData: String = response.body!!.string()
                val jsoOb = JSONObject(responseData)
                // getString also accepts a boolean success and turns it into "true" or "false".
                val status = jsoOb.getString("success")

                runOnUiThread {
                    if (status.equals("true")) {

                        val userobj = jsoOb.getJSONObject("user")
                        // For first_name "Ana" and last_name "Lopez", name and user_name show "Ana
                        // Lopez" and short_name shows "A L".
                        findViewById<TextView>(R.id.name).setText(userobj.getString("first_name") + " " + userobj.getString("last_name"))
                        findViewById<TextView>(R.id.user_name).setText(userobj.getString("first_name") + " " + userobj.getString("last_name"))
                        // Initials come from the first character of each name part; an empty first
                        // or last name gives no initial.
                        findViewById<TextView>(R.id.short_name).setText(userobj.getString("first_name").take(1) + " " + userobj.getString("last_name").take(1))
                        // The code and number are joined, so country_code "+34" and phone "12345"
                        // give "+34 - 12345"; the popup's phone field shows the number alone.
                        findViewById<TextView>(R.id.phone).setText(userobj.getString("country_code") + " - " + userobj.getString(
                                "phone"))
                        findViewById<TextView>(R.id.country).setText(userobj.getString("country_name") + " " + userobj.getString(
                                "country_code"))


                        // The overlay is hidden and the main layout shown only after a successful
                        // answer.
                        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.main).visibility = View.VISIBLE
                    } else {

                        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                        // A refusal counts as an ended session: Session is logged out, and finish
                        // removes this screen so Back does not return to it.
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
