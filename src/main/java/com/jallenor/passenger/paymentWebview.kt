/*
 * Hosts a payment page in a WebView and inspects every resource request the page makes, looking
 * for a JSON reply that signals the next step. shouldInterceptRequest fetches each URL itself on
 * the WebView's background thread and parses the body as JSON. On the UI thread it then either
 * starts saveflight behind a non-cancelable progress dialog when the reply has "typee", or opens
 * ticketDonwload directly when it has "pdflink". saveflight posts the "passenger_detail" extra to
 * the server and on success forwards the reply to ticketDonwload. The "title" and "url" extras set
 * the heading and the first page.
 */
package com.jallenor.passenger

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
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.jallenor.passenger.fragments.ticketDonwload
import com.jallenor.passenger.utils.Utils

import java.io.IOException
import java.io.StringWriter
import java.net.URL

import kotlinx.android.synthetic.main.activity_payment_webview.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.apache.commons.io.IOUtils
import org.json.JSONObject

import unnamed.Constants
import unnamed.okHttp3

class paymentWebview : AppCompatActivity() {
    private var checker = 0
    private var flag = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_webview)

        webview.getSettings().setJavaScriptEnabled(true)
        webview.setWebViewClient(object : WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                // intercept request url here
                val url = request.url.toString()
                checker = 1
                try {
                    // The URL is fetched a second time here, apart from the WebView's own load.
                    // The body read here is only inspected and is never served to the page.
                    val con = URL(url).openConnection()
                    con.connect()
                    val inputStream = con.getInputStream()
                    val writer = StringWriter()
                    // The stream is not handed to the WebView, so it is closed here.
                    inputStream.use { IOUtils.copy(it, writer, "UTF-8") }
                    // Most page resources, such as HTML, scripts and images, are not JSON. The
                    // constructor throws for them and the catch skips them, so only JSON bodies
                    // reach the checks below.
                    val json = JSONObject(writer.toString())
                    // shouldInterceptRequest runs off the main thread, so the dialog and activity
                    // start are posted to the UI thread.
                    runOnUiThread {

                        Log.e("TAG", "shouldInterceptRequest: json object $json")

                        // A reply carrying both "typee" and "pdflink" runs both branches.
                        if (json.has("typee")){
                            val util = Utils()
                            val progressDialog = util.setProgressDialog(this@paymentWebview,"please wait ... \n")
                            progressDialog.setCancelable(false)
                            progressDialog.show()
                            // The dialog is passed in so the network callback can dismiss it on
                            // every reply path.
                            saveflight(progressDialog)
                        }

                        if (json.has("pdflink")){
                            Toast.makeText(applicationContext, "Ticket booked successfully", Toast.LENGTH_LONG)
                                .show()
                            val intent = Intent(applicationContext, ticketDonwload::class.java)
                            intent.putExtra("ticket_detail", json.toString())
                            startActivity(intent)
                            finish()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                }
                // Returning null lets the WebView load the resource normally.
                return null
            }
        })

        val bundle = intent.extras
        title_page.text = bundle?.getString("title")
        // A missing "url" extra becomes the text "null" through toString.
        webview.loadUrl(bundle?.getString("url").toString())
        backpress.setOnClickListener {
            onBackPressed()
        }
    }

    fun saveflight(dialog: AlertDialog){
        val bundle = intent.extras
        // The extra must hold a JSON object string. A missing extra becomes "null", which the
        // JSONObject constructor rejects with an exception.
        val jsonOb  = JSONObject(bundle?.getString("passenger_detail").toString())
        val httpRequest = okHttp3.callApi(Constants.API_SAVE_EDAHAB_LAYOUT, jsonOb, applicationContext)
        val httpClient = okHttp3.clientHttp()
        val call = httpClient?.newCall(httpRequest)
        call!!.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!" + e.message)
                // Posting to the main looper has the same effect as runOnUiThread, which is needed
                // for the dialog and the toast.
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    dialog.dismiss()
                    Toast.makeText(applicationContext, "Try again latter!!!" + e.message, Toast.LENGTH_LONG).show()
                }
            }
            override fun onResponse(call: Call, response: Response) {
                if(response.isSuccessful){
                    var jsoOb = JSONObject(response.body!!.string())
                    Log.d("Reponse::",""+ jsoOb);
                    runOnUiThread {
                        // The success flag is compared as text, the same way homeServices checks
                        // it.
                        if (jsoOb.getString("success")=="true"){
                            dialog.dismiss()
                            Toast.makeText(applicationContext, "Ticket booked successfully", Toast.LENGTH_LONG)
                                .show()
                            val intent = Intent(applicationContext, ticketDonwload::class.java)
                            // The full server reply goes out under "ticket_detail", the same key
                            // the "pdflink" path uses.
                            intent.putExtra("ticket_detail", jsoOb.toString())
                            startActivity(intent)
                            finish()

                        } else{
                            dialog.dismiss()
                            Toast.makeText(applicationContext, "" + jsoOb.getString("message"), Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                } else {
                    // The body is never read on this path, so closing the response releases its
                    // connection.
                    response.close()
                    runOnUiThread {
                        dialog.dismiss()
                        Toast.makeText(applicationContext, "Try again latter!!!", Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }
}
