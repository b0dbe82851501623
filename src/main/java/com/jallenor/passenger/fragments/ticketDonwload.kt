/*
 * Shows a booked ticket from the JSON string in the "ticket_detail" extra and lets the user open
 * or download its PDF. onCreate parses the extra once to fill the text views and the airline logo
 * from its nested "detail" object. The two PDF click handlers and downloadPdf each re-read and
 * re-parse the same extra to get the top-level "pdflink". The home button returns to MainActivity
 * and closes this screen.
 */
package com.jallenor.passenger.fragments

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.bumptech.glide.Glide
import com.jallenor.passenger.MainActivity
import com.jallenor.passenger.R
import java.io.File
import org.json.JSONObject

class ticketDonwload : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_donwload)

        val bundle = intent.extras
        if (bundle != null) {
            // When extras exist, a missing "ticket_detail" makes !! throw; with no extras at all
            // the views keep their layout defaults and only the buttons are wired.
            val data = bundle.getString("ticket_detail")!!
            val json = JSONObject(data)
            Log.d("checking", json.toString())
            val detail = json.getJSONObject("detail")
            // getString throws JSONException if any of these keys is absent; only "pnr" is treated
            // as optional below.
            findViewById<TextView>(R.id.user_name).text = detail.getString("fullname")
            findViewById<TextView>(R.id.a_time).text = detail.getString("a_time")
            findViewById<TextView>(R.id.a_date).text = detail.getString("a_date")


            //set pnr id
            if (detail.has("pnr"))
                findViewById<TextView>(R.id.pnr).text = detail.getString("pnr")
            else
                findViewById<TextView>(R.id.pnr).text = ""

            findViewById<TextView>(R.id.d_time).text = detail.getString("d_time")
            findViewById<TextView>(R.id.ticket_type).text = detail.getString("class_type")
            findViewById<TextView>(R.id.d_date).text = detail.getString("d_date")
            findViewById<TextView>(R.id.duration).text = detail.getString("duration")
            findViewById<TextView>(R.id.flight_).text = detail.getString("flight_number")
            findViewById<TextView>(R.id.flight_number).text = detail.getString("ticket_number")
            findViewById<TextView>(R.id.from_city).text = detail.getString("from_city")
            findViewById<TextView>(R.id.to_city).text = detail.getString("to_city")


            val airlineImg = findViewById<ImageView>(R.id.airline_img)
            // findViewById returns null when the layout has no airline_img view, and the logo load
            // is skipped then.
            if (airlineImg != null)
                Glide.with(this).load(detail.getString("logo")).into(airlineImg)
        }

        findViewById<AppCompatButton>(R.id.gohome).setOnClickListener {
            val home = Intent(applicationContext, MainActivity::class.java)
            // CLEAR_TOP finishes activities above an existing MainActivity in the task, and
            // finish() removes this screen too, so back does not return here.
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(home)
            finish()
        }

        findViewById<ImageView>(R.id.downloadticket).setOnClickListener {
            val bundle = intent.extras
            val data = bundle?.getString("ticket_detail")!!
            // Hands the link to whatever app handles ACTION_VIEW for it, such as a browser or PDF
            // viewer.
            val uri = Uri.parse(JSONObject(data).getString("pdflink"))
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        findViewById<ImageView>(R.id.printticket).setOnClickListener {
           downloadPdf()
        }

    }

    /**
     * Queues the PDF link with the system DownloadManager and returns the id it assigns; the file
     * is saved to the public Downloads folder and a notification remains after completion.
     */
    private fun downloadPdf():Long{
        val bundle = intent.extras
        val data = bundle?.getString("ticket_detail")!!
        val json = JSONObject(data)

        val rootDir: String = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS
        val rootFile = File(rootDir)
        if (!rootFile.exists()) {
            rootFile.mkdirs()
        }

        // Takes the text from the last '.' onward as the extension, e.g. ".../t_12.pdf" gives
        // ".pdf"; a link with no '.' makes lastIndexOf return -1 and substring throw.
        val fileExt = json.getString("pdflink").substring(json.getString("pdflink").lastIndexOf("."))
        val downloadManager: DownloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(json.getString("pdflink"))
        val request =DownloadManager.Request(uri)
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            "pdf" + System.currentTimeMillis() + fileExt
        )
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // Uses this activity's title as the download notification title.
        request.setTitle(title)

        Toast.makeText(this, "start Downloading..", Toast.LENGTH_SHORT).show()

        return downloadManager.enqueue(request)
    }
}
