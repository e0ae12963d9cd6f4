/*
 * Runs the ride-planning search bar: two SearchViews for start and end, each paired with a summary
 * view that shows the chosen place's name and address. Focus changes and typed text go to the
 * injected presenter, which sends chosen places back through setStartLocation, setEndLocation,
 * setStartAndEndLocations or setNoLocations. Those methods fill the fields and switch which view
 * of each pair is visible. The presenter must be injected before onCreateView runs, or the
 * lateinit access throws. It is attached in onCreateView and detached in onDestroyView.
 */
package com.garvatro.citibike.ui.planride.fragment

import android.os.Bundle
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.closeKeyboard
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.models.Waypoint
import com.garvatro.citibike.ui.planride.dagger.DaggerDirectionsSearchFragmentComponent
import com.garvatro.citibike.ui.planride.dagger.DirectionsSearchFragmentComponent
import com.garvatro.citibike.ui.planride.dagger.PlanRideActivityComponent
import com.garvatro.citibike.ui.planride.mvp.DirectionsSearchMVP
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP
import com.garvatro.citibike.ui.planride.mvp.PlanRidePresenter
import javax.inject.Inject

class DirectionsSearchFragment : BaseFragment(), DirectionsSearchMVP.View {

    @BindView(R.id.start_input) lateinit var start: SearchView
    /**
     * Shown in place of the start SearchView whenever that field lacks focus; clicking it hands
     * focus back to the field.
     */
    @BindView(R.id.start_input_not_focused) lateinit var startNotFocused: View
    @BindView(R.id.start_input_name) lateinit var startName: TextView
    @BindView(R.id.start_input_address) lateinit var startAddress: TextView
    @BindView(R.id.end_input) lateinit var end: SearchView
    @BindView(R.id.end_input_not_focused) lateinit var endNotFocused: View
    @BindView(R.id.end_input_name) lateinit var endName: TextView
    @BindView(R.id.end_input_address) lateinit var endAddress: TextView
    /**
     * Given focus by clearFocus, so both SearchViews lose it and their focus listeners swap the
     * summary views back in.
     */
    @BindView(R.id.focus_thief) lateinit var focusThief: EditText

    /**
     * Receives this fragment in onCreateView and onDestroyView and calls back into the set methods
     * below.
     */
    @Inject lateinit var presenter: PlanRideMVP.Presenter

