/*
 * Supplies two pages to the onboarding ViewPager. getItem builds an InsightsOnboardingFragment for
 * positions 0 and 1, and FragmentPagerAdapter calls it only when the manager does not already hold
 * that page.
 */
package com.garvatro.citibike.ui.rideinsights

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class InsightsOnboardingAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    companion object {
        private val NUM_PAGES = 2

        fun newInstance(fragmentManager: FragmentManager) = InsightsOnboardingAdapter(fragmentManager)
    }

    override fun getItem(position: Int): Fragment = InsightsOnboardingFragment.newInstance(position)

    override fun getCount(): Int = NUM_PAGES
}
