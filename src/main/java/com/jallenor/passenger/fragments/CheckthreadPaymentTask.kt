package com.jallenor.passenger.fragments

import android.app.AlertDialog

import java.util.Timer
import java.util.TimerTask

import kotlin.jvm.internal.Ref

import org.json.JSONObject

import unnamed.Constants
import unnamed.okHttp3

/**
 * timeCounter and dialog are shared Ref boxes, so the count and the dialog reference persist
 * across timer ticks and are seen by the callback; ordered tells every tick's callback that the
 * order was already created.
 */
class CheckthreadPaymentTask(private val payment: InternPayment,private val js: JSONObject,private val timeCounter:Ref.IntRef,
                                          private val totalTime:Int,private val timer:Timer,private val dialog:Ref.ObjectRef<AlertDialog>
) : TimerTask() {
    private val ordered = Ref.BooleanRef()
    override fun run() {
        payment.runOnUiThread {
            // Each poll sends the current tick and the limit totalTime to the booking endpoint.
            js.put("timer",timeCounter.element)
            js.put("total_time",totalTime)
            val request = okHttp3.callApi(
                Constants.API_PREMIER_INTERN_BOOKING,
                js,
                payment.applicationContext
            )
            val call = okHttp3.clientHttp().newCall(request)
            // The request is sent before the limit check, so the last tick still sends one
            // request.
            call.enqueue(CheckthreadPaymentCallback(payment,timer,dialog,js,ordered))
            if (timeCounter.element == totalTime) {
                timer.cancel()
                dialog.element.dismiss()
            }
            // Checking before and after the increment stops the timer on the tick that reaches
            // totalTime, e.g. with totalTime = 3 polling stops after the third tick.
            timeCounter.element++
            if (timeCounter.element == totalTime) {
                timer.cancel()
                dialog.element.dismiss()
            }

        }
    }
}
