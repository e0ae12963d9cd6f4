/*
 * Shows a list of ride-direction steps in a RecyclerView, choosing each row's layout from the
 * step's type and filling it with a title, colour, description and icon. The type's enum ordinal
 * serves as the view type, so getItemViewType and onCreateViewHolder must use the same mapping.
 * onBindViewHolder then picks the title text and colour for each step.
 */
package com.garvatro.citibike.ui.planride

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.directions.Step
import com.garvatro.citibike.api.model.directions.Turn
import com.garvatro.citibike.extensions.toFriendlyDistance

class DirectionsListAdapter(private val ctx: Context, private val steps: Array<Step>): RecyclerView.Adapter<DirectionsListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DirectionsListViewHolder {
        val view: View

        // Bike pickup and return steps get the instruction layout, and every other type gets the
        // plain step layout.
        if(viewType == Turn.GET_SMART_BIKE.ordinal || viewType == Turn.GET_BIKE.ordinal || viewType == Turn.RETURN_BIKE.ordinal) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.row_directions_instruction, parent, false)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.row_directions_step, parent, false)
        }

        return DirectionsListViewHolder(view)
    }

    override fun onBindViewHolder(holder: DirectionsListViewHolder, position: Int) {
        val step = steps[position]
        val title: String
        val color: Int

        // A null type lands in the else branch and is shown with its distance.
        when (step.getType()) {
            Turn.GET_SMART_BIKE -> {
                title =  ctx.getString(R.string.plan_a_ride_get_smart_bike)
                color = ContextCompat.getColor(ctx, R.color.green)
            }
            Turn.GET_BIKE -> {
                title =  ctx.getString(R.string.plan_a_ride_get_a_bike)
                color = ContextCompat.getColor(ctx, R.color.green)
            }
            Turn.RETURN_BIKE -> {
                title =  ctx.getString(R.string.plan_a_ride_return_bike)
                color = ContextCompat.getColor(ctx, R.color.red_dark)
            }
            else -> {
                // Ordinary turns show the step's distance, formatted for display, as a black
                // title.
                title =  step.distance.toFriendlyDistance(ctx)
                color = ContextCompat.getColor(ctx, R.color.black)
            }
        }

        holder.bindData(title, step.description, color, step.getIconId())
    }

    override fun getItemCount(): Int {
        return steps.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every step must have a non-null type, because the !! throws otherwise.
        return steps[position].getType()!!.ordinal
    }

}
