/*
 * Shows a modal loading dialog from the progress_dialog_view layout, with its spinner tinted in
 * the primary color, and later dismisses it. show must run before hide, because show assigns the
 * lateinit dialog that hide dismisses. If hide runs first, reading the uninitialized property
 * throws, and the catch only logs it. Each show call replaces the stored dialog, so hide reaches
 * only the most recent one.
 */
package com.jallenor.passenger.models

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import com.jallenor.passenger.R

class CustomProgressDialog {
    lateinit var dialog: CustomDialog
    fun show(context: Context): Dialog {
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        val inflater = (context as Activity).layoutInflater
        val vi: View = inflater.inflate(R.layout.progress_dialog_view, null)
        val progressBar = vi.findViewById<ProgressBar>(R.id.cp_pbar)
        setColorFilter(
            progressBar.indeterminateDrawable,
            ResourcesCompat.getColor(context.resources, R.color.colorPrimary, null)
        )
        dialog = CustomDialog(context)
        dialog.setContentView(vi)
        dialog.show()
        return dialog
    }

    fun hide() {
        try {
                dialog.dismiss()
        } catch (e: Exception) {
            Log.d("DialogException", e.toString())
        }
    }

    private fun setColorFilter(drawable: Drawable, color: Int) {
        // BlendModeColorFilter exists only from API 29, so older devices use the deprecated
        // PorterDuff form instead; both use SRC_ATOP, which tints only the drawable's drawn
        // pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            @Suppress("DEPRECATION")
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    class CustomDialog(context: Context) :
        Dialog(context, R.style.CustomDialogTheme) {
        init {
            window?.decorView?.rootView?.setBackgroundResource(R.color.color_white_transparent)
            window?.decorView?.setOnApplyWindowInsetsListener { _, insets ->
                insets.consumeSystemWindowInsets()
            }
        }
    }
}
