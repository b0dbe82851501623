/*
 * Lets passengers pick seats on a flight before payment. onCreate reads passenger and flight JSON
 * from the intent and calls loadflight, which posts the flight ids to the layout endpoint
 * asynchronously and, back on the UI thread, hands the parsed layout to seatsetup. seatsetup draws
 * passenger cards and a grid of seat views whose click listeners call JSOnFindOne or JSOnRandom,
 * or clear a passenger. Each of these rewrites the shared js_pass object and redraws the cards
 * through selectseatassignPassenger. The save button uses selCount to go on to ticketPayment only
 * when the number of ticked seats equals the number of passengers.
 */
package com.jallenor.passenger.fragments

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.jallenor.passenger.R
import com.google.android.material.snackbar.Snackbar
import java.io.IOException
import org.json.JSONArray
import org.json.JSONObject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import unnamed.Constants
import unnamed.okHttp3

/**
 * Screen that holds the seat map and the passenger list; all seat state lives in the views and in
 * js_pass.
 */
class seatSelector : AppCompatActivity() {
    /**
     * Passenger objects keyed "passenger_1".."passenger_N"; each gets seat, class_type, elem_id
     * and fare written here as seats are picked, and it is forwarded to ticketPayment.
     */
    var js_pass = JSONObject()
    /**
     * Seat count of the full rows only (see seatsetup); it is the upper id bound that selCount
     * scans and the wrap limit of the seat counter.
     */
    var numOf = 0
    /**
     * Whole layout response, replaced on each successful response and forwarded to ticketPayment
     * as "flight".
     */
    var jsoOb = JSONObject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seat_selector)
        // The progress overlay stays visible until the layout request is answered or fails.
        val progressOverlay = findViewById<RelativeLayout>(R.id.cp_bg_view)
        // Shown before the request starts so the empty screen is covered until onResponse or
        // onFailure hides it.
        progressOverlay.visibility = View.VISIBLE
        val extras = intent.extras
        if (extras != null) {
            // When flight_data is absent no request is made, so the overlay is never hidden.
            val flight = extras.getString("flight_data")
            if (flight != null) {
                loadflight(flight)
            }
            val passenger_detail = extras.getString("passenger_detail")
            // passenger_detail is required: the !! throws if it is missing, and the string must
            // parse as a JSON object.
            js_pass = JSONObject(passenger_detail!!)
            Log.d("payment_phone", "" + extras.getString("payment_phone"))
        }
        findViewById<TextView>(R.id.app_name).text = "Select seats"
        findViewById<ImageView>(R.id.back).visibility = View.VISIBLE
        findViewById<TextView>(R.id.app_name).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
            finish()
        }
        // Booking proceeds only when every passenger has a seat, meaning the ticked count under
        // mainholder equals the number of passenger entries.
        findViewById<AppCompatButton>(R.id.savebooking).setOnClickListener {
            if (selCount(numOf) == js_pass.length()) {
                val intent = Intent(applicationContext, ticketPayment::class.java)
                intent.putExtra("passenger_detail", "" + js_pass)
                // extras is read again here rather than js_pass, so the original strings from the
                // starting intent are passed on unchanged.
                intent.putExtra("flight_data", extras?.getString("flight_data"))
                intent.putExtra("flight", "" + jsoOb)
                intent.putExtra("passenger_data", extras?.getString("passenger_data"))
                intent.putExtra("payment_phone", extras?.getString("payment_phone"))
                startActivity(intent)
            } else {
                Snackbar.make(findViewById<LinearLayout>(R.id.mainholder), "select seat to all passengers", Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Expects data to be a JSON object holding "_id" and "schedule_id"; only those two fields are
     * sent, and a missing one throws before any request is made.
     */
    fun loadflight(data: String) {
        val json = JSONObject(data)
        val json_send = JSONObject()
        json_send.put("_id", json["_id"])
        json_send.put("schedule_id", json["schedule_id"])
        Log.d("layout", "check:$json_send")
        // The request object is built by the shared okHttp3 helper; this method only enqueues it
        // and handles the reply.
        val request = okHttp3.callApi(Constants.API_GET_LAYOUT, json_send, applicationContext)
        val client = okHttp3.clientHttp()
        if (client != null) {
            val call = client.newCall(request)
            if (call != null) {
                // enqueue runs both callbacks off the main thread, so every view change below is
                // wrapped in runOnUiThread.
                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("Main", "Try again latter!!!" + e.message)
                        runOnUiThread {
                            findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                            Toast.makeText(applicationContext, "Try again latter!!!" + e.message, Toast.LENGTH_LONG).show()
                        }
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        if (response.isSuccessful) {
                            // The body is read on the network thread; a body that is not a JSON
                            // object throws here, before the overlay is hidden.
                            val body = response.body!!.string()
                            jsoOb = JSONObject(body)
                            runOnUiThread {
                                // success is compared as the string "true"; any other value just
                                // hides the overlay and draws nothing.
                                if (jsoOb.getString("success") == "true") {
                                    val layout = jsoOb.getJSONObject("layout")
                                    val schedule = jsoOb.getJSONObject("flights")
                                    val airport = jsoOb.getJSONObject("airport")
                                    // number_indexer is the total seat count of the plane and is
                                    // sent as a string, so it is parsed here.
                                    val numOfSeats = Integer.valueOf(layout.getString("number_indexer"))
                                    val chars = layout.getJSONArray("chars")
                                    // seat_style lists the seat group sizes across a row, e.g.
                                    // "3-3" for two blocks of three.
                                    val seat_style = layout.getString("seat_style")
                                        Log.e("reponse:", seat_style)
                                    val seatLetters = ArrayList<String>()
                                    for (i in 0 until chars.length()) {
                                        seatLetters.add(chars.get(i).toString())
                                    }
                                    // "3-3" becomes [3, 3], giving 6 seats per row; a non-numeric
                                    // part makes toInt throw.
                                    val seatGroups = seat_style.split("-").map { it.toInt() }.toTypedArray()
                                    // The seat grid is built before the airport labels are filled
                                    // in and before the overlay is hidden.
                                    seatsetup(seatLetters, seatGroups, numOfSeats, schedule)
                                    findViewById<TextView>(R.id.airport_shortcode).text = airport.getString("from_airport_code")
                                    findViewById<TextView>(R.id.airport_shortcode2).text = airport.getString("to_airport_code")
                                    findViewById<TextView>(R.id.from_city).text = airport.getString("from_city") + ", " + airport.getString("from_country")
                                    findViewById<TextView>(R.id.to_city).text = airport.getString("to_city") + ", " + airport.getString("to_country")
                                    findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                                } else {
                                    findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                                }
                            }
                        } else {
                                Log.e("reponse:", response.toString())
                            response.close()
                            runOnUiThread {
                                findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                                Toast.makeText(applicationContext, "Try again latter!!!", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Builds the passenger cards, then the seat grid. chars must have at least totalHeads.sum()
     * letters, because each seat in a row is labelled chars[index] + row number, e.g. "A1".
     */
    fun seatsetup(chars: List<String>, totalHeads: Array<Int>,
                  numerofIndexer: Int, flight: JSONObject) {
        val inflater_head = LayoutInflater.from(this)
        val head = inflater_head.inflate(R.layout.custom_head, null)
        val mainholderSub = head.findViewById<LinearLayout>(R.id.subholder)
        findViewById<LinearLayout>(R.id.customerHolder).addView(head)
        // Passenger 1, 3, 5 and so on go into the first card row; each even-numbered passenger
        // gets a new card row of its own.
        for (i in 1..js_pass.length()) {
            val json = js_pass.getJSONObject("passenger_$i")
            val inflater = LayoutInflater.from(this)
            val holder = inflater.inflate(R.layout.passengerdetail_seat, null)
            val name = holder.findViewById<TextView>(R.id.customname)
            name.text = json.getString("first_name") + " " + json.getString("last_name")
            name.tag = json.getString("type")
            // Resets the assignment fields shown on the card. "seat" is left as supplied, so
            // JSOnFindOne treats a passenger as free only if the input seat already contains "--".
            json.put("class_type", "Select seat")
            json.put("elem_id", "")
            json.put("fare", "")
            js_pass.put("passenger_$i", json)
            if (i % 2 == 0) {
                val inflater_head2 = LayoutInflater.from(this)
                val head2 = inflater_head2.inflate(R.layout.custom_head, null)
                head2.findViewById<LinearLayout>(R.id.subholder).addView(holder)
                findViewById<LinearLayout>(R.id.customerHolder).addView(head2)
            } else {
                mainholderSub.addView(holder)
            }
        }
        // reserved_seat holds labels like "A3"; those seats render as "X" and can't be clicked.
        val reserved = flight.getJSONArray("reserved_seat").length()
        val flight_parent = flight.getJSONArray("schedule_seats")
        val price_tag = flight.getJSONArray("ptdetail")
        val class_row = ArrayList<Int>()
        val classess = ArrayList<String>()
        val reserved_seats = ArrayList<String>()
        val color = ArrayList<String>()
        val faress = ArrayList<String>()
        var price_for_class = JSONObject()
        for (i in 0 until reserved) {
            reserved_seats.add(flight.getJSONArray("reserved_seat").get(i) as String)
        }
        // Only classes with is_available_class 1 get rows, a colour and a fare entry; the others
        // are skipped completely.
        for (i in 0 until flight_parent.length()) {
            val obj = flight_parent.getJSONObject(i)
            var value = obj.getString("is_available_class")
            if (value.toInt() == 1) {
                value = obj.getString("rows")
                class_row.add(value.toInt())
                value = obj.getString("classtype")
                classess.add(value)
                value = obj.getString("color")
                color.add(value)
                var fare: JSONArray? = null
                var fareraw: JSONArray? = null
                if (price_tag != null) {
                    // ptdetail is indexed in step with schedule_seats, so entry i holds the fare
                    // list of class i.
                    fareraw = price_tag.getJSONArray(i)
                }
                if (fareraw == null) {
                    fare = JSONArray()
                } else {
                    fare = fareraw
                }
                var prices = ""
                for (l in 0 until fare.length()) {
                    val price = fare.getJSONObject(l)
                    faress.add(price.getString("fare"))
                    // Fares are joined with a trailing comma, e.g. "100,60,20,"; splitting it
                    // later yields ["100","60","20",""], and index 0 is the adult fare.
                    prices += price.getString("fare") + ","
                }
                price_for_class.put(obj.getString("classtype"), prices)
            }
        }
        val class_size = classess.size
        // With 62 seats and "3-3" this is 62 / 6 = 10.33, so 10 full rows are drawn; the remaining
        // 2 seats are dropped.
        val layout_rows_ = numerofIndexer.toDouble() / totalHeads.sum()
        val remains = numerofIndexer.toDouble() % totalHeads.sum()
        // 62 - 2 = 60, the seat count of the full rows, which is exactly the number of seats the
        // loop below visits.
        numOf = (numerofIndexer - remains).toInt()
        var class_count = 0
        Log.v("check_steps", "" + numOf + " " + class_size + " " + classess)
        // Runs 1..numOf across every seat visited, reserved and unavailable ones included, so a
        // selectable seat's id is its position in the grid.
        var counter = 1 // incrementer
        var head_count = 0 // seat index within the row
            // Example with class rows [2, 5] and 10 rows: rows 1-2 are class 0, rows 3-7 class 1,
            // and rows 8-10 render as "X" under an unavailable header.
            for (row in 1..layout_rows_.toInt()) {
                run {
                    // limitsub is the last row of the current class; it is read before the reset
                    // below, so after the final class it equals the total class rows.
                    val limitsub = calc(class_row, class_count)
                    if (class_count == class_size) {
                        // After the last class the index goes back to 0. calc then gives class 0's
                        // end row, which every later row exceeds, so those rows fall into the
                        // unavailable branch.
                        class_count = 0
                    }
                    // The first class header is added once before row 1; later headers are added
                    // at class boundaries at the end of each row.
                    if (row == 1) {
                        val inflater_head_ = LayoutInflater.from(this)
                        val head_ = inflater_head_.inflate(R.layout.classess, null)
                        val className = head_.findViewById<TextView>(R.id.class_name)
                        val price = head_.findViewById<TextView>(com.app.najashiuser.R.id.price)
                        var fareprice = price_for_class[classess[class_count]] as String
                        // The header shows the first fare in the class's list.
                        price.text = " $" + fareprice.split(",")[0]
                        className.text = classess[class_count]
                        findViewById<LinearLayout>(R.id.mainholder).addView(head_)
                    }
                    val inflater_head = LayoutInflater.from(this)
                    val head = inflater_head.inflate(R.layout.seats, null)
                    val mainholderSub = head.findViewById<LinearLayout>(R.id.seatholder)
                    val counts = head.findViewById<TextView>(R.id.counter)
                    counts.text = "" + row
                    findViewById<LinearLayout>(R.id.mainholder).addView(head)
                    for (i in 0 until totalHeads.sum()) {
                        val inflater = LayoutInflater.from(this)
                        val holder = inflater.inflate(R.layout.single_seats, null)
                        val number = holder.findViewById<TextView>(R.id.imageview)
                        val inflater_ = LayoutInflater.from(this)
                        val holder_ = inflater_.inflate(R.layout.dash, null)
                        // A seat is sellable only while the row is within the current class's
                        // cumulative row range.
                        if (row <= calc(class_row, class_count)) {
                            if (reserved_seats.contains(chars[head_count] + row)) {
                                // A single divider is added before the seat whose index equals the
                                // first group size. With "3-3" it goes before the fourth seat;
                                // later groups get no divider.
                                if (totalHeads.get(0) == head_count) {
                                    mainholderSub.addView(holder_)
                                }
                                // Reserved and unavailable seats take the row number as id, not a
                                // counter value.
                                number.id = row
                                number.setBackgroundResource(R.drawable.ic_bg)
                                number.text = "X"
                                mainholderSub.addView(holder)
                            } else {
                                if (totalHeads.get(0) == head_count) {
                                    mainholderSub.addView(holder_)
                                }
                                var selector = JSONObject()
                                selector.put("seat", chars[head_count] + row)
                                selector.put("class", classess[class_count])
                                selector.put("fare", price_for_class[classess[class_count]])
                                selector.put("id", counter)
                                number.id = counter
                                number.text = chars[head_count] + row
                                // The seat's label, class, fare string and id are kept as a JSON
                                // string in the tag. The click handler parses it on every click,
                                // and JSOnRandom uses it to restore a seat's label.
                                number.tag = "" + selector
                                number.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color[class_count]))
                                number.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View) {
                                        val json = JSONObject("" + number.tag)
                                        Log.e("check_selected", "" + json)
                                        val faress = "" + json.getString("fare")
                                        val fares = faress.split(",")
                                        // The text still equals the label only while the seat is
                                        // unticked; a ticked seat shows "✓", so this tells
                                        // selecting from deselecting.
                                        if (number.text == json.getString("seat")) {
                                            // While some passenger is still without a seat, the
                                            // seat goes to the first free passenger.
                                            if (selCount(numOf) < js_pass.length()) {
                                                number.setBackgroundResource(R.drawable.selectedseat)
                                                number.text = "✓"
                                                JSOnFindOne(json, fares)
                                            } else {
                                                //randomly selection
                                                JSOnRandom(json, fares)
                                                number.setBackgroundResource(R.drawable.selectedseat)
                                                number.text = "✓"
                                            }
                                        } else {
                                            // Deselect: the seat shows its label again, and the
                                            // passenger holding that label is reset to "--" so
                                            // JSOnFindOne can fill them again.
                                            number.setBackgroundResource(R.drawable.seat)
                                            number.text = json.getString("seat")
                                            for (i in 1..js_pass.length()) {
                                                val json_holder = js_pass.getJSONObject("passenger_$i")
                                                if (json_holder.getString("seat") == json.getString("seat")) {
                                                    json_holder.put("seat", "--")
                                                    json_holder.put("class_type", "Select seat")
                                                    json_holder.put("elem_id", "")
                                                    json_holder.put("fare", "")
                                                    js_pass.put("passenger_$i", json_holder)
                                                    selectseatassignPassenger(js_pass)
                                                    // Only the first passenger with this seat is
                                                    // cleared.
                                                    break
                                                }
                                            }
                                        }
                                    }
                                })
                                mainholderSub.addView(holder)
                            }
                        } else {
                            if (totalHeads.get(0) == head_count) {
                                mainholderSub.addView(holder_)
                            }
                            number.id = row
                            number.setBackgroundResource(R.drawable.ic_bg)
                            number.text = "X"
                            mainholderSub.addView(holder)
                        }
                        // The seat index wraps at the row width, so it stays in step with the row
                        // loop and picks chars[0] again for the next row.
                        head_count++
                        if (head_count == totalHeads.sum()) {
                            head_count = 0
                        }
                        counter++
                        if (counter > numOf) {
                            counter = 1
                        }
                    }
                    // The row that ends a class moves on to the next class for the following row.
                    if (row == limitsub) {
                        class_count++
                    }
                    val rows = layout_rows_.toInt()
                    if (row == limitsub) {
                        if (class_count == class_size) {
                            // The unavailable header is added only if rows are left after the last
                            // class.
                            if (row != rows) {
                                val inflater_head_ = LayoutInflater.from(this)
                                val head_ = inflater_head_.inflate(R.layout.classess, null)
                                head_.findViewById<TextView>(R.id.class_name).text = "Unavailabe seats"
                                findViewById<LinearLayout>(R.id.mainholder).addView(head_)
                            }
                        } else if (classess[class_count] != null) {
                            val inflater_head_ = LayoutInflater.from(this)
                            val head_ = inflater_head_.inflate(R.layout.classess, null)
                            val className = head_.findViewById<TextView>(R.id.class_name)
                            val price = head_.findViewById<TextView>(com.app.najashiuser.R.id.price)
                            className.text = classess[class_count]
                            var fareprice = price_for_class[classess[class_count]] as String
                            price.text = " $" + fareprice.split(",")[0]
                            findViewById<LinearLayout>(R.id.mainholder).addView(head_)
                        }
                    }
                    if (row == layout_rows_.toInt()) {
                        // run is inline, so this return leaves seatsetup itself; on the last row
                        // the loop would end anyway.
                        return
                    }
                }
            }
    }

    /**
     * Rebuilds all passenger cards from scratch with seat, class and fare, using the same card
     * grouping as seatsetup. It is called after every change to an assignment.
     */
    private fun selectseatassignPassenger(js_pass: JSONObject) {
        // All old cards are removed first, so repeated calls don't add duplicate cards.
        findViewById<LinearLayout>(R.id.customerHolder).removeAllViews()
        val inflater_head = LayoutInflater.from(this)
        val head = inflater_head.inflate(R.layout.custom_head, null)
        val subholder = head.findViewById<LinearLayout>(R.id.subholder)
        findViewById<LinearLayout>(R.id.customerHolder).addView(head)
        for (i in 1..js_pass.length()) {
            val json = js_pass.getJSONObject("passenger_$i")
            val inflater = LayoutInflater.from(this)
            val holder = inflater.inflate(R.layout.passengerdetail_seat, null)
            val className = holder.findViewById<TextView>(R.id.class_name)
            val name = holder.findViewById<TextView>(R.id.customname)
            val seat = holder.findViewById<TextView>(R.id.seatSelected)
            seat.text = json.getString("seat")
            // An unassigned passenger shows "Select seat $" because fare is the empty string.
            className.text = json.getString("class_type")+" $"+json.getString("fare")
            name.text = json.getString("first_name") + " " + json.getString("last_name")
            name.tag = json.getString("type")
            if (i % 2 == 0) {
                val inflater_head2 = LayoutInflater.from(this)
                val head2 = inflater_head2.inflate(R.layout.custom_head, null)
                head2.findViewById<LinearLayout>(R.id.subholder).addView(holder)
                findViewById<LinearLayout>(R.id.customerHolder).addView(head2)
            } else {
                subholder.addView(holder)
            }
        }
    }

    /**
     * Counts the seats currently marked selected. It looks up views by the ids 1..maxId under
     * mainholder and counts those whose text is "✓". Only selectable seats get an id from the
     * shared counter, so the result is the number of picked seats. Ids with no view are skipped.
     */
    private fun selCount(maxId: Int): Int {
        var selected = 0
        for (i in 1..maxId) {
            val mainholder = findViewById<LinearLayout>(R.id.mainholder)
            // Ids are looked up inside mainholder only, so the passenger cards are not counted.
            val number = mainholder.findViewById<TextView>(i)
            if (number != null){
                Log.v("selectedlength",""+number.text)
                if(number.text == "✓"){
                    selected++
                }
            }
        }
        return selected
    }

    /**
     * Returns the last row (cumulative) that belongs to class classIndex, counting every class
     * before it. With rows [2, 5], calc(classRows, 0) is 2 and calc(classRows, 1) is 7. Rows beyond the sum of all classes
     * render as unavailable.
     */
    fun calc(classRows: List<Int>, classIndex: Int): Int {
        return classRows.take(classIndex + 1).sum()
    }

    /**
     * Gives the clicked seat to the first passenger, in the order keys() returns them, whose seat
     * contains "--". If none matches, nothing changes.
     */
    fun JSOnFindOne(json: JSONObject, faress: List<String>) {
        loop@ for (i in js_pass.keys()) {
            val json_holder = js_pass.getJSONObject(i)
            if (json_holder.getString("seat").contains("--")) {
                json_holder.put("seat", json.getString("seat"))
                json_holder.put("class_type", json.getString("class"))
                // elem_id keeps the seat view's id so JSOnRandom can find and untick this seat
                // later.
                json_holder.put("elem_id", json.getString("id"))
                // Fares are split by type: with "100,60,20," an Adult pays 100, a Child 60, and
                // any other type 100 + 20 = 120, stored as a number.
                if(json_holder.getString("type") == "Adult"){
                    json_holder.put("fare", faress[0])
                }
                else if(json_holder.getString("type") == "Child"){
                    json_holder.put("fare", faress[1])
                }
                else{
                    json_holder.put("fare", (faress[0].toInt() + faress[2].toInt()))
                }
                js_pass.put(i, json_holder)
                // The cards are redrawn at once so the new seat and fare show up.
                selectseatassignPassenger(js_pass)
                Log.v("selected",""+js_pass)
                break@loop
            }
        }
    }

    /**
     * Called only when every passenger already has a seat; it moves a randomly chosen passenger to
     * the clicked seat.
     */
    fun JSOnRandom(json: JSONObject, faress: List<String>) {
        val max: Int =js_pass.length()
        // rand is between 1 and the passenger count, matching the "passenger_N" keys.
        val rand = (1..max).random()
        var json_holder = js_pass.getJSONObject("passenger_"+rand)
        // An empty elem_id means the chosen passenger had no seat, so there is no old seat view to
        // untick.
        if (json_holder.getString("elem_id") != "") {
            val n= json_holder.getString("elem_id").toInt()
            var number = findViewById<LinearLayout>(R.id.mainholder).findViewById<TextView>(n)
            number.setBackgroundResource(R.drawable.seat)
                // The old seat gets its label back from its tag, so it can be clicked again as
                // unselected.
                number.text = JSONObject(""+number.tag).getString("seat")
        }

        json_holder.put("seat", json.getString("seat"))
        json_holder.put("class_type", json.getString("class"))
        json_holder.put("elem_id", json.getString("id"))
        // Same fare rule as JSOnFindOne: Adult takes index 0, Child index 1, and other types index
        // 0 plus index 2.
        if(json_holder.getString("type") == "Adult"){
            json_holder.put("fare", faress[0])
        }
        else if(json_holder.getString("type") == "Child"){
            json_holder.put("fare", faress[1])
        }
        else{
            json_holder.put("fare", (faress[0].toInt() + faress[2].toInt()))
        }
        // The updated passenger replaces the entry under the same key, and the cards are then
        // redrawn.
        js_pass.put("passenger_${rand}", json_holder)
        selectseatassignPassenger(js_pass)
    }

}
