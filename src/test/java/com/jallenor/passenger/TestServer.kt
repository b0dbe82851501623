package com.jallenor.passenger

import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The replacement booking server (stubs/server) for the tests: started once per test run on
 * 127.0.0.1, with the app's URL_MAIN setting pointed at it before any app class reads it.
 */
object TestServer {
    val baseUrl: String
        get() = start()

    @Synchronized
    fun start(): String {
        System.getProperty("url_main")?.let { return it }
        val log = File.createTempFile("booking-server", ".log")
        val process = ProcessBuilder("python3", "stubs/server/server.py", "--port", "0")
            .redirectErrorStream(true).redirectOutput(log).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val deadline = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < deadline) {
            Regex("listening on (\\S+)").find(log.readText())?.let {
                System.setProperty("test.server.log", log.path)
                System.setProperty("url_main", it.groupValues[1])
                return it.groupValues[1]
            }
            Thread.sleep(50)
        }
        error("the booking server did not start: " + log.readText())
    }

    /** The last one-time code the server "sent" to this phone, read from its log. */
    fun codeFor(phone: String): String =
        Regex("code for ${Regex.escape(phone)}: (\\d+)").findAll(File(System.getProperty("test.server.log")!!).readText())
            .last().groupValues[1]

    /** A test's own call to the server, e.g. the billing stand-in's "_test/pay". */
    fun post(name: String, body: JSONObject): JSONObject {
        val request = Request.Builder().url(baseUrl + name)
            .post(body.toString().toRequestBody("application/json".toMediaTypeOrNull())).build()
        OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).build().newCall(request).execute().use {
            return JSONObject(it.body!!.string())
        }
    }

    /** Gives the package a signing certificate, as a device does. */
    fun signPackage() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signatures =
            arrayOf(Signature("308201a2308201"))
    }

    /** Runs the main looper until the condition holds: server answers arrive on other threads. */
    fun waitFor(timeoutMs: Long = 20000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** Does the WebView's part for a page: asks its client for the URL on a thread of its own, as the WebView does. */
    fun loadPage(webView: WebView, url: String) {
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        thread { shadowOf(webView).webViewClient.shouldInterceptRequest(webView, request) }.join()
    }
}
