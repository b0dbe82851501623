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
    val label1: TextView,
    val label2: TextView,
    val email: EditText
) : View.OnClickListener {
    /**
     * Every click is forwarded with the captured fields and index to InternPayment.lambdaOnClick,
     * together with the clicked view.
     */
    override fun onClick(view: View?) {
        InternPayment.lambdaOnClick(type,firstName, lastName, phone, dialog, payment, index, label1, label2, email,view)
    }

}
