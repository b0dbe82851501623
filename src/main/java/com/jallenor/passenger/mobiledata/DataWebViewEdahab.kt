/*
 * Loads the page named by the "url" extra in a JavaScript-enabled WebView and inspects every
 * resource it requests for JSON replies. The interceptor fetches each URL itself on the WebView's
 * background thread, parses the body as JSON and then switches to the UI thread. A "typee" key
 * shows a blocking progress dialog and starts saveData, while a "dataDone" key opens DataSuccess
 * with that JSON. saveData posts the "passenger_detail" extra to the save API and, on a success
 * reply, also opens DataSuccess; every outcome dismisses the dialog.
 */
package com.jallenor.passenger.mobiledata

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
import com.jallenor.passenger.R
import com.jallenor.passenger.utils.Utils
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.net.URL
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.apache.commons.io.IOUtils
import org.json.JSONObject
import unnamed.Constants
import unnamed.okHttp3

class DataWebViewEdahab : AppCompatActivity() {
    private var checker = 0
    private var flag: Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_webview)

        //configue the webview
        val myWebView: WebView = findViewById(R.id.webview)
        myWebView.settings.javaScriptEnabled = true

        myWebView.webViewClient = object : WebViewClient() {
            // Runs off the main thread for each request, so UI work must go through runOnUiThread;
            // returning null on every path, even after a match, lets the WebView load the resource
            // normally.
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                val url = request.url.toString()
                checker = 1
                try {
                    val pageUrl = URL(url)
                    val con = pageUrl.openConnection()
                    con.connect()
                    val input: InputStream = con.getInputStream()
                    val writer = StringWriter()
                    IOUtils.copy(input, writer, "UTF-8")
                    // Bodies that are not JSON objects, such as HTML pages or images, throw here
                    // and fall to the catch, which also returns null.
                    val json = JSONObject(writer.toString())

                    runOnUiThread {
                        Log.e("TAG", "shouldInterceptRequest: json object $json")
                        // Both keys are checked independently, so a reply carrying both would
                        // start saveData and also open DataSuccess.
                        if (json.has("typee")) {
                            //utils obj to access progress dailog
                            val utils = Utils()
                            val progress = utils.setProgressDialog(this@DataWebViewEdahab, "please wait ... \n")
                            // Not cancelable, so the user cannot dismiss it; only the saveData
                            // callbacks close it.
                            progress.setCancelable(false)
                            progress.show()

                            saveData(progress)

                        }

                        if (json.has("dataDone")) {
                            Toast.makeText(applicationContext, "payment successfully", Toast.LENGTH_LONG)
                                .show()

                            val intent = Intent(applicationContext, DataSuccess::class.java)
                            // DataSuccess parses this whole JSON and expects a nested "detail"
                            // object inside it.
                            intent.putExtra("detail", json.toString())
                            startActivity(intent)
                            finish()

                        }
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    return null
                }
                return null
            }
        }

        val bundle = intent.extras
        findViewById<TextView>(R.id.title_page).text = bundle?.getString("title")
        // With no extras this loads the text "null", since toString on a null String? returns that
        // string.
        myWebView.loadUrl(bundle?.getString("url").toString())

        findViewById<ImageView>(R.id.backpress).setOnClickListener {
            onBackPressed()
        }
    }


    /**
     * Sends the "passenger_detail" extra as the body of the request built by okHttp3.callApi and
     * handles the reply on OkHttp's callback thread; the passed dialog is dismissed on every
     * outcome.
     */
    fun saveData(dialog: AlertDialog) {
        val bundle = intent.extras
        val rawdata = JSONObject(bundle?.getString("passenger_detail").toString())
        var call: Call? = null

        val request = okHttp3.callApi(Constants.API_SAVE_EDAHAB_DATA, rawdata, applicationContext)
        val client = okHttp3.clientHttp()
        if (client != null) {
            call = client.newCall(request)
        };
        // If clientHttp returned null, call stays null and !! throws here before anything is sent.
        call!!.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!" + e.message)
                Handler(Looper.getMainLooper()).post {
                    dialog.dismiss()
                    Toast.makeText(applicationContext, "Try again latter!!!" + e.message, Toast.LENGTH_LONG).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Reading or parsing the body can fail; a null result then goes to the generic
                // failure toast below, as does any non-2xx status.
                val json = try { JSONObject(response.body!!.string()) } catch (e: java.lang.Exception) { null }
                if (response.isSuccessful && json != null) {
                    Log.d("Reponse::", "" + json)
                    runOnUiThread {
                        // success is compared as the string "true"; org.json's getString also
                        // turns a JSON boolean true into "true".
                        if (json.getString("success") == "true") {
                            dialog.dismiss()
                            Toast.makeText(applicationContext, "Ticket booked successfully", Toast.LENGTH_LONG).show()

                            val intent = Intent(applicationContext, DataSuccess::class.java)
                            intent.putExtra("detail", json.toString())
                            startActivity(intent)
                            finish()

                        } else {
                            dialog.dismiss()
                            // The server's "message" is shown as it is when success is not "true".
                            Toast.makeText(applicationContext, json.getString("message"), Toast.LENGTH_LONG).show()
                        }
                    }
                } else {
                    runOnUiThread {
                        dialog.dismiss()
                        Toast.makeText(applicationContext, "Try again latter!!!", Toast.LENGTH_LONG).show()
                    }
                }
            }
        })


    }

}
