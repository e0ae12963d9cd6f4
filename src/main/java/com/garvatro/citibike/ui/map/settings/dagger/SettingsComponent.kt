/*
 * Activity-scoped Dagger component for the settings screen: it injects SettingsActivity and
 * exposes the location, map, preference, logout, layer and analytics objects through getters.
 * Dependent components and code holding the component fetch those objects through the getters.
 */
package com.garvatro.citibike.ui.map.settings.dagger

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.helpers.LocationHelper
import com.garvatro.citibike.prefs.MapPreferences
import com.garvatro.citibike.ui.logout.LogoutController
import com.garvatro.citibike.ui.main.MapController
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.map.MapLayerManager
import com.garvatro.citibike.ui.map.settings.SettingsActivity

/**
 * Within one component instance, a binding marked with this scope is created once and shared by
 * every caller of the getters below.
 */
@ActivityScope
interface SettingsComponent : BaseActivityComponent {
    fun inject(settingsActivity: SettingsActivity)

    fun locationController(): LocationController

    fun mapPreferences(): MapPreferences

    fun motivateLayerInteractor(): MotivateLayerInteractor

    fun locationHelper(): LocationHelper

    fun mapController(): MapController

    fun getLogoutController(): LogoutController

    fun getMapLayerManager(): MapLayerManager

    fun getGeneralAnalyticsController(): GeneralAnalyticsController
}
