package com.jallenor.passenger.components

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText for a one-time code: when its last digit is entered, typed or set with setText, it
 * calls the OnOtpCompletionListener. The number of digits is the view's android:maxLength.
 */
class OtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    private var completionListener: OnOtpCompletionListener? = null

    /**
     * Read on each change, so a maxLength from XML or from later setFilters counts. With no
     * LengthFilter the code has 4 digits.
     */
    private val itemCount: Int
        get() = filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max ?: DEFAULT_ITEM_COUNT

    fun setOtpCompletionListener(listener: OnOtpCompletionListener) {
        completionListener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Fires each time the text reaches exactly that length, so also again after the last digit
        // is deleted and retyped.
        if (text != null && text.isNotEmpty() && text.length == itemCount) {
            completionListener?.onOtpCompleted(text.toString())
        }
    }

    companion object {
        private const val DEFAULT_ITEM_COUNT = 4
    }
}
