/*
 * Shows one of two onboarding pages, picking its header and body strings from a pager position
 * stored in the fragment arguments. newInstance writes the position into a Bundle under a private
 * key. onCreateView inflates the layout, binds views and strings with ButterKnife, reads the
 * position back and hands it to setFragmentView. Position 0 or missing arguments show the first
 * pair of strings; every other value shows the second.
 */
package com.garvatro.citibike.ui.rideinsights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule

class InsightsOnboardingFragment: BaseFragment(){

    @BindView(R.id.header_textview) lateinit var header: TextView
    @BindView(R.id.body_textview) lateinit var body: TextView
    @BindString(R.string.ride_insights_onboarding_header_one) lateinit var headerZero: String
    @BindString(R.string.ride_insights_onboarding_body_one) lateinit var bodyZero: String
    @BindString(R.string.ride_insights_onboarding_header_two) lateinit var headerOne: String
    @BindString(R.string.ride_insights_onboarding_body_two) lateinit var bodyOne: String

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_insights_onboarding, group, false)
        // Binding must come before setFragmentView, because it fills the lateinit views and
        // strings that the method writes to.
        ButterKnife.bind(this, view)
        val args = arguments
        // This is null when the fragment has no arguments, while a bundle without the key yields
        // 0.
        val position = args?.getInt(PAGER_POSITION, PAGER_POSITION_ZERO)
        setFragmentView(position)
        return view
    }

    private fun setFragmentView(position: Int?) {
        // Any other position, such as 1, 5 or -1, falls through to the else branch.
        if (position == null || position == PAGER_POSITION_ZERO) {

            header.text = headerZero
            body.text = bodyZero

        } else {

            header.text = headerOne
            body.text = bodyOne
        }
    }

    /**
     * The body is empty, so this fragment injects nothing.
     */
    override fun injectComponent(baseActivityComponent: BaseActivityComponent,
                                 fragmentModule: FragmentModule,
                                 bundle: Bundle?) {
    }

    companion object {
        private val PAGER_POSITION = "pager_position"
        private val PAGER_POSITION_ZERO = 0

        fun getPAGER_POSITION_ZERO(): Int {
            return PAGER_POSITION_ZERO
        }

        /**
         * For example, newInstance(1) stores 1, so the page shows the second header and body.
         */
        fun newInstance(i: Int): InsightsOnboardingFragment {
            val bundle = Bundle()
            bundle.putInt(PAGER_POSITION, i)
            val fragment = InsightsOnboardingFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
