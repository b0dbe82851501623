/*
 * Handles the reply to a booking request in one of several ways. On failure or a non-2xx reply,
 * the progress dialog closes and a toast appears. On success with "payment_type" and "url", a
 * webviewIntern screen opens. On success with payment "premier", payment.checkthreadPayment
 * starts. Any other success opens ticketDonwload and finishes the activity. A reply whose
 * "success" is not "true" shows its message.
 */
package com.jallenor.passenger.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import com.jallenor.passenger.webviewIntern

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

/**
 * json only supplies the web view's title. data is passed on unchanged, as a string extra or to
 * checkthreadPayment.
 */
class SaveFlightCallback(private val dialog:AlertDialog,private val payment: InternPayment,private val json:JSONObject,private val data:JSONObject) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Log.e("Main", "Try again latter!!!" + e.message)
        // OkHttp runs this callback off the main thread, so the dismiss and the toast are posted
        // to the main looper.
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            dialog.dismiss()
            Toast.makeText(
                payment.applicationContext,
                "Try again latter!!!" + e.message,
                Toast.LENGTH_LONG
            ).show()
        }

    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            // body!! throws if the body is null. string() reads the whole body and closes it.
            // JSONObject throws JSONException on text that is not JSON, and that happens on the
            // background thread.
            val s = response.body!!.string()
            val reply = JSONObject(s)
            Log.d("Reponse::", "" + reply)
            payment.runOnUiThread {
                // getString turns a JSON boolean true into "true", so both forms match. A missing
                // key throws.
                if (reply.getString("success")
                        .equals("true")
                ) {
                    // Both keys must be present, but only the value of "url" is read.
                    if(reply.has("payment_type") && reply.has("url")){
                        val intent = Intent(
                            payment.applicationContext,
                            webviewIntern::class.java
                        )

                        intent.putExtra("url",reply.getString("url"))
                        intent.putExtra("title", json.getString("name"))
                        intent.putExtra("data", data.toString())
                        dialog.dismiss()
                        payment.startActivity(
                            intent)
                    }else{
                        // If "payment" is absent or is not exactly "premier", the reply is treated
                        // as a completed booking.
                        if(reply.has("payment") && reply.getString("payment") == "premier"){
                            val tranId = reply.getString("tran_id")
                            // timer arrives as a string. toInt throws NumberFormatException on
                            // anything that is not an integer, such as "30s".
                            val timer = reply.getString("timer")


                            payment.checkthreadPayment(tranId, data, timer.toInt())

                            // The progress dialog closes only after polling has been started.
                            dialog.dismiss()
                        }else {
                            Toast.makeText(
                                payment.applicationContext,
                                "Ticket booked successfully",
                                Toast.LENGTH_LONG
                            ).show()
                            val intent = Intent(
                                payment.applicationContext,
                                ticketDonwload::class.java
                            )
                            intent.putExtra("ticket_detail", reply.toString())
                            payment.startActivity(intent)
                            // Finishing removes this screen from the back stack, so Back from the
                            // ticket does not return to payment. The progress dialog is not
                            // dismissed on this path.
                            payment.finish()
                        }
                    }
                } else {
                    dialog.dismiss()
                    Toast.makeText(
                        payment.applicationContext,
                        "" + reply.getString("message"),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else {
            // A non-2xx reply closes the progress dialog and tells the user.
            response.close()
            // The body is already closed above, so only the UI is updated here.
            payment.runOnUiThread {
                dialog.dismiss()
                Toast.makeText(payment.applicationContext, "Try again latter!!!", Toast.LENGTH_LONG).show()
            }
        }
    }
}
