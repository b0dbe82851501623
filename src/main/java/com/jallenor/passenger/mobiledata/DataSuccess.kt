/*
 * Shows a confirmation screen built from the JSON string in the "detail" extra, reading type,
 * departure date and time, an optional order_id and an icon URL from its nested "detail" object.
 * Its only button goes to HomeActivity and closes this screen.
 */
package com.jallenor.passenger.mobiledata

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.bumptech.glide.Glide
import com.jallenor.passenger.R
import org.json.JSONObject

class DataSuccess : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.data_success)

        val bundle = intent.extras
        if (bundle != null) {
            // A present bundle without a "detail" string makes !! throw; with no extras the views
            // keep their layout defaults.
            val json = JSONObject(bundle.getString("detail")!!)
            Log.d("checking", json.toString())
            val detail = json.getJSONObject("detail")
            findViewById<TextView>(R.id.tyname).text = detail.getString("type")
            // Date and time are joined with one space, e.g. d_date "12-05" and d_time "10:30" give
            // "12-05 10:30".
            findViewById<TextView>(R.id.date).text = detail.getString("d_date") +" "+ detail.getString("d_time")

            if (detail.has("order_id"))
                findViewById<TextView>(R.id.succ5).text = detail.getString("order_id")
            else
                findViewById<TextView>(R.id.succ5).text = ""



            val iconView = findViewById<ImageView>(R.id.lk)
            // Skipped when the layout has no lk view.
            if (iconView != null)
                Glide.with(this).load(detail.getString("icon")).into(iconView)
        }

        findViewById<AppCompatButton>(R.id.gohome).setOnClickListener {
            val rollOver = Intent(applicationContext, HomeActivity::class.java)
            // CLEAR_TOP finishes activities above an existing HomeActivity, and finish() drops
            // this screen so back does not return to it.
            rollOver.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            rollOver.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(rollOver)
            finish()
        }

    }

}
