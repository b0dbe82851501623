/*
 * Hands the picked item's JSON to payment.saveflight, then dismisses the dialog it was picked
 * from.
 */
package com.jallenor.passenger.fragments

import android.app.Dialog
import android.view.View

import org.json.JSONObject

internal class PaymentItemClickHandler(private val payment: InternPayment,private val dialog:Dialog) :
    (JSONObject, View) -> Unit {
    override fun invoke(json: JSONObject, view: View) {
        payment.saveflight(json)
        dialog.dismiss()
    }
}
