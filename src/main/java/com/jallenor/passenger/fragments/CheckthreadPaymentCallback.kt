package com.jallenor.passenger.fragments

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import java.io.IOException
import java.util.Timer

import kotlin.jvm.internal.Ref

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

class CheckthreadPaymentCallback(private val payment: InternPayment,private val timer: Timer,private val dialog:Ref.ObjectRef<AlertDialog>,private val js: JSONObject,private val ordered: Ref.BooleanRef) :
    Callback {
    /**
     * A failed request only shows a toast; the timer keeps running, so the next tick tries again.
     */
    override fun onFailure(call: Call, e: IOException) {
        Log.e("Main", "Try again latter!!!" + e.message)
        // OkHttp runs callbacks off the main thread, so the toast is posted to the main looper.
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            Toast.makeText(
                payment.applicationContext,
                "Try again latter!!!" + e.message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // Unsuccessful HTTP responses are ignored, leaving the timer to poll again.
        if (response.isSuccessful) {
            // The body can be read only once, so it is stored in s before parsing; a non-JSON body
            // throws here on the network thread.
            val s = response.body!!.string()
            val reply = JSONObject(s)
            Log.d("Reponse::", "" + reply)
            payment.runOnUiThread {
                // "success" is compared as a string, so a JSON boolean true also matches after
                // getString converts it.
                // ordered is shared by the polls of one wait, so polls already sent when the
                // payment is approved do not create the order again.
                if (reply.getString("success").equals("true") && !ordered.element) {
                    ordered.element = true
                    timer.cancel()
                    dialog.element.dismiss()
                    Toast.makeText(
                        payment.applicationContext,
                        reply.getString("message"),
                        Toast.LENGTH_LONG
                    ).show()
                    // Stopping the timer first prevents further polls from being sent.
                    payment.CreatePremierorder(js)
                } else {
                    // An "exit" key ends the wait: the timer stops and the dialog closes.
                    if (reply.has("exit")) {
                        timer.cancel()
                        dialog.element.dismiss()
                        Toast.makeText(
                            payment.applicationContext,
                            reply.getString("message"),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }
}
