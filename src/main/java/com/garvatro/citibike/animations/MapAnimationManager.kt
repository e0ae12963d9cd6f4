/*
 * Declares the animations a map screen triggers, covering its view lifecycle, the group ride and
 * toggle buttons, map layers, and the refresh and location buttons; showRefresh animates unless
 * told otherwise.
 */
package com.garvatro.citibike.animations

import android.content.Context
import android.view.View
import com.garvatro.citibike.ui.map.MapLayerManager

interface MapAnimationManager {
  fun onCreateView(context: Context, view: View)
  fun onDestroyView()
  fun startGroupRideFabAnimation()
  fun stopGroupRideFabAnimation()
  fun clickToggleFab()
  fun toggleLayerOn(layer: MapLayerManager.MapLayer)
  fun showRefresh(animate: Boolean = true)
  fun hideRefresh(animate: Boolean)
  fun showLocationFab()
  fun hideLocationFab()
}
