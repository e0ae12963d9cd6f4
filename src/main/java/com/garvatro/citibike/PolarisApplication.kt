/*
 * Application entry point that builds the Dagger graph, injects its own fields from it, and clears
 * old preference and database files on every process start. onCreate runs its steps in a fixed
 * order: it publishes the static instance, installs the out-of-memory handler and Crashlytics,
 * then runs injection. Third-party SDKs are started separately by initialize(), which reads the
 * injected fields and so must come after onCreate. A visibility flag is stored for other classes
 * to set and read.
 */
package com.garvatro.citibike

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.support.multidex.MultiDexApplication
import android.util.Log

import com.garvatro.citibike.api.firebase.FirebaseInteractor
import com.garvatro.citibike.dagger.AppComponent
import com.garvatro.citibike.dagger.AppModule
import com.garvatro.citibike.dagger.DaggerAppComponent
import com.garvatro.citibike.helpers.MParticleControllerImpl
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.push.PushManager
import com.garvatro.citibike.utils.AndroidUtils
import com.garvatro.citibike.utils.OomExceptionHandler
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.mapbox.mapboxsdk.Mapbox
import com.mparticle.MParticle
import com.mparticle.MParticleOptions

import io.branch.referral.Branch
import io.fabric.sdk.android.Fabric

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import siftscience.android.Sift

open class PolarisApplication : MultiDexApplication() {

    @Inject
    lateinit var pushManager: PushManager

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var firebaseInteractor: FirebaseInteractor

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var firebaseRemoteConfigSettings: FirebaseRemoteConfigSettings

    /**
     * Built on first access, which is the inject call in onCreate; the lazy delegate builds it
     * once and returns the same component afterwards.
     */
    open val appComponent: AppComponent by lazy {
        DaggerAppComponent.builder().appModule(AppModule(this)).build()
    }

    companion object {
        val TAG: String = PolarisApplication::class.java.simpleName

        private var appInstance: PolarisApplication? = null

        /**
         * Returns the instance published in onCreate; before that, each access constructs a fresh
         * PolarisApplication that is not stored.
         */
        @JvmStatic
        val instance: PolarisApplication
            get() = appInstance ?: PolarisApplication()

        @JvmStatic
        fun getAppComponent(app: Application): AppComponent {
            return (app as PolarisApplication).appComponent
        }
    }

    private var isAppVisible: Boolean = false

    private var isInitialized: Boolean = false

    override fun onCreate() {
        enableStrictMode()
        super.onCreate()

        // Nanosecond start mark for the log below; for example, 12,500,000 ns elapsed is logged as
        // 12 millis, since toMillis truncates.
        val startTime = System.nanoTime()

        appInstance = this

        OomExceptionHandler.install(this)
        initializeCrashlyticsAndAnswers()

        // Injection must come before anything that reads the lateinit fields, which would
        // otherwise throw UninitializedPropertyAccessException.
        initializeDaggerGraph()

        deletePreferences()
        deleteDatabase()
        val endTime = System.nanoTime()
        val duration = endTime - startTime
        Log.d(TAG,
                String.format("onCreate %d millis or %d nanos",
                        TimeUnit.NANOSECONDS.toMillis(duration), duration))
    }

    fun initialize() {
        // Repeated calls do nothing; the flag is set only after every step returns, so if one step
        // throws, a later call runs all steps again.
        if (isInitialized) return

        initializeBranch()
        initializeFirebase()
        initializeBugfender()
        initializeMapbox()
        initializeSiftScience()
        initializeMParticle()

        isInitialized = true
    }

    private fun initializeDaggerGraph() {
        appComponent.inject(this)
    }

    private fun initializeCrashlyticsAndAnswers() {
        Fabric.with(this, Crashlytics())
        Fabric.with(this, Answers())
    }

    fun isVisible(): Boolean = isAppVisible

    fun setVisible(visible: Boolean) {
        this.isAppVisible = visible
    }

    fun getPushManagerInstance(): PushManager = pushManager

    /**
     * Deletes the old preferences file and, for some flavors, the cached stations directory.
     */
    private fun deletePreferences() {
        AndroidUtils.deletePreferences(this, "app_preferences")

        if ("melbourne" == "bixi" || "melbourne" == "minneapolis") {
            try {
                val directory = File(filesDir, "stations")
                if (directory.isDirectory) {
                    AndroidUtils.emptyDirectory(directory)
                    directory.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun deleteDatabase() {
        // Runs on every process start, so anything written to these two databases is gone after
        // the next launch.
        AndroidUtils.deleteDatabase(this, "bikelanes")
        AndroidUtils.deleteDatabase(this, "citibike_db")
    }

    private fun initializeBranch() {
        Branch.getAutoInstance(this)
    }

    private fun initializeMapbox() {
        Mapbox.getInstance(this, "YOUR_MAPBOX_ACCESS_TOKEN")
    }

    private fun initializeFirebase() {
        firebaseInteractor.isReferenceConnected()
        // Settings and XML defaults are applied before the fetch, so values read before fetched
        // config is activated fall back to remote_config_defaults.
        firebaseRemoteConfig.setConfigSettings(firebaseRemoteConfigSettings)
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults)
        firebaseInteractor.fetchFirebaseRemoteConfig()
    }

    private fun initializeBugfender() {
        // getDir creates the private directory if it is absent, so the emptying call always
        // receives an existing directory.
        AndroidUtils.emptyDirectoryInBackground(getDir("bugfender", Context.MODE_PRIVATE))
    }

    private fun initializeMParticle() {
        // Skipped entirely when the flag is off; otherwise the environment is Production only for
        // BuildConfig.PROD builds and only ERROR-level logs are emitted.
        if (MParticleControllerImpl.isEnabled) {
            MParticle.start(MParticleOptions.builder(this).credentials(
                    "YOUR_MPARTICLE_KEY", "YOUR_MPARTICLE_SECRET").logLevel(
                    MParticle.LogLevel.ERROR).installType(MParticle.InstallType.AutoDetect).environment(
                    if (BuildConfig.PROD) MParticle.Environment.Production else MParticle.Environment.Development).build())
        }
    }

    private fun initializeSiftScience() {

        // Sift is only set up when both an account id and a beacon key are configured
        if ("".isEmpty() || "".isEmpty()) {
            return
        }

        Log.d(TAG, "SiftScience setup ...")

        // clear the cached Sift config
        val pref = getSharedPreferences("siftscience", Context.MODE_PRIVATE)
        pref.edit().remove("config").apply()

        this.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // One config is built per registration and shared by every activity that opens Sift.
            private val config = Sift.Config.Builder()
                    .withAccountId("")
                    .withBeaconKey("")
                    .build()

            // Each created activity reopens Sift, attaches the stored member id only when it is
            // non-empty, and starts collection.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.d(TAG, "onActivityCreated, SiftScience open + collect ...")
                Sift.open(activity, config)

                val userId = userPreferences.memberId
                if (userId.isNotEmpty()) {
                    Sift.get()?.setUserId(userId)
                }

                Sift.collect()
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            // Sift.get() may return null, so save is skipped when no instance is open.
            override fun onActivityPaused(activity: Activity) {
                Log.d(TAG, "onActivityPaused, SiftScience save ...")
                Sift.get()?.save()
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            // Every destroyed activity closes Sift, and the next onActivityCreated opens it again.
            override fun onActivityDestroyed(activity: Activity) {
                Log.d(TAG, "onActivityDestroyed, SiftScience close ...")
                Sift.close()
            }
        })
    }

    private fun enableStrictMode() {}
}
