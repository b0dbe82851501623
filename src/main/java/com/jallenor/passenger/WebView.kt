/*
 * Opens the privacy page from Constants in a WebView whose client makes its own extra request for
 * each resource the page loads.
 */
package com.jallenor.passenger

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import java.io.StringWriter
import java.net.URL
import org.apache.commons.io.IOUtils
import org.json.JSONObject
import unnamed.Constants

class WebView : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<android.webkit.WebView>(R.id.webview).webViewClient = object : WebViewClient() {

            // Fetches each request and parses it as JSON; the result is discarded and the page loads normally.
            override fun shouldInterceptRequest(
                view: android.webkit.WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                var url = request.url.toString()
                try {
                    // The WebView calls this on a worker thread, so the blocking connection does
                    // not stall the screen; the body is read in full as UTF-8.
                    val connection = URL(url).openConnection()
                    connection.connect()
                    val inputStream = connection.getInputStream()
                    val writer = StringWriter()
                    IOUtils.copy(inputStream, writer, "UTF-8")
                    val body = writer.toString()

                    JSONObject(body)
                } catch (e: Exception) {
                    // Connection errors and bodies that are not JSON both end up here and are only
                    // printed.
                    e.printStackTrace()

                }
                // Returning null makes the WebView load the resource itself, so each resource is
                // requested twice.
                return null
            }
        }
        findViewById<android.webkit.WebView>(R.id.webview).loadUrl(Constants.URL_PRIVACY)
    }
}
