/*
 * A RecyclerView adapter for the map settings list: it builds one row model per enabled Setting
 * when constructed and publishes row taps through an Rx subject. Taps are only published. State
 * changes happen when toggleSetting is called, which flips the row's check and writes the new
 * value to the map layer manager, the user preferences or the Fitness config client, then redraws
 * the list. Rows are chosen once, in init, so later changes to login state or preferences add no
 * rows.
 */
package com.garvatro.citibike.ui.map.settings

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garvatro.citibike.R
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.helpers.LocationHelper
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.map.MapLayerManager
import com.garvatro.citibike.utils.DialogUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness

import rx.Observable
import rx.subjects.PublishSubject

class SettingsAdapter(private val ctx: Context,
                      private val userPreferences: UserPreferences,
                      private val mapLayerManager: MapLayerManager,
                      private val locationHelper: LocationHelper,
                      private val generalAnalyticsController: GeneralAnalyticsController): RecyclerView.Adapter<SettingsViewHolder>() {
    private val items: ArrayList<MapSettingsItemModel> = ArrayList()
    private val clickSubject: PublishSubject<MapSettingsItemModel> = PublishSubject.create()

    /**
     * Rows follow enum declaration order: GOOGLE_FIT first when enabled, then BIKE_LANE,
     * BIKE_ANGELS and RIDE_INSIGHT.
     */
    init {
        for (setting in Setting.values()) {
            if (isSettingEnabled(setting)) {
                items.add(createItemModel(setting));
            }
        }
    }

    /**
     * Lazy, so it is computed on first read and not recomputed after a row is removed.
     */
    val isEmpty by lazy { items.isEmpty() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        val v: View
        // The view type is the Setting ordinal from getItemViewType, so only ride insight rows get
        // the beta row layout.
        if (viewType == Setting.RIDE_INSIGHT.ordinal) {
            v = LayoutInflater.from(parent.context).inflate(R.layout.map_settings_beta_row, parent, false)
        } else {
            v = LayoutInflater.from(parent.context).inflate(R.layout.map_settings_row, parent, false)
        }
        return SettingsViewHolder(v)
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        val item = items[position]
        holder.bindData(item)
        // The listener is replaced on every bind, so a recycled view publishes the item now bound
        // to it.
        holder.itemView.setOnClickListener {clickSubject.onNext(item)}
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].itemType.ordinal

    fun itemClickObservable(): Observable<MapSettingsItemModel> = clickSubject.asObservable()

    /**
     * Does nothing when no row of that type exists, for example BIKE_ANGELS for a user who is not
     * a bike angel.
     */
    fun toggleSetting(itemType: SettingsAdapter.Setting) {
        val model = items.firstOrNull { it.itemType == itemType }
        if (model != null) toggleSetting(model)
    }

    /**
     * The new state is the inverse of the row's current one, and each branch stores it in the
     * model after its side effects.
     */
    fun toggleSetting(item: MapSettingsItemModel) {
        val isChecked = !item.isChecked
        when (item.itemType) {
            Setting.BIKE_LANE -> {
                mapLayerManager.setLayerEnabled(MapLayerManager.MapLayer.BIKE_LANES, isChecked)
                item.isChecked = isChecked
            }
            Setting.BIKE_ANGELS -> {
                mapLayerManager.setLayerEnabled(MapLayerManager.getMapLayerFromMapSetting(item.itemType), isChecked)
                item.isChecked = isChecked
            }
            Setting.RIDE_INSIGHT -> {
                // When logged out, the row is removed instead of toggled, and the refresh below
                // drops it from the list.
                if (userPreferences.isLoggedIn()) {
                    userPreferences.setRideInsightEnabled(isChecked)
                    item.isChecked = isChecked
                    if (isChecked) {
                        generalAnalyticsController.logCustomEventsTurnOnRideInsights()
                    } else {
                        generalAnalyticsController.logCustomEventsTurnOffRideInsights()
                    }
                } else {
                    //if not logged in, this section is not visible at all; no more settings for it
                    items.remove(item)
                }
            }
            Setting.GOOGLE_FIT -> {
                if (!isChecked) {
                    // Needs ctx to be an Activity and a last signed-in Google account, because of
                    // the cast and the non-null assertion.
                    Fitness.getConfigClient(ctx as Activity, GoogleSignIn.getLastSignedInAccount(ctx)!!).disableFit()
                    generalAnalyticsController.logCustomEventTurnOffHealthSync()
                } else if (isChecked) {
                    DialogUtils.showGoogleFitDialog(ctx as Activity)
                    generalAnalyticsController.logCustomEventTurnOnHealthSync()
                }
                // The preference is written in both branches, right after the disable call or the
                // dialog.
                userPreferences.setSyncWithGoogleFitEnabled(isChecked)
                item.isChecked = isChecked
            }
            else -> {}
        }
        // Redraws the whole list rather than one row, since the ride insight branch may have
        // removed an item.
        notifyDataSetChanged()
    }

    /**
     * Decides whether a row exists at all. Google Fit and ride insight also depend on boolean
     * resources.
     */
    fun isSettingEnabled(setting: Setting): Boolean {
        when (setting) {
            Setting.BIKE_LANE -> return true
            Setting.BIKE_ANGELS -> return userPreferences.isBikeAngel()
            Setting.GOOGLE_FIT -> return ctx.resources.getBoolean(R.bool.google_fit_enabled)
            Setting.RIDE_INSIGHT -> return ctx.resources.getBoolean(R.bool.ride_insight_enabled) && userPreferences.isLoggedIn() //enabled only if user is logged in
        }
    }

    private fun createItemModel(setting: Setting): MapSettingsItemModel {
        when (setting) {
            Setting.BIKE_LANE -> return MapSettingsItemModel(Setting.BIKE_LANE, ctx.getString(R.string.map_layers_bike_lanes_title), isChecked(setting))
            Setting.BIKE_ANGELS -> return MapSettingsItemModel(Setting.BIKE_ANGELS, ctx.getString(R.string.map_layers_bike_angels_title), isChecked(setting))
            Setting.RIDE_INSIGHT -> return MapSettingsItemModel(Setting.RIDE_INSIGHT, ctx.getString(R.string.map_layers_ride_insights_title), isChecked(setting))
            Setting.GOOGLE_FIT -> return MapSettingsItemModel(Setting.GOOGLE_FIT, ctx.getString(R.string.map_layers_google_fit_title), isChecked(setting))
        }
    }

    /**
     * Ride insight shows as checked only when its preference and location services are both on.
     * For example, with the preference on and location off the row shows unchecked, so a tap
     * computes true and writes true again.
     */
    private fun isChecked(setting: Setting): Boolean {
        when (setting) {
            Setting.BIKE_LANE, Setting.BIKE_ANGELS -> return mapLayerManager.isLayerEnabled(MapLayerManager.getMapLayerFromMapSetting(setting))
            Setting.RIDE_INSIGHT -> return userPreferences.isRideInsightEnabled() && locationHelper.isLocationServiceEnabled()
            Setting.GOOGLE_FIT -> return userPreferences.isSyncWithGoogleFitEnabled()
        }
    }

    /**
     * isChecked is mutable because toggleSetting updates the model in place instead of replacing
     * it.
     */
    data class MapSettingsItemModel(val itemType: Setting,
                                    val itemName: String,
                                    var isChecked: Boolean)

    enum class Setting {
        GOOGLE_FIT, BIKE_LANE, BIKE_ANGELS, RIDE_INSIGHT
    }
}
