/*
 * Shows a pushed message, plus an optional image, taken from the intent extras, with a button back
 * into the app. The button opens MainActivity when the session is logged in and StartingActivity
 * otherwise, passing a "from" extra to either one.
 */
package com.jallenor.passenger

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import com.bumptech.glide.Glide
import com.jallenor.passenger.utils.Session

class Notification : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)


        var extras = intent.extras
        var msg = findViewById<TextView>(R.id.message)

        // With no extras or no message, the text is set to null, which leaves the view empty.
        msg.text = extras?.getString("message")


        if (extras != null) {
            // A null or empty img extra skips Glide, so the image view keeps whatever its layout
            // gives it.
            if (extras.getString("img") != null && extras.getString("img")!!.isNotEmpty()) {
                Glide.with(this).load(extras.getString("img"))
                    .into(findViewById<ImageView>(R.id.img))
            }
        }

        findViewById<AppCompatButton>(R.id.home)
            .setOnClickListener {
                if (Session.checkLogin(applicationContext)) {

                    var i = Intent(this, MainActivity::class.java)
                    // Because this is an extra, MainActivity takes its extras branch and opens the
                    // home fragment through setCurrentFragment.
                    i.putExtra("from", "notifcation")
                    startActivity(i)

                } else {
                    var i = Intent(this, StartingActivity::class.java)
                    i.putExtra("from", "notifcation")
                    startActivity(i)
                }
            }

    }
}
