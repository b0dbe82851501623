/*
 * Shows the user's name and phone line from Session, and wires the profile screen's rows to
 * outside actions: a WhatsApp message, a phone call, an email chooser, a share sheet, the
 * ProfileDetail screen and a feedback dialog. User data is loaded when the view is created and
 * again on every resume. Feedback goes through feedbackPopUp, which checks the message, and then
 * saveLastdata. saveLastdata posts the message with the session's user id and token through
 * okHttp3 and handles the reply on the UI thread.
 */
package com.jallenor.passenger.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.jallenor.passenger.ProfileDetail
import com.jallenor.passenger.R
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.Utils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import unnamed.Constants
import unnamed.okHttp3
import java.io.IOException

class ProfileFragment : Fragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RelativeLayout>(R.id.whatasapp_chat).setOnClickListener {

            var text = "Hello Jallenor !!"
            try {
                //use try and catch to avoid crash if whats app is not installed.

                val sendIntent =
                    Intent("android.intent.action.MAIN")
                sendIntent.action = Intent.ACTION_SEND //this is a action sending data that way any app can handle it.
                sendIntent.type = "text/plain" //text/plain : indicate a text message
                sendIntent.putExtra(Intent.EXTRA_TEXT, text)
                sendIntent.putExtra(
                    "jid",
                    "252600000000" + "@s.whatsapp.net"
                ) //phone number without "+" prefix

                // Binding the intent to the WhatsApp package skips the app chooser, so no other
                // text-sharing app can take the message.
                sendIntent.setPackage("com.whatsapp")
                startActivity(sendIntent)
            } catch (e: Exception) {

                Toast.makeText(
                    context,
                    "Sorry whatsapp not installed your phone",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.call_chat).setOnClickListener {
            val number = "+252600000000"
            // SDK_INT above 22 means API 23 or later, where CALL_PHONE is a runtime permission
            // that must be checked before dialing. Older versions go straight to dialing.
            if(Build.VERSION.SDK_INT > 22){
                if(ActivityCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){

                    // This branch only requests CALL_PHONE, with request code 101, and places no
                    // call. The call starts on a later tap, once the permission is held.
                    ActivityCompat.requestPermissions(activity!!, arrayOf(android.Manifest.permission.CALL_PHONE), 101);
                }else{

                    val n = "tel:$number"
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.data = Uri.parse(n)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }

            }else{
                val n = "tel:$number"
                val intent = Intent(Intent.ACTION_CALL)
                intent.data = Uri.parse(n)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.profile_signin).setOnClickListener {
            val intent = Intent(requireContext(), ProfileDetail::class.java)
            startActivity(intent)
        }

        requireView().findViewById<RelativeLayout>(R.id.messenger_chat).setOnClickListener {
            val choosertitle = "Choose an Email client :"
            // ACTION_SENDTO with a mailto Uri limits the chooser to apps that handle mailto, so
            // only email clients are offered.
            val i = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@contact.example", null));
            i.putExtra(Intent.EXTRA_SUBJECT, "Hello jallenor")
            i.putExtra(Intent.EXTRA_TEXT, "Hello jallenor ")
            val chooser = Intent.createChooser(i,choosertitle)
            startActivity(chooser)
        }

        requireView().findViewById<RelativeLayout>(R.id.myaccount).setOnClickListener {
            val intent = Intent(requireContext(), ProfileDetail::class.java)
            startActivity(intent)
        }

        requireView().findViewById<RelativeLayout>(R.id.share_app).setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, "Lasoo deg hada appka casriga ah ee Jallenor  \n  https://share.example/app")
                type = "text/plain"
            }

