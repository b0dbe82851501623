// Stand-in for the single-row calendar library (not served by the registry): a horizontal strip
// of days on a RecyclerView, from today (when included) for the given number of future days.
package com.michalsvec.singlerowcalendar.calendar

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.michalsvec.singlerowcalendar.selection.CalendarSelectionManager
import java.util.Calendar
import java.util.Date

class SingleRowCalendar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private lateinit var calendarViewManager: CalendarViewManager
    private lateinit var calendarChangesObserver: CalendarChangesObserver
    private lateinit var calendarSelectionManager: CalendarSelectionManager
    private var futureDaysCount = 30
    private var includeCurrentDate = true

    fun setCalendarViewManager(manager: CalendarViewManager) {
        calendarViewManager = manager
    }

    fun setCalendarChangesObserver(observer: CalendarChangesObserver) {
        calendarChangesObserver = observer
    }

    fun setCalendarSelectionManager(manager: CalendarSelectionManager) {
        calendarSelectionManager = manager
    }

    fun setFutureDaysCount(count: Int) {
        futureDaysCount = count
    }

    fun setIncludeCurrentDate(include: Boolean) {
        includeCurrentDate = include
    }

    fun init() {
        val calendar = Calendar.getInstance()
        val dates = ArrayList<Date>()
        if (includeCurrentDate) dates.add(calendar.time)
        repeat(futureDaysCount) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            dates.add(calendar.time)
        }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = SingleRowCalendarAdapter(dates, calendarViewManager, calendarSelectionManager, calendarChangesObserver)
    }
}