    companion object {
        fun newInstance(): DirectionsSearchFragment {
            return DirectionsSearchFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_directions_search, container, false)
        ButterKnife.bind(this, view)
        // Remove the default left margin of the search fields' edit frames
        this.start.findViewById<ImageView>(R.id.search_close_btn)?.setImageResource(R.drawable.ic_close)
        this.start.queryHint = getString(R.string.plan_a_ride_choose_start_locatioon)
        (this.start.findViewById<LinearLayout>(R.id.search_edit_frame).layoutParams as LinearLayout.LayoutParams).leftMargin = 0
        this.end.findViewById<ImageView>(R.id.search_close_btn)?.setImageResource(R.drawable.ic_close)
        this.end.queryHint = getString(R.string.plan_a_Ride_where_are_you_headed)
        (this.end.findViewById<LinearLayout>(R.id.search_edit_frame).layoutParams as LinearLayout.LayoutParams).leftMargin = 0
        // Runs after ButterKnife.bind so that any callback the presenter makes finds the bound
        // view fields set.
        presenter.onCreateView(this)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Gaining focus tells the presenter which field later results belong to; losing focus
        // shows the summary view instead of the field.
        this.start.setOnQueryTextFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    presenter.setFocusedView(PlanRidePresenter.FocusedView.FOCUS_ON_START)
                }
                visible(start, hasFocus)
                visible(startNotFocused, !hasFocus)
            }
        })
        this.start.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true consumes submit, so pressing search does nothing beyond the
            // per-keystroke updates.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }

            // Forwards every non-null text change, so the presenter sees each keystroke; a null
            // text is reported as unhandled.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText != null) {
                    presenter.onStartLocationTextChanged(newText)
                    return true
                } else {
                    return false
                }
            }
        })
        // Same as the start field but marks FOCUS_ON_END, so the presenter can route results to
        // the end field.
        this.end.setOnQueryTextFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    presenter.setFocusedView(PlanRidePresenter.FocusedView.FOCUS_ON_END)
                }
                visible(end, hasFocus)
                visible(endNotFocused, !hasFocus)
            }
        })
        this.end.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText != null) {
                    presenter.onEndLocationTextChanged(newText)
                    return true
                } else {
                    return false
                }
            }
        })
    }

    /**
     * Only the focus listeners are removed, so focus moves while paused don't change the
     * presenter's focused field; the text listeners stay attached. onResume registers both kinds
     * again.
     */
    override fun onPause() {
        super.onPause()
        this.start.setOnQueryTextFocusChangeListener(null)
        this.end.setOnQueryTextFocusChangeListener(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView(this)
    }

    /**
     * The presenter decides how the screen closes.
     */
    @OnClick(R.id.close_plan_ride)
    fun closePlanRide() {
        presenter.finish()
    }

    @OnClick(R.id.swap_location_button)
    fun onClickSwapLocationsButton() {
        presenter.swapLocations()
    }

    /**
     * Requesting focus fires the start focus listener, which marks FOCUS_ON_START and swaps the
     * summary for the field.
     */
    @OnClick(R.id.start_input_not_focused)
    fun onClickStart() {
        this.start.requestFocus()
    }

    @OnClick(R.id.end_input_not_focused)
    fun onClickEnd() {
        this.end.requestFocus()
    }

    /**
     * Submit is false, so setQuery only changes the text. Both pairs then show their summaries and
     * the keyboard closes because no field needs typing.
     */
    override fun setStartAndEndLocations(startLocation: Waypoint, endLocation: Waypoint) {
        this.start.setQuery(startLocation.name, false)
        this.startName.text = startLocation.name
        this.startAddress.text = startLocation.address
        this.end.setQuery(endLocation.name, false)
        this.endName.text = endLocation.name
        this.endAddress.text = endLocation.address
        visible(start, false)
        visible(startNotFocused, true)
        visible(end, false)
        visible(endNotFocused, true)
        closeKeyboard(this)
    }

    /**
     * After a start is chosen, the end field is emptied and focused. That focus change runs the
     * end listener, so the presenter switches to FOCUS_ON_END and the user moves on to the
     * destination.
     */
    override fun setStartLocation(startLocation: Waypoint) {
        this.start.setQuery(startLocation.name, false)
        this.startName.text = startLocation.name
        this.startAddress.text = startLocation.address
        this.end.setQuery("", false)
        this.end.requestFocus()
        visible(start, false)
        visible(startNotFocused, true)
    }

    /**
     * Mirror of setStartLocation: the end field is filled and the empty start field gets focus,
     * which makes the presenter switch to FOCUS_ON_START.
     */
    override fun setEndLocation(endLocation: Waypoint) {
        this.start.setQuery("", false)
        this.end.setQuery(endLocation.name, false)
        this.endName.text = endLocation.name
        this.endAddress.text = endLocation.address
        this.start.requestFocus()
        visible(end, false)
        visible(endNotFocused, true)
    }

    /**
     * Summary views are left as they are; focusing start puts the presenter back on the start
     * field.
     */
    override fun setNoLocations() {
        this.start.setQuery("", false)
        this.end.setQuery("", false)
        this.start.requestFocus()
    }

    // Moves focus to a hidden view so that neither search field keeps it
    override fun clearFocus() {
        focusThief.requestFocus()
    }

    /**
     * The cast requires that the host activity's component is a PlanRideActivityComponent; any
     * other type throws ClassCastException before the presenter is injected.
     */
    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule, bundle: Bundle?) {
        val component: DirectionsSearchFragmentComponent = DaggerDirectionsSearchFragmentComponent.builder()
                .planRideActivityComponent(baseActivityComponent as PlanRideActivityComponent).build()
        component.inject(this)
    }
}
