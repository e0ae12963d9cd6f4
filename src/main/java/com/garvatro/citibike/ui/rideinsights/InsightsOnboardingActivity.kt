/*
 * Runs a two-page onboarding screen. A ViewPager shows the pages from InsightsOnboardingAdapter.
 * While the activity is resumed, each scroll offset the pager observable emits goes to helpers
 * that pan a city image, cross-fade two images, switch the page dots, reveal the action buttons
 * and log page views. configureView sizes the header once in onCreate. The offset subscription is
 * opened in onResume and released in onPause.
 */
package com.garvatro.citibike.ui.rideinsights

import android.content.Context
import android.content.Intent
import android.graphics.LightingColorFilter
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.extensions.getViewObservable
import com.garvatro.citibike.extensions.safeUnsubscribe
import com.garvatro.citibike.extensions.setHeight
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.views.WebViewActivity
import com.google.firebase.perf.metrics.AppStartTrace

import rx.Subscription

import javax.inject.Inject

class InsightsOnboardingActivity : BaseActivity() {

    companion object {
        val TAG = "InsightsOnboardingActivity"
        @JvmStatic
        fun newIntent(ctx: Context) = Intent(ctx, InsightsOnboardingActivity::class.java)
    }

    @BindView(R.id.city) lateinit var city: ImageView
    @BindView(R.id.city_container) lateinit var container: View
    @BindView(R.id.bikes) lateinit var bikes: ImageView
    @BindView(R.id.settings) lateinit var settings: ImageView
    @BindView(R.id.view_container) lateinit var viewContainer: View
    @BindView(R.id.button_close) lateinit var buttonClose: ImageView
    @BindView(R.id.action_buttons_view) lateinit var actionViews: View
    @BindView(R.id.page_one_indicator) lateinit var indicatorOne: ImageView
    @BindView(R.id.page_two_indicator) lateinit var indicatorTwo: ImageView
    @BindView(R.id.pager) lateinit var pager: ViewPager
    @BindString(R.string.map_layers_ride_insights_title) lateinit var rideInsightsTitle: String

    @Inject lateinit var generalAnalyticsController: GeneralAnalyticsController

    /**
     * One curve drives both image cross-fades; it passes 0.5 at offset 0.5, so both images sit at
     * alpha 127 there.
     */
    private val acceleratorDeceleratorInterpolator: AccelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()
    /**
     * A factor of 1.3 makes the curve offset to the power 2.6, so the city pan starts slowly and
     * speeds up toward page two.
     */
    private val accelerateInterpolator: AccelerateInterpolator = AccelerateInterpolator(1.3f)
    private val decelerateInterpolator: DecelerateInterpolator = DecelerateInterpolator(1.0f)
    /**
     * Latch that lets the extra 450px slide run once per pass beyond 0.85; it clears only when the
     * offset is back between 0.25 and 0.75.
     */
    private var isAnimating = false
    private lateinit var offsetSubscription: Subscription

    override fun onCreate(savedInstanceState: Bundle?) {
        AppStartTrace.setLauncherActivityOnCreateTime(javaClass.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insights_onboarding)
        ButterKnife.bind(this)
        pager.adapter = InsightsOnboardingAdapter.newInstance(supportFragmentManager)
        configureView()
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(javaClass.name)
        super.onResume()
        // Multiplying by black and adding black turns every pixel of the close icon black.
        buttonClose.setColorFilter(LightingColorFilter(ContextCompat.getColor(this, R.color.black), ContextCompat.getColor(this, R.color.black)))
        // A new subscription is made on every resume, so onPause must release it or scroll
        // callbacks would pile up.
        offsetSubscription = pager.getViewObservable().subscribe({ offset ->
            translateCity(offset)
            animateImage(bikes, 0, offset)
            animateImage(settings, 1, offset)
            animateIndicators(offset)
            animateActionViews(offset)
            logEvent(offset)
        }, {
            Log.d(TAG, "Error scrolling view pager!")
        })
    }

    override fun onPause() {
        super.onPause()
        offsetSubscription.safeUnsubscribe()
    }

    @OnClick(R.id.button_continue)
    fun onContinue() {
        // Lets the caller tell Continue apart from close, which finishes without setting a result.
        setResult(RESULT_OK)
        finish()
    }

    @OnClick(R.id.more_details)
    fun onMoreDetails() {
        WebViewActivity.start(this, rideInsightsTitle, "https://help.bikeshare.example/hc/en-us/articles/115003775551-Ride-Insights");
    }

    @OnClick(R.id.button_close)
    fun onClose() = finish()