            val shareIntent = Intent.createChooser(sendIntent, "Share To:")
            startActivity(shareIntent)
        }

        // Because onResume also calls loaduserData, the profile text is set twice when the
        // fragment is first shown.
        loaduserData()

        requireView().findViewById<RelativeLayout>(R.id.feedback).setOnClickListener {
            feedbackPopUp()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on resume shows a sign-in or profile edit made in ProfileDetail as soon as the
        // user returns.
        loaduserData()
    }

    private fun loaduserData(){
        // Each field is read through a separate Session.user call, and getString throws
        // JSONException if a field is missing. For example, country "C", country_code "252" and
        // phone "600" show as "C 252-600".
        if (Session.checkLogin(requireContext())){
            requireView().findViewById<TextView>(R.id.user_name).text = Session.user(requireContext()).getString("name")
            requireView().findViewById<TextView>(R.id.email).text = Session.user(requireContext()).getString("country") + " " + Session.user(requireContext()).getString("country_code") + "-" + Session.user(requireContext()).getString("phone")

            Log.d("user_id", "user" + Session.user(requireContext()).getString("user_id"))
        }else {
            requireView().findViewById<TextView>(R.id.user_name).text = "Signin now"
            requireView().findViewById<TextView>(R.id.email).text = "Click here to sign in"
        }
    }

    private fun feedbackPopUp(){

        val dialog = Dialog(activity!!)
        dialog .setContentView(R.layout.feedback_popup)
        val window : Window? = dialog.window
        // The layout is set after setContentView so the dialog spans the screen width rather than
        // wrapping its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.findViewById<ImageView>(R.id.close).setOnClickListener{
            dialog.dismiss()
        }

        dialog.findViewById<EditText>(R.id.message).setText("")
        dialog.findViewById<Button>(R.id.save_data).setOnClickListener {
            // The dialog closes and the feedback is sent only when Utils().inputValidate accepts
            // the message field, called with 20. saveLastdata still reads the EditText from the
            // dismissed dialog, whose views stay in place.
            if (Utils().inputValidate(dialog.findViewById(R.id.message), 20)){
                dialog.dismiss()
                saveLastdata(dialog)
            }
        }
        dialog.show()
    }

    private fun saveLastdata(customDialog: Dialog){
        // The progress dialog cannot be cancelled, so the user cannot close it while the request
        // is being set up.
        val pd: AlertDialog = Utils().setProgressDialog(activity!!, "please wait ... " + "\n")
        pd.setCancelable(false)
        pd.show()

        // The session's user id and token object is the request body, and the message is added to
        // it.
        val params: JSONObject = Session.getUserIdToken(requireContext())
        params.put("message", customDialog.findViewById<EditText>(R.id.message).getText())


        val request = okHttp3.callApi(Constants.URL_SAVE_FEEDBACK, params, requireContext())


        val client = okHttp3.clientHttp()
        // If clientHttp returns null, no request is sent, and only the dismiss at the end of this
        // method runs.
        if (client != null) {
            // enqueue returns at once and runs the callbacks on a background thread, so any view
            // work inside them has to be posted to the main thread.
            client.newCall(request).enqueue(object : Callback {
                // A network failure is only logged. The user sees no message, and the progress
                // dialog has already been closed.
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("Main", "Try again latter!!!"+e.message)
                }
                override fun onResponse(call: Call, response: Response) {
                    // A body that is not JSON, or has no "success" field, counts as a refusal.
                    val res = response.body!!.string()
                    val jsonObject = try { JSONObject(res) } catch (e: JSONException) { JSONObject() }
                    val status: String = jsonObject.optString("success")
                    // activity is null once the fragment is detached, and then the whole UI update
                    // is skipped.
                    activity?.runOnUiThread {
                        // optString turns a JSON boolean true into "true", so both the boolean and
                        // the string form count as success.
                        if (status == "true") {
                            customDialog.dismiss()
                            Toast.makeText(context!!,"Feedback was send successfully", Toast.LENGTH_SHORT).show()
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id.cp_bg_view).visibility =
                                View.GONE
                            // The server's own "message" is shown when it is present, with a fixed
                            // fallback text otherwise.
                            Toast.makeText(context!!, jsonObject.optString("message", "Try again latter!!!"), Toast.LENGTH_SHORT).show()
                        }
                        pd.dismiss()
                    }
                }
            })
        }
        // This line runs right after enqueue returns, before any reply arrives, so the progress
        // dialog closes at once. The dismiss inside the callback then acts on a dialog that is
        // already closed.
        pd.dismiss()
    }
}
