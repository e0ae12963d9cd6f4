/*
 * Contract for a collapsible view bound to a root view, with progress and FAB toggles, intent
 * handling, feature checks and an Observable reporting the dockless button height.
 */
package com.garvatro.citibike

import android.content.Context
import android.content.Intent
import android.view.View

import rx.Observable

interface SmartBikeController {
    fun init(context: Context, rootView: View, isDrawerCollapsed: Boolean)
    fun collapse()
    fun expand()
    fun showProgress()
    fun hideProgress()
    fun showFab()
    fun hideFab()
    fun onNewIntent(intent: Intent)
    fun shouldShowSmartBikeUnlockButton() : Boolean
    fun shouldShowDocklessBikeTutorial()
    fun getDocklessButtonHeightObservable(): Observable<Int>
    fun updateFeatureVisibility()
    fun isSmartBikeFeatureEnabled(): Boolean
}
