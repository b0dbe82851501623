/*
 * Passes each click, with the bottom sheet, dialog, trip-way and date labels and the shared way
 * holder given at construction, to searchInternational.onOptionClicked.
 */
package com.jallenor.passenger.fragments

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class SearchInternationalClickListener(
    val bottomSheetDialog: BottomSheetDialog,
    val dialog: Dialog,
    val tripWayLabel: TextView,
    val dateTitleLabel: TextView,
    val way : Ref.ObjectRef<Any>,
    ) : View.OnClickListener {

    override fun onClick(view: View?) {
        searchInternational.onOptionClicked(bottomSheetDialog,dialog, tripWayLabel,dateTitleLabel,way,view)
    }

}
