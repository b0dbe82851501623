/*
 * Shows a web page in a WebView and inspects every request it makes for a JSON reply that marks a
 * finished booking. The WebViewClient fetches each requested URL a second time, parses the body as
 * JSON and hands the object to the UI thread. A "typee" key starts saveflight, which posts the
 * "data" extra to the save API and opens ticketDonwload on success. A "pdflink" key opens
 * ticketDonwload at once. Both paths pass the JSON as the "ticket_detail" extra and finish this
 * activity.
 */
package com.jallenor.passenger

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jallenor.passenger.fragments.ticketDonwload
import com.jallenor.passenger.utils.Utils
import java.io.IOException
import java.io.StringWriter
import java.net.URL
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.apache.commons.io.IOUtils
import org.json.JSONObject
import unnamed.Constants
import unnamed.okHttp3

class webviewIntern : AppCompatActivity() {
       private var checker:Int = 0
       private var flag:Boolean=false

        @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_webview)

        val webView = findViewById<WebView>(R.id.webview)

        webView.settings.javaScriptEnabled = true

        // The WebView calls shouldInterceptRequest on a background thread, so the blocking fetch
        // below does not stall the UI.
        webView.webViewClient = object : WebViewClient() {
            // Every requested URL is fetched again here and its body read as JSON;
            // non-JSON pages simply fail to parse and are ignored.
            override fun shouldInterceptRequest(view: WebView, req: WebResourceRequest): WebResourceResponse? {

               val responseUrl = req.url.toString()
                checker=1;
                try {
                        val u = URL(responseUrl)
                        val c = u.openConnection()
                        c.connect()
                        val inn = c.getInputStream()
                        val w = StringWriter()
                        IOUtils.copy(inn, w, "UTF-8")
                        val jsonobj = JSONObject(w.toString())

                            // Toasts, startActivity and saveflight's dialog need the main thread,
                            // so the parsed object is handed over through runOnUiThread.
                            val runnable = Runnable {
                                Log.e("TAG", "shouldInterceptRequest: json object "+jsonobj )
                                // The two key checks are independent. A reply that has both keys
                                // runs saveflight and also navigates straight to ticketDonwload.
                                if (jsonobj.has("typee") == true) {
                                         saveflight()
                                }
                                if(jsonobj.has("pdflink") ==true){
                                    Toast.makeText(
                                        applicationContext,
                                        "Ticket booked successfully",
                                        Toast.LENGTH_LONG
                                    ).show()
                                    val intent = Intent(applicationContext, ticketDonwload::class.java)
                                    intent.putExtra("ticket_detail", jsonobj.toString())
                                    startActivity(intent)
                                    finish()
                                }
                            }

                            runOnUiThread(runnable)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Returning null makes the WebView load the request itself as usual, so the page
                // still renders. The fetch above is an extra request beside it.
                return null
            }
        }

        val extras = intent.extras
        val pagetitle = findViewById<TextView>(R.id.title_page)
        pagetitle.text = extras?.getString("title")
        val url: String? = extras?.getString("url")
        // If the "url" extra is absent, toString turns the null into the text "null" and that is
        // what gets loaded.
        findViewById<WebView>(R.id.webview).loadUrl(url.toString())
           findViewById<ImageView>(R.id.backpress).setOnClickListener {
            onBackPressed()
        }
    }
    /**
     * Shows a blocking progress dialog, sends the booking JSON from the "data" extra to the save
     * endpoint, and then either opens the ticket screen or shows the server's message.
     */
    fun saveflight(){
        // Posting to the main looper builds the dialog on the UI thread, whichever thread calls
        // this.
        var mainHandler = Handler(Looper.getMainLooper()!!)
        var myRunnable = Runnable {
            val alert: AlertDialog = Utils().setProgressDialog(this, "please wait ... \n")
            // The dialog cannot be cancelled by the user; only the callbacks below dismiss it, in
            // every branch.
            alert.setCancelable(false)
            alert.show()
           var recievedInfo = intent.extras
            // This requires a "data" extra holding JSON text. If it is missing, !! throws inside
            // the posted runnable.
            val requestBody = JSONObject(recievedInfo?.getString("data")!!)
            val request = okHttp3.callApi(
                Constants.API_SAVE_EDAHAB_INTERN,
                requestBody,
                this.applicationContext
            )
            val client = okHttp3.clientHttp()
            val call = client?.newCall(request!!)
            // enqueue returns at once and OkHttp runs the callbacks on its own thread, so each UI
            // change below goes back through a Handler or runOnUiThread.
            call!!.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("Main", "Try again latter!!!" + e.message.toString())
                    Handler(Looper.getMainLooper()).post {
                        alert.dismiss()
                        Toast.makeText(
                            applicationContext,
                            "Try again latter!!!" + e.message.toString(),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                }
                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        // The body can be read only once, so it is kept in a string before
                        // parsing.
                        val jsondata = response.body!!.string()

                        val jso = JSONObject(jsondata)
                        Log.d("Reponse::", jso.toString())
                        runOnUiThread {
                            // org.json getString coerces the value, so a JSON boolean true and the
                            // string "true" both count as success.
                            if (jso.getString("success") == "true") {
                                alert.dismiss()
                                Toast.makeText(
                                    applicationContext,
                                    "Ticket booked successfully",
                                    Toast.LENGTH_LONG
                                ).show()

                                val intent = Intent(applicationContext, ticketDonwload::class.java)
                                intent.putExtra("ticket_detail", jso.toString())
                                startActivity(intent)
                                finish()
                            } else {
                                alert.dismiss()
                                Toast.makeText(
                                    applicationContext,
                                    jso.getString("message"),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    } else {
                        // A non-2xx status gets a generic retry toast, and its body is not read.
                        runOnUiThread {
                            alert.dismiss()
                            Toast.makeText(applicationContext, "Try again latter!!!", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            })
        }
        mainHandler.post(myRunnable)

    }

}
