/*
 * Shows the terms and privacy list and opens the matching web page when a row is tapped. The view
 * and adapter are built in onCreateView. onResume subscribes to the adapter's clicks and onPause
 * ends that subscription, so taps are handled only while the fragment is resumed. Each click type
 * is mapped to a pair of URL and title string resources, and that pair is handed to
 * WebViewActivity.
 */
package com.garvatro.citibike.ui.map.settings

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.safeUnsubscribe
import com.garvatro.citibike.ui.map.settings.dagger.DaggerSettingsFragmentComponent
import com.garvatro.citibike.ui.map.settings.dagger.SettingsComponent
import com.garvatro.citibike.ui.map.settings.dagger.SettingsFragmentComponent
import com.garvatro.citibike.views.WebViewActivity
import rx.Subscription

class TermsAndConditionsFragment : BaseFragment() {
    private var adapter: TermsAndConditionsAdapter? = null
    private var subscription: Subscription? = null
    @BindView(R.id.terms_and_conditions_recyclerview) lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_terms_and_conditions, container, false)
        ButterKnife.bind(this, view)
        // The adapter stays null when no activity is attached. Every later use goes through ?., so
        // in that case the list is empty and no clicks are subscribed.
        adapter = activity?.let { TermsAndConditionsAdapter(it) }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false;
        recyclerView.adapter = adapter
        return view
    }

    override fun onResume() {
        super.onResume()
        // A fresh subscription is made on each resume to replace the one ended in onPause. Its
        // error callback only logs, so a failure in the stream ends the subscription without
        // crashing.
        subscription = adapter?.itemClickObservable()
                ?.subscribe({ item ->
                    when (item.itemType) {
                        TermsAndConditionsAdapter.Type.RENTAL_AGREEMENT -> showUrl(R.string.rental_agreement_url, R.string.terms_agreement_title)
                        TermsAndConditionsAdapter.Type.LIABILITY_WAIVER -> showUrl(R.string.liability_waiver_url, R.string.terms_waiver_title)
                        TermsAndConditionsAdapter.Type.PRIVACY_POLICY -> showUrl(R.string.privacy_policy_url, R.string.privacy_policy_title)
                    }
                }, {
                    e -> Log.e(TAG, "Error on click", e);
                })
    }


    private fun showUrl(urlResourceId: Int, titleResourceId: Int) {
        // Nothing is opened if the fragment is no longer attached to a context.
        context?.let { context ->
            val title = context.getString(titleResourceId)
            val url = context.getString(urlResourceId)
            WebViewActivity.start(context,title, url, WebViewActivity.ReturnIcon.BACK_ARROW)
        }
    }

    override fun onPause() {
        super.onPause()
        // Ends the click subscription made in onResume, so taps while the fragment is paused reach
        // no handler and are lost.
        subscription.safeUnsubscribe()
    }

    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule, savedInstanceState: Bundle?) {
        // The cast throws ClassCastException unless the host activity's component also implements
        // SettingsComponent.
        val component: SettingsFragmentComponent = DaggerSettingsFragmentComponent.builder().settingsComponent(baseActivityComponent as SettingsComponent).build()
        component.inject(this)
    }




    companion object {
        val TAG: String = TermsAndConditionsFragment::class.java.simpleName
        fun newInstance(): TermsAndConditionsFragment{
             return TermsAndConditionsFragment()
        }
    }

}
