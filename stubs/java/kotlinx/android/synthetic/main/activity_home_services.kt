// Replaces the view accessors that the retired kotlin-android-extensions plugin generated for
// activity_home_services (and its toolbar include): one findViewById property each.
package kotlinx.android.synthetic.main.activity_home_services

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenor.passenger.R

/**
 * Uncached, unlike the plugin.
 */
val Activity.rv: RecyclerView get() = findViewById(R.id.rv)
val Activity.user_name: TextView get() = findViewById(R.id.user_name)
