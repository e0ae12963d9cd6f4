/*
 * Declares expand and collapse animations and floating button visibility controls, set up against
 * a view in onCreateView and released in onDestroyView.
 */
package com.garvatro.citibike.animations

import android.content.Context
import android.view.View

interface SmartBikeAnimationManager {
  fun expandAnimation()
  fun collapseAnimation()
  fun showFab()
  fun hideFab()
  fun onCreateView(context: Context, view: View)
  fun onDestroyView()
  fun setFabCollapsedVisibility(visible: Boolean)
  fun setFabExpandedVisibility(visible: Boolean)
}
