/*
 * Keeps tracked rides as a single JSON array string under the key "rides". Gson converts between
 * that text and a list of Ride objects. addRide and removeRide each load the whole list, change it
 * in memory and write the whole list back through setRides. When nothing is stored, the default
 * "[]" gives an empty list.
 */
package com.garvatro.citibike.prefs

import android.content.Context
import android.content.SharedPreferences

import com.garvatro.citibike.api.model.Location
import com.garvatro.citibike.dagger.ForApplication
import com.garvatro.citibike.extensions.applyString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores tracked rides as JSON in shared preferences
 */
open class RideTrackingPreferences(@param:ForApplication private var context: Context) {
    private val gson = Gson()
    private val mPreferences: SharedPreferences = context.getSharedPreferences("ride_tracking_preferences", Context.MODE_PRIVATE)

    private var ridesInternal: String
        get() = mPreferences.getString(RIDES, "[]")
        set(rides) {
            applyString(mPreferences, RIDES, rides)
        }

    fun getRides(): ArrayList<Ride> {
        // An anonymous TypeToken subclass keeps the generic type ArrayList<Ride>, so Gson builds
        // Ride elements instead of generic maps.
        val collectionType = object : TypeToken<ArrayList<Ride>>() {

        }.type
        return gson.fromJson<ArrayList<Ride>>(ridesInternal, collectionType)
    }

    fun addRide(ride: Ride) {
        val rides = getRides()
        rides.add(ride)
        setRides(rides)
    }

    /**
     * Removes every ride whose rentalId equals the argument, so all duplicates go. If nothing
     * matches, the unchanged list is written back.
     */
    fun removeRide(rentalId: String) {
        val rides = getRides()
        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // inside a for-each loop would throw.
        var iterator: MutableListIterator<Ride> = rides.listIterator()
        while (iterator.hasNext()) {
            val ride = iterator.next()
            if (ride.rentalId == rentalId) {
                iterator.remove()
            }
        }
        setRides(rides)
    }

    private fun setRides(rides: ArrayList<Ride>) {
        val ridesString = gson.toJson(rides)
        ridesInternal = ridesString
    }

    /**
     * All fields are nullable and start as null, so a ride read from JSON that lacks a field keeps
     * null there.
     */
    class Ride {
        var rentalId: String? = null
        var memberID: String? = null
        var locations: List<Location>? = null

        /**
         * The no-argument constructor gives Gson a way to create a Ride before filling its fields.
         */
        constructor() {}

        constructor(rentalId: String?, memberID: String?, locations: List<Location>?) {
            this.rentalId = rentalId
            this.memberID = memberID
            this.locations = locations
        }
    }

    companion object {
        private val RIDES = "rides"
    }


}
