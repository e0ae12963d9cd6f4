/*
 * Full-screen take-over host. It reads a serialized TakeOver from the launching intent, shows it
 * in TakeOverFragment, and serves as the TakeOverListener that the presenter calls back. Continue
 * starts the chosen activity with the presenter's extras and finishes this one, while close and
 * back only finish it. The component built in createActivityComponent injects the FragmentManager,
 * and the fragment later casts it to TakeOverActivityComponent, so it must stay of that type.
 */
package com.garvatro.citibike.ui.takeover

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentManager
import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.DaggerTakeOverActivityComponent
import com.garvatro.citibike.dagger.TakeOverActivityModule
import com.garvatro.citibike.models.TakeOver
import com.google.firebase.perf.metrics.AppStartTrace
import javax.inject.Inject

class TakeOverActivity : BaseActivity(), TakeOverListener {

    @Inject
    lateinit var fragmentManager: FragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        AppStartTrace.setLauncherActivityOnCreateTime(TakeOverActivity::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // Only on first creation. After a recreation the fragment manager restores the existing
        // fragment, so rebuilding it from the intent is skipped.
        if (savedInstanceState == null) {
            // A missing extra makes this cast throw, because null can't be cast to the non-null
            // TakeOver; newIntent always sets the extra.
            val takeOver = intent.getSerializableExtra(EXTRA_TAKE_OVER) as TakeOver
            fragmentManager.beginTransaction()
                    .replace(R.id.container, TakeOverFragment.newInstance(takeOver))
                    .commit()
        }
    }

    /**
     * Back is routed through onClose, so it behaves the same as the close button.
     */
    override fun onBackPressed() {
        onClose()
    }

    override fun onClose() {
        finish()
    }

    override fun onContinue(targetActivity: Class<*>, args: Bundle?) {
        val intent = Intent(this, targetActivity)
        if (args != null) {
            intent.putExtras(args)
        }
        startActivity(intent)
        // Finishing takes the take-over off the back stack, so coming back from the target does
        // not show it again.
        finish()
    }

    override fun createActivityComponent(): BaseActivityComponent {
        val takeOverActivityComponent = DaggerTakeOverActivityComponent.builder()
                .activityModule(ActivityModule(this))
                .takeOverActivityModule(TakeOverActivityModule(this))
                .appComponent(PolarisApplication.getAppComponent(application))
                .build()
        takeOverActivityComponent.inject(this)
        return takeOverActivityComponent
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(TakeOverActivity::class.java.name)
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(TakeOverActivity::class.java.name)
        super.onStart()
    }

    companion object {
        const val EXTRA_TAKE_OVER = "take_over"
        @JvmStatic
        fun newIntent(from: Context, takeOver: TakeOver): Intent {
            val intent = Intent(from, TakeOverActivity::class.java)
            intent.putExtra(EXTRA_TAKE_OVER, takeOver)
            return intent
        }
    }
}
