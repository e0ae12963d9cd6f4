/*
 * Shows the dockless-bike tutorial by reusing TutorialActivity, and reports its create, start and
 * resume times to the Firebase Performance app start trace.
 */
package com.garvatro.citibike.ui.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.garvatro.citibike.models.tutorial.TutorialData
import com.google.firebase.perf.metrics.AppStartTrace

import java.io.Serializable

class DocklessBikeTutorial : TutorialActivity() {

    override fun onCreate(bundle: Bundle?) {
        // The timestamp is taken before super runs, so it marks when this screen's creation began
        // rather than when it finished.
        AppStartTrace.setLauncherActivityOnCreateTime("com.garvatro.citibike.ui.tutorial.DocklessBikeTutorial")
        super.onCreate(bundle)
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.garvatro.citibike.ui.tutorial.DocklessBikeTutorial")
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.garvatro.citibike.ui.tutorial.DocklessBikeTutorial")
        super.onStart()
    }

    companion object {
        @JvmStatic
        fun newIntentWithExtra(from: Context, tutorial: TutorialData): Intent {
            val intent = Intent(from, DocklessBikeTutorial::class.java)
            // The cast selects the Serializable overload of putExtra; a TutorialData that is not
            // Serializable would throw ClassCastException here.
            intent.putExtra(TutorialActivity.EXTRA_TUTORIAL_DATA, tutorial as Serializable)
            return intent
        }
    }

}
