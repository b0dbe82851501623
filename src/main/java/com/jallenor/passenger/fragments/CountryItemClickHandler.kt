/*
 * A function object is called with the chosen country's JSON and the clicked view. It shows the
 * country's flag and code in the passenger form held by dialoger. It then copies every form field
 * into a new JSONObject and stores it under "passenger_" plus indexer in payment.passengerObject.
 * Last, it closes dialog.
 */
package com.jallenor.passenger.fragments

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.jallenor.passenger.R

import org.json.JSONObject

internal class CountryItemClickHandler(
    private val payment: InternPayment,
    private val dialoger: Dialog,
    private val indexer: Int,
    private val dialog: Dialog
) : (JSONObject, View) -> Unit {
    override fun invoke(json: JSONObject, view: View) {
        Glide.with(payment.applicationContext)
            .load(json.getString("flag"))
            .into(dialoger.findViewById<ImageView>(R.id.flag))
        // The flag and code are shown in the form first, then saved with the passenger below.
        dialoger.findViewById<TextView>(R.id.country_code).setText(json.getString("country_code"))
        // The entry is rebuilt from whatever the fields hold at this moment, so picking a country
        // also saves the text typed so far.
        val passenger = JSONObject()
        //first name
        passenger.put(
            "first_name",
            dialoger.findViewById<EditText>(R.id.first_name).text
        )
        //last name
        passenger.put(
            "last_name",
            dialoger.findViewById<EditText>(R.id.last_name).text
        )
        //phone
        passenger.put(
            "phone",
            dialoger.findViewById<EditText>(R.id.phone).text
        )
        //passport
        passenger.put(
            "passport",
            dialoger.findViewById<EditText>(R.id.passport_number).text
        )

        //passport expiry date
        passenger.put(
            "passport_expire",
            dialoger.findViewById<EditText>(R.id.passport_expire).text
        )
        //date birth
        passenger.put(
            "date_birth",
            dialoger.findViewById<EditText>(R.id.datebirth).text
        )
        //email
        passenger.put(
            "email",
            dialoger.findViewById<EditText>(R.id.email).text
        )
        // getString throws JSONException if the country object lacks "name", "country_code" or
        // "flag".
        passenger.put("country", json.getString("name"))
        passenger.put("country_code", json.getString("country_code"))
        passenger.put("flag", json.getString("flag"))
        // The passenger keeps the type saved earlier, so a form closed without saving still books it.
        passenger.put("type", payment.passengerObject?.optJSONObject("passenger_" + indexer)?.optString("type") ?: "")
        // The whole entry is replaced, so only the keys set here survive. If passengerObject is
        // null, nothing is stored, but the dialog still closes.
        payment.passengerObject?.put("passenger_" + indexer, passenger)
        // Only dialog is dismissed. The form in dialoger stays as it is.
        dialog.dismiss()
    }
}
