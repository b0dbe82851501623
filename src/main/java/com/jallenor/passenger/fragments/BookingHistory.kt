/*
 * Shows bookings as a tab strip over a ViewPager, with one page for each entry of statuses, in
 * that order. Each page is a Bookingfragment that receives its status in its arguments under
 * "title". The tab shows the same word with its first letter in capitals, so "confirmed" becomes
 * "Confirmed".
 */
package com.jallenor.passenger.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jallenor.passenger.R

/**
 * The Bookings tab: one Bookingfragment page per ticket status, the status passed as its "title".
 */
class BookingHistory : Fragment() {
    /**
     * The order sets the tab positions: confirmed comes first and is the tab selected when the
     * screen opens.
     */
    private val statuses = arrayOf("confirmed", "pending", "cancelled")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.booking_history_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        // The pages are held in the child fragment manager because they sit inside this fragment.
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches the resumed
        // state.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = statuses.size

            // The pager calls this only for a position that has no page yet; the status goes in
            // arguments, which are restored with the fragment.
            override fun getItem(position: Int) = Bookingfragment().apply {
                arguments = Bundle().apply { putString("title", statuses[position]) }
            }

            override fun getPageTitle(position: Int) = statuses[position].replaceFirstChar { it.uppercase() }
        }
        view.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
    }
}
