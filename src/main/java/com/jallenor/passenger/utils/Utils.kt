/*
 * UI helpers: an anchored text balloon, a two-button alert, an EditText length check and a
 * spinner-with-message dialog. Each method builds its views from the passed context on every call
 * and keeps no state. The balloon and the alert are shown at once. setProgressDialog returns its
 * dialog unshown, so the caller must show and dismiss it.
 */
package com.jallenor.passenger.utils

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jallenor.passenger.R
import com.google.android.material.internal.ContextUtils
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.showAlignTop

class Utils {
    fun showToolTip(context: Context, message:String, view: View) {
        // Int.MIN_VALUE lets the balloon wrap its content
        val balloon = Balloon.Builder(context)
            .setWidth(Int.MIN_VALUE)
            .setHeight(Int.MIN_VALUE)
            .setCornerRadius(4f)
            .setAlpha(0.9f)
            .setPadding(10)
            .setMarginLeft(15)
            .setMarginRight(100)
            .setTextGravity(Gravity.LEFT)
            .setIsVisibleArrow(false)
            .setText(message)
            .build()
        // showAlignTop places the balloon above the anchor view.
        view.showAlignTop(balloon)
    }

    fun AlertDialog(context:Context, title:String, negative: String, possative:String, message: String){
        // Both buttons only cancel the dialog. setCancelable(false) blocks dismissal by back press
        // or outside touch, so pressing a button is the only way to close it.
        val alertDialogBuilder = AlertDialog.Builder(context)
        // set message of alert dialog
        alertDialogBuilder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton(possative) { dialog, id -> dialog.cancel() } .setNegativeButton(negative) { dialog, id -> dialog.cancel() }
        // Create the alert dialog
        val  alertDialog = alertDialogBuilder.create()
        alertDialog.setTitle(title)
        alertDialog.show()
    }

    fun inputValidate(element: EditText, charCount: Int):Boolean{
        // The empty check runs on the trimmed text, so whitespace-only input gets the empty
        // message. Otherwise the trimmed length must reach charCount: with charCount 3, " ab "
        // trims to length 2 and fails, while "abc" passes. On failure the field shows the error
        // and takes focus.
        val text_val = element.text.trim()
        if(text_val.isEmpty()){
            element.error = "this input can't be empty"
            element.requestFocus()
            return false
        }else{
            if(text_val.length >= charCount){
                return true
            }
            element.error = "This input can't be less then ".plus(charCount)
            element.requestFocus()
            return false
        }
    }

    fun setProgressDialog(context: Context, message: String): AlertDialog {

        val llPadding = 30
        val ll = LinearLayout(ContextUtils.getActivity(context))
        ll.orientation = LinearLayout.HORIZONTAL
        ll.setPadding(llPadding, llPadding, llPadding, llPadding)
        ll.gravity = Gravity.CENTER
        // The row and the progress bar share this params object. A new one is made for the text
        // below, so changes to it do not touch those two views.
        var llParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        llParam.gravity = Gravity.CENTER
        ll.layoutParams = llParam

        val progressBar = ProgressBar(context)
        progressBar.isIndeterminate = true
        progressBar.setPadding(0, 0, llPadding, 0)
        progressBar.layoutParams = llParam

        llParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        llParam.gravity = Gravity.CENTER
        val tvText = TextView(context)
        tvText.text = message
        tvText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        tvText.textSize = 20f
        tvText.layoutParams = llParam
        ll.addView(progressBar)
        ll.addView(tvText)
        val builder = AlertDialog.Builder(context)
        // Unlike the alert above, this dialog can be dismissed by back press or an outside touch.
        builder.setCancelable(true)
        builder.setView(ll)
        val dialog = builder.create()
        val window = dialog.window
        if (window != null) {
            // Copies the window's current attributes and overrides only width and height to wrap
            // content, so the window sizes to the row.
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = layoutParams
        }
        return dialog
    }


}
