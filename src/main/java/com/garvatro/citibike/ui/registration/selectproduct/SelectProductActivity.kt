/*
 * Opens the product selection screen and places a SelectProductFragment in the shared container.
 * Which fragment it builds depends on the launching intent: an optional deep-link subscription id
 * or an optional entry-point string. The companion builders write the same extra keys that the
 * activity later reads. The fragment casts the component returned by createActivityComponent to
 * SelectProductComponent, so that return type must stay. The lifecycle overrides report their
 * times to Firebase Performance's app start trace.
 */
package com.garvatro.citibike.ui.registration.selectproduct

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.ui.registration.selectproduct.mvp.DaggerSelectProductComponent
import com.garvatro.citibike.ui.registration.selectproduct.mvp.SelectProductComponent
import com.google.firebase.perf.metrics.AppStartTrace

class SelectProductActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Records the onCreate time for the app start trace before the base class runs its own
        // setup.
        AppStartTrace.setLauncherActivityOnCreateTime(this::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        if (savedInstanceState == null) {
            showSelectMembershipFragment()
        }
    }

    private fun getEntryPointExtra(): String {

        // Returns an empty string when there is no intent or no entry-point extra, so callers only
        // need to test for emptiness.
        return if (intent != null && intent.hasExtra(ENTRY_POINT_EXTRA)) {
            intent.getStringExtra(ENTRY_POINT_EXTRA)
        }
        else {
            emptyString()
        }

    }

    private fun getDeepLinkExtra(): String {

        // Reads the literal key that newDeepLinkIntent writes, which is also the key the
        // fragment's arguments use.
        return if (intent != null && intent.hasExtra("subscription_id")) {
            intent.getStringExtra("subscription_id")
        }
        else {
            emptyString()
        }

    }

    private fun showSelectMembershipFragment() {

        val entryPointExtra = getEntryPointExtra()
        val deepLinkExtra = getDeepLinkExtra()

        // The deep link takes priority over the entry point. With both extras, only the
        // subscription id reaches the fragment, and with neither, the fragment gets no arguments.
        val selectProductFragment: SelectProductFragment = if (!deepLinkExtra.isNullOrEmpty()) {
            SelectProductFragment.newInstanceWithDeepLinkExtra(deepLinkExtra)
        }
        else if (!entryPointExtra.isNullOrEmpty()) {
            SelectProductFragment.newInstanceWithExtra(entryPointExtra)
        }
        else {
            SelectProductFragment.newInstance()
        }

        // Runs only on a fresh onCreate; on recreation the fragment manager restores the container's
        // fragments itself.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, selectProductFragment).commit()

    }

    override fun createActivityComponent(): BaseActivityComponent {
        val component: SelectProductComponent = DaggerSelectProductComponent.builder()
            .appComponent(PolarisApplication.getAppComponent(application))
            .activityModule(ActivityModule(this))
            .build()
        // Injects the activity before returning. SelectProductFragment.injectComponent depends on
        // this component being a SelectProductComponent.
        component.inject(this)
        return component
    }

    companion object {

        const val ENTRY_POINT_EXTRA = "entry_point_extra"

        /**
         * Builds on newIntent with shouldClearTask left false, so no flags are set.
         */
        fun newIntentWithExtra(context: Context, entryPoint: String): Intent {
            val intent = newIntent(context)
            intent.putExtra(ENTRY_POINT_EXTRA, entryPoint)
            return intent
        }

        @JvmStatic
        fun newIntent(context: Context, shouldClearTask: Boolean = false): Intent {
            return Intent(context, SelectProductActivity::class.java)
                .also { intent ->
                    if (shouldClearTask) {
                        // setFlags replaces any flags already on the intent rather than adding to
                        // them.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                }
        }

        fun newDeepLinkIntent(context: Context, deepLinkExtra: String?): Intent {

            // A null or blank id gives a plain intent with no extra, so the activity falls back to
            // the default fragment.
            return if (deepLinkExtra.isNullOrBlank()) {
                newIntent(context)
            }
            else {
                Intent(context, SelectProductActivity::class.java).also { intent ->
                    intent.putExtra("subscription_id", deepLinkExtra)
                }
            }
        }

    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(this::class.java.name)
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(this::class.java.name)
        super.onStart()
    }
}
