/*
 * A PIN entry widget made of a title, four progress dots and a twelve-key keypad in a
 * RecyclerView. The styled attributes are read once in init and kept in attributes, which the dot
 * painting and every keypad holder read later. Key taps go to appendNumber, deleteLastPin or
 * clearPin. These change currentPinCode, and its observer repaints the dots. Taps are reported
 * through setOnPinKeyClickListener, and the four-digit code through setOnCompletedListener.
 * attributes must be assigned before initPinCodeProgress or any change to currentPinCode runs,
 * because both read it and it is lateinit.
 */
package com.jallenor.passenger.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.jallenor.passenger.R

import kotlin.properties.Delegates

class PinView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Every change redraws the four dots from the new length. Filled dots use pinDotFilledColor,
     * empty ones pinDotUnfilledColor. For example, "12" fills the first two dots and leaves the last two
     * empty.
     */
    private var currentPinCode by Delegates.observable("") { _, _, newValue ->
        val drawable = DrawableCompat.wrap(resources.getDrawable(R.drawable.oval, null))
        // A new filled drawable, tinted pinDotFilledColor (default black), is built on each change
        // and shared by every filled dot.
        DrawableCompat.setTint(drawable, attributes.getColor(R.styleable.PinView_pinDotFilledColor, Color.BLACK))

        // Always reset every progress dot before filling the entered ones
        if (newValue.length >= 0) {
            // The reset makes a shorter code lose its dots, e.g. going from "123" to "12" leaves
            // dot three unfilled again.
            initPinCodeProgress()
        }

        // Each check fills one more dot, so "1234" passes all four checks and fills every dot.
        if (newValue.isNotEmpty()) {
            findViewById<View>(R.id.pinOneProgress).background = drawable
        }

        if (newValue.length > 1) {
            findViewById<View>(R.id.pinTwoProgress).background = drawable
        }

        if (newValue.length > 2) {
            findViewById<View>(R.id.pinThreeProgress).background = drawable
        }

        if (newValue.length > 3) {
            findViewById<View>(R.id.pinFourProgress).background = drawable
        }
    }

    /**
     * Keypad adapter that shares the view's TypedArray with each holder it creates, for sizes and
     * colours.
     */
    private inner class NumbersAdapter(private val attributes: TypedArray) :
        RecyclerView.Adapter<NumbersAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            // Twelve cells: positions 0 to 8 are digits 1 to 9, 9 is logout, 10 is zero and 11 is
            // delete.
            return 12
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_pincode, parent, false)
            return ViewHolder(view, attributes)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The holder passes itself as the target, so bind works on this same holder's views.
            holder.bind(holder, position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class ViewHolder(itemView: View, attributes: TypedArray) :
            RecyclerView.ViewHolder(itemView) {
            /**
             * The cell's views are looked up once per holder and reused on every bind.
             */
            private val numberTextView: TextView = itemView.findViewById(R.id.numberTextView)
            private val deleteImageView: ImageView = itemView.findViewById(R.id.deleteImageView)
            private val logoutImageView: ImageView = itemView.findViewById(R.id.logoutImageView)

            init {
                // pinKeyTextSize sets one pixel size, default 64, that is used for the digit text size
                // and for both icon sizes.
                val dimension = attributes.getDimensionPixelSize(R.styleable.PinView_pinKeyTextSize, 64)

                itemView.findViewById<TextView>(R.id.numberTextView)
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension.toFloat())

                deleteImageView.layoutParams.width = dimension
                deleteImageView.layoutParams.height = dimension

                logoutImageView.layoutParams.width = dimension
                logoutImageView.layoutParams.height = dimension

                // The colour branch runs once, when the holder is created, not on each bind; below
                // 9 it uses pinKeyTextColor, otherwise pinBottomKeyTextColor.
                if (adapterPosition < 9) {
                    itemView.findViewById<TextView>(R.id.numberTextView)
                        .setTextColor(attributes.getColor(R.styleable.PinView_pinKeyTextColor, Color.BLACK))
                } else {
                    itemView.findViewById<TextView>(R.id.numberTextView)
                        .setTextColor(attributes.getColor(R.styleable.PinView_pinBottomKeyTextColor, Color.BLACK))
                }

                // The delete icon gets its own tint from pinDeleteButtonColor, default black.
                itemView.findViewById<ImageView>(R.id.deleteImageView)
                    .setColorFilter(attributes.getColor(R.styleable.PinView_pinDeleteButtonColor, Color.BLACK))
            }

            fun bind(viewHolder: ViewHolder, position: Int) {
                // Key labels start at one, e.g. position 4 gives value 5.
                val value = position + 1

                when {
                    // Digit keys: the label shows the value and a tap appends it to the code.
                    position <= 8 -> {
                        viewHolder.numberTextView.text = value.toString()
                        viewHolder.itemView.setOnClickListener {
                            appendNumber(value)
                        }
                    }
                    // Logout cell: the digit text is hidden and the icon shown; a tap empties the
                    // code before reporting "logout".
                    position == 9 -> {
                        numberTextView.isVisible = false
                        logoutImageView.isVisible=true
                        itemView.setOnClickListener {
                            clearPin()
                            setOnPinKeyClickListener.invoke("logout")
                        }
                        }
                    position == 10 -> {
                        // Position 10 would give value 11, so zero is set here directly for both
                        // the label and the tap.
                        viewHolder.numberTextView.text = 0.toString()
                        viewHolder.itemView.setOnClickListener {
                            appendNumber(0)
                        }
                    }
                    position == 11 -> {
                        // Delete cell: a tap drops the last digit, then reports "delete", even
                        // when the code was already empty.
                        viewHolder.numberTextView.isVisible = false
                        viewHolder.deleteImageView.isVisible = true
                        viewHolder.itemView.setOnClickListener {
                            deleteLastPin()
                            setOnPinKeyClickListener.invoke("delete")
                        }
                    }
                }
            }
        }
    }

    // Properties
    // Styled attributes of R.styleable.PinView, read by index
    private lateinit var attributes: TypedArray
    /**
     * Receives the full four-digit code once the fourth digit is entered; the default does
     * nothing.
     */
    var setOnCompletedListener: (String) -> Unit = {}
    /**
     * Receives each of the first three digits as a string, plus "logout" and "delete"; the default
     * does nothing.
     */
    var setOnPinKeyClickListener: (String) -> Unit = {}


    init {
        // The layout is inflated first so the lookups below can find the title, the dots and the
        // grid.
        inflate(context, R.layout.item_pincode_view, this)

        // Read here, before initPinCodeProgress, which needs attributes already assigned.
        attributes = context.obtainStyledAttributes(attrs, R.styleable.PinView)
        findViewById<TextView>(R.id.titleTextView).text = attributes.getString(R.styleable.PinView_pinTitle)
        findViewById<TextView>(R.id.titleTextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX, attributes.getDimensionPixelSize(R.styleable.PinView_pinTitleSize, 32).toFloat()
        )
        findViewById<TextView>(R.id.titleTextView).setTextColor(
            attributes.getColor(R.styleable.PinView_pinTitleColor, Color.BLACK)
        )

        // The observer does not run for the initial empty code, so the dots are painted unfilled
        // here explicitly.
        initPinCodeProgress()
        // pinDotSize gives the dot size, default 30 px, used for the width and height of all four
        // dots.
        findViewById<View>(R.id.pinOneProgress).layoutParams.width = attributes.getDimensionPixelSize(
            R.styleable.PinView_pinDotSize, 30
        )
        findViewById<View>(R.id.pinOneProgress).layoutParams.height = attributes.getDimensionPixelSize(
            R.styleable.PinView_pinDotSize, 30
        )

        findViewById<View>(R.id.pinTwoProgress).layoutParams.width = attributes.getDimensionPixelSize(
            R.styleable.PinView_pinDotSize, 30
        )
        findViewById<View>(R.id.pinTwoProgress).layoutParams.height = attributes.getDimensionPixelSize(
            R.styleable.PinView_pinDotSize, 30
        )

        findViewById<View>(R.id.pinThreeProgress).layoutParams.width = attributes.getDimensionPixelSize(
            R.styleable.PinView_pinDotSize, 30
        )
        findViewById<View>(R.id.pinThreeProgress).layoutParams.height = attributes.getDimensionPixelSize(
            R.styleable.PinView_pinDotSize, 30
        )

        findViewById<View>(R.id.pinFourProgress).layoutParams.width = attributes.getDimensionPixelSize(
            R.styleable.PinView_pinDotSize, 30
        )
        findViewById<View>(R.id.pinFourProgress).layoutParams.height = attributes.getDimensionPixelSize(
            R.styleable.PinView_pinDotSize, 30
        )

        // The adapter receives the same TypedArray the view keeps.
        findViewById<RecyclerView>(R.id.numbersGridView).adapter = NumbersAdapter(attributes)
    }

    internal fun initPinCodeProgress() {
        val drawable = DrawableCompat.wrap(resources.getDrawable(R.drawable.oval, null))
        // A single unfilled drawable, tinted pinDotUnfilledColor (default light grey), is shared
        // by all four dots.
        DrawableCompat.setTint(drawable, attributes.getColor(R.styleable.PinView_pinDotUnfilledColor, Color.LTGRAY))

        findViewById<View>(R.id.pinOneProgress).background = drawable
        findViewById<View>(R.id.pinTwoProgress).background = drawable
        findViewById<View>(R.id.pinThreeProgress).background = drawable
        findViewById<View>(R.id.pinFourProgress).background = drawable
    }

    fun deleteLastPin() {
        // On an empty code nothing is assigned, so the observer does not run.
        if (currentPinCode.length>0){
            currentPinCode=currentPinCode.dropLast(1)
        }

    }

    fun clearPin() {
        // Assigning always runs the observer, even when the code is already empty, so every dot is
        // repainted unfilled.
        currentPinCode = ""
    }

    private fun appendNumber(number: Int) {
        // Lengths 0 to 2 append the digit and report it, e.g. "12" plus 3 gives "123" and the key
        // listener gets "3". At length 3 the digit completes the code: "123" plus 4 gives "1234",
        // which goes only to the completed listener. At length 4 further digits are ignored.
        if (currentPinCode.length < 3) {
            currentPinCode += number
            setOnPinKeyClickListener.invoke(number.toString())
        } else if (currentPinCode.length == 3) {
            currentPinCode += number;
            setOnCompletedListener.invoke(currentPinCode)
        }

    }
}
