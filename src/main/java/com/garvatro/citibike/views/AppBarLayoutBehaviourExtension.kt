/*
 * Extends the app bar's coordinator behaviour so that nested scrolling can be switched off at run
 * time. A mutable flag is checked each time a nested scroll begins.
 */
package com.garvatro.citibike.views

import android.content.Context
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View

class AppBarLayoutBehaviourExtension : AppBarLayout.Behavior {
    /**
     * Defaults to true, so the behaviour acts like its parent until this is set false. Only the
     * start of a scroll is gated, so a scroll already under way is not stopped.
     */
    var enabled: Boolean = true

    @JvmOverloads
    constructor(context: Context? = null, attrs: AttributeSet? = null)
            : super(context, attrs)

    // Nested scrolling of the app bar only starts while the behaviour is enabled
    override fun onStartNestedScroll(parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        return enabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
    }

}
