/*
 * Same pattern for the e-bike tutorial: TutorialActivity does the work, and each lifecycle step is
 * timestamped for Firebase Performance before super runs.
 */
package com.garvatro.citibike.ui.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.garvatro.citibike.models.tutorial.TutorialData
import com.google.firebase.perf.metrics.AppStartTrace

import java.io.Serializable

class EbikeTutorial : TutorialActivity() {

    override fun onCreate(bundle: Bundle?) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.garvatro.citibike.ui.tutorial.EbikeTutorial")
        super.onCreate(bundle)
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.garvatro.citibike.ui.tutorial.EbikeTutorial")
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.garvatro.citibike.ui.tutorial.EbikeTutorial")
        super.onStart()
    }

    companion object {
        @JvmStatic
        fun newIntentWithExtra(from: Context, tutorial: TutorialData): Intent {
            // An explicit intent naming this class, so only this screen receives it; the method
            // only builds it, and starting it is left to the caller.
            val intent = Intent(from, EbikeTutorial::class.java)
            // Uses the key that TutorialActivity defines, the same one both tutorial screens use
            // for their data.
            intent.putExtra(TutorialActivity.EXTRA_TUTORIAL_DATA, tutorial as Serializable)
            return intent
        }
    }

}
