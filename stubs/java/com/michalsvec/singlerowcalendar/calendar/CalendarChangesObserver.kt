// Stand-in for the single-row calendar library: told when a day is selected or deselected.
package com.michalsvec.singlerowcalendar.calendar

import java.util.Date

interface CalendarChangesObserver {
    fun whenSelectionChanged(isSelected: Boolean, position: Int, date: Date) {}
}
