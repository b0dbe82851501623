// Stand-in for the single-row calendar library: one view per day, the view manager choosing its
// layout; a tap selects the day when the selection manager allows it.
package com.michalsvec.singlerowcalendar.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.michalsvec.singlerowcalendar.selection.CalendarSelectionManager
import java.util.Date

class SingleRowCalendarAdapter(
    private val dates: List<Date>,
    private val viewManager: CalendarViewManager,
    private val selectionManager: CalendarSelectionManager,
    private val observer: CalendarChangesObserver
) : RecyclerView.Adapter<SingleRowCalendarAdapter.CalendarViewHolder>() {
    var selectedPosition = RecyclerView.NO_POSITION
        private set

    class CalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount() = dates.size

    override fun getItemViewType(position: Int) =
        viewManager.setCalendarViewResourceId(position, dates[position], position == selectedPosition)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CalendarViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        viewManager.bindDataToCalendarView(holder, dates[position], position, position == selectedPosition)
        holder.itemView.setOnClickListener { select(holder.adapterPosition) }
    }

    fun select(position: Int) {
        if (position == RecyclerView.NO_POSITION || position == selectedPosition ||
            !selectionManager.canBeItemSelected(position, dates[position])) return
        val previous = selectedPosition
        selectedPosition = position
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous)
            observer.whenSelectionChanged(false, previous, dates[previous])
        }
        notifyItemChanged(position)
        observer.whenSelectionChanged(true, position, dates[position])
    }
}
