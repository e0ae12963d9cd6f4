/*
 * Fragment-scoped Dagger component that injects SettingsFragment and exposes the analytics
 * controller to code holding the component, on top of what the base fragment component declares.
 */
package com.garvatro.citibike.ui.map.settings.dagger

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.ui.map.settings.SettingsFragment

@FragmentScope
interface SettingsFragmentComponent : BaseFragmentComponent {
    fun inject(settingsFragment: SettingsFragment)

    fun getGeneralAnalyticsController(): GeneralAnalyticsController
}
