// Replaces the view accessors that the retired kotlin-android-extensions plugin generated for
// activity_payment_webview: one findViewById property each.
package kotlinx.android.synthetic.main.activity_payment_webview

import android.app.Activity
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.jallenor.passenger.R

/**
 * Looked up uncached, unlike the plugin.
 */
val Activity.webview: WebView get() = findViewById(R.id.webview)
val Activity.title_page: TextView get() = findViewById(R.id.title_page)
val Activity.backpress: ImageView get() = findViewById(R.id.backpress)
