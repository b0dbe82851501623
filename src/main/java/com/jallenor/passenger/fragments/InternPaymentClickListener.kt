package com.jallenor.passenger.fragments

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView

class InternPaymentClickListener(
    val type: String,
    val firstName: EditText,
    val lastName: EditText,
    val phone: EditText,
    val dialog: Dialog,
    val payment: InternPayment,
    val index: Int,
    val passportLabel: TextView,
    val nameLabel: TextView,
    val email: EditText
) : View.OnClickListener {
    /**
     * Every click is forwarded with the captured fields and index to InternPayment.savePassenger,
     * together with the clicked view.
     */
    override fun onClick(view: View?) {
        InternPayment.savePassenger(type,firstName, lastName, phone, dialog, payment, index, passportLabel, nameLabel, email,view)
    }

}
