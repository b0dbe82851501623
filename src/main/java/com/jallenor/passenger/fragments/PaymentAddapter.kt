/*
 * Shows each entry of a JSONArray of payment options as a row inflated from the pay_select layout,
 * with its name and description as text and its icon string loaded into an ImageView by Glide. The
 * row count follows the array's length. A tap on a row's main layout is passed to the lambda
 * wrapped in OnClickListener, together with that row's option object and the tapped view.
 */
package com.jallenor.passenger.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jallenor.passenger.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each element of options must be a JSONObject with "name", "description" and "icon" string fields;
 * getString throws JSONException if one is missing.
 */
class PaymentAddapter (

    val context: Context,
    val options: JSONArray,
    private val onClickListener: OnClickListener
): RecyclerView.Adapter<PaymentAddapter.ViewHolder>(){

    class ViewHolder (view: View) : RecyclerView.ViewHolder(view) {

        val mailayout : LinearLayout = view.findViewById(com.app.najashiuser.R.id.main)
        val name : TextView = view.findViewById(R.id.payment_name)
        val description : TextView = view.findViewById(R.id.description)
        val icon : ImageView = view.findViewById(R.id.icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.pay_select, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The option is read again on every bind, so a recycled holder always shows the entry at
        // its current position. The cast throws ClassCastException if the element is not a
        // JSONObject.
        val option  = options.get(position) as JSONObject
        holder.name.text = option.getString("name")
        holder.description.text = option.getString("description")
        Glide.with(context).load(option.getString("icon")).into(holder.icon)

        // The listener captures this bind's option object, and each rebind replaces it, so a tap
        // reports the option the row currently shows.
        holder.mailayout.setOnClickListener {
            onClickListener.onClick(option, it)
        }
    }

    override fun getItemCount(): Int {
        return options.length()
    }

    /**
     * Wraps a plain Kotlin lambda so that callers can pass a closure instead of implementing an
     * interface.
     */
    class OnClickListener(val clickListener: (option:JSONObject, view: View) -> Unit) {
        fun onClick(option: JSONObject, view: View) = clickListener(option,view)
    }
}
