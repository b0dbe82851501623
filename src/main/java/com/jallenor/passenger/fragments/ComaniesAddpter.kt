/*
 * An adapter that binds one row per element of companies, using the companies layout.
 * onCreateViewHolder inflates a row and wraps it in a ViewHolder. onBindViewHolder loads the logo
 * with Glide and sets the name, and it shows the tick only on the row that matches the selection.
 */
package com.jallenor.passenger.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallenor.passenger.R

import org.json.JSONArray
import org.json.JSONObject

/**
 * Each row is one JSONObject in companies with "name" and "logo"; the row whose position equals
 * flightsFragment.selection gets a check mark.
 */
class ComaniesAddpter(val context: Context, val companies:JSONArray) : RecyclerView.Adapter<ComaniesAddpter.ViewHolder>() {
    /**
     * The views are looked up once for each holder and may be null, so binding uses safe calls and
     * skips any view the layout lacks.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var name = view.findViewById<TextView?>(com.app.najashiuser.R.id.name)
        var logo = view.findViewById<ImageView?>(R.id.logo)
        var tick = view.findViewById<ImageView?>(R.id.check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComaniesAddpter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.companies,parent,false)
        return ComaniesAddpter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ComaniesAddpter.ViewHolder, position: Int) {
        // Both branches bind the logo and the name the same way. Holders are recycled, so the else
        // branch must clear the tick, or a reused row would keep a stale check mark.
        if(flightsFragment.selection == position){
            // The cast throws ClassCastException if an element is not a JSONObject, and getString
            // throws if "logo" or "name" is missing.
            val company = companies[position] as JSONObject
            holder.logo?.let {
                Glide.with(context)
                    .load(company.getString("logo"))
                    .into(it)
            }
            holder.name?.text = company.getString("name")
            holder.tick?.setImageResource(R.drawable.ic_baseline_check_24)
        }else{
            val company = companies[position] as JSONObject
            holder.logo?.let {
                Glide.with(context)
                    .load(company.getString("logo"))
                    .into(it)
            }
            holder.name?.text = company.getString("name")
            holder.tick?.setImageDrawable(null)
        }


    }

    /**
     * The count is the array length, so an empty array shows no rows.
     */
    override fun getItemCount(): Int {
        return companies.length()
    }

}
