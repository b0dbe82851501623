// Stand-in for the single-row calendar library's date texts.
package com.michalsvec.singlerowcalendar.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    fun getDay3LettersName(date: Date): String = SimpleDateFormat("EEE", Locale.getDefault()).format(date)

    fun getDayNumber(date: Date): String = SimpleDateFormat("d", Locale.getDefault()).format(date)
}
