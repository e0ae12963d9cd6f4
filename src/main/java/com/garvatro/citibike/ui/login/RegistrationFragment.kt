/*
 * Welcome screen fragment that logs a screen view each time its view is created and forwards each
 * of its three taps to the injected OnRegisterListener, which is the hosting RegistrationActivity.
 * It injects itself from the host activity's component, so the activity component must exist
 * before the fragment's fields are used.
 */
package com.garvatro.citibike.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.interfaces.OnRegisterListener
import javax.inject.Inject

class RegistrationFragment : BaseFragment() {
    @Inject lateinit var onRegisterListener: OnRegisterListener
    @Inject lateinit var generalAnalyticsController: GeneralAnalyticsController

    /**
     * Runs on every view creation, so a recreated view or one restored from the back stack logs
     * the welcome screen view again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Analytics tracking
        generalAnalyticsController.logScreenViewWelcome()
        return inflater.inflate(R.layout.fragment_registration, container, false)
    }

    @OnClick(R.id.button_welcome_become_a_member)
    fun onBecomeMemberClick() {
        onRegisterListener.onBecomeMemberClicked()
    }

    @OnClick(R.id.text_welcome_login)
    fun onLoginClick() {
        onRegisterListener.onLoginClicked()
    }

    @OnClick(R.id.text_welcome_skip_login)
    fun onSkipLoginClicked() {
        onRegisterListener.onSkipLoginClicked()
    }

    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule,
                                 savedInstanceState: Bundle?) {
        // The fragment component takes the activity component as a dependency, which supplies
        // OnRegisterListener and GeneralAnalyticsController; the cast throws ClassCastException if
        // the host activity's component is of another type.
        DaggerRegistrationFragmentComponent.builder()
                .registrationActivityComponent(baseActivityComponent as RegistrationActivityComponent)
                .build()
                .inject(this)
    }

    companion object {

        fun newInstance(): RegistrationFragment {
            return RegistrationFragment()
        }
    }
}