    private fun animateImage(view: ImageView, index: Int, offset: Float) {
        if (index == 0) {
            // At offset 0 the page-one image is opaque at full size; at 1 its alpha is 0 and its
            // scale stops at 0.5 wide by 0.55 high.
            view.imageAlpha = ((1f - acceleratorDeceleratorInterpolator.getInterpolation(offset)) * 255).toInt()
            view.scaleX = Math.max(0.5f, 1f - acceleratorDeceleratorInterpolator.getInterpolation(offset))
            view.scaleY = Math.max(0.55f, 1f - acceleratorDeceleratorInterpolator.getInterpolation(offset))
        } else {
            // The page-two image mirrors this, growing from the 0.5 floor to full size as it fades
            // in.
            view.imageAlpha = (acceleratorDeceleratorInterpolator.getInterpolation(offset) * 255).toInt()
            view.scaleX = Math.max(0.5f, acceleratorDeceleratorInterpolator.getInterpolation(offset))
            view.scaleY = Math.max(0.5f, acceleratorDeceleratorInterpolator.getInterpolation(offset))
        }
    }

    private fun animateIndicators(offset: Float) {
        if(offset <= 0.5f) {
            indicatorOne.imageAlpha = 255
            // 76.5 truncates to 76, about 30 percent opacity for the inactive dot; the dots swap
            // once the offset passes 0.5.
            indicatorTwo.imageAlpha = 76.5.toInt()
        }
        if(offset > 0.5f) {
            indicatorOne.imageAlpha = 76.5.toInt()
            indicatorTwo.imageAlpha = 255

        }
    }

    private fun animateActionViews(offset: Float) {
        // The buttons stay hidden up to 0.4, then their alpha equals the offset, so 0.7 gives 0.7.
        if (offset <= 0.4f) {
            actionViews.alpha = 0.0f
        } else {
            actionViews.alpha = offset
        }
        // Scale changes only inside this band, from 0.85 at 0.4 to 1.0 at 0.5; outside it the last
        // value set is kept.
        if(offset >= 0.4f && offset <= 0.5f) {
            actionViews.scaleX = 0.25f + offset * 1.5f
            actionViews.scaleY = 0.25f + offset * 1.5f
        }
    }

    private fun translateCity(offset: Float) {
        if(offset < 0.85f) {
            // Example with city width 2000 and screen 1080: ((1000 - 450) - 1080) * -1 = 530; at
            // offset 0.5, 0.5^2.6 ≈ 0.165, and 0.165 * 0.5 * 530 ≈ 44px.
            city.translationX = ((accelerateInterpolator.getInterpolation(offset) * 0.5f) * (((city.width * 0.5f) - 450) - resources.displayMetrics.widthPixels) * -1.0f)
        }
        if (offset >= 0.85f && !isAnimating) {
            // Past 0.85 the per-offset pan stops and a one-off animation moves the city 450px
            // further left.
            city.animate().translationXBy(-450f).setInterpolator(decelerateInterpolator).start()
            isAnimating = true
        } else if(offset > 0.25f && offset < 0.75f) {
            isAnimating = false
        }
    }

    private fun configureView() {
        viewContainer.measure(0, 0)
        // The header takes a third of the height below the status bar, e.g. (1920 - 72) / 3 =
        // 616px.
        val height = (resources.displayMetrics.heightPixels - statusBarHeight) / 3.0f
        container.setHeight(height.toInt())
        // Centres each image on the header's bottom edge by raising it half its drawable height;
        // intrinsicHeight / 2 uses integer division.
        bikes.y = height - bikes.drawable.intrinsicHeight / 2
        settings.y = height - settings.drawable.intrinsicHeight / 2
        actionViews.alpha = 0.0f
    }

    private val statusBarHeight: Int
        get() {
            val result: Int
            // Looks up the platform's own dimension; if it is missing the id is 0 and the height
            // falls back to 0.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            result = if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
            return result
        }

    private fun logEvent(offset: Float) {
        // Uses exact comparisons, so a page view is logged only when an emitted offset is exactly
        // 0 or 1.
        if (offset == 0.0f) {
            generalAnalyticsController.logScreenViewRideInsightsPage(1)
        }
        if (offset == 1.0f) {
            generalAnalyticsController.logScreenViewRideInsightsPage(2)
        }
    }

    override fun createActivityComponent(): BaseActivityComponent {
        // Builds this screen's Dagger component from the application component and injects this
        // activity, which fills generalAnalyticsController.
        val component: InsightsOnboardingActivityComponent = DaggerInsightsOnboardingActivityComponent.builder()
                .appComponent(PolarisApplication.getAppComponent(application))
                .activityModule(ActivityModule(this))
                .build()
        component.inject(this)
        return component
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(javaClass.name)
        super.onStart()
    }
}
