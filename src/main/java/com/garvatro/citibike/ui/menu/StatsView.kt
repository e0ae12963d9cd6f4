/*
 * Shows the last ride's duration, distance and calories. When init(true) has been called, it can
 * also slide in an all-time total for whichever stat was tapped. Each tap on a stat holder emits
 * that StatType on clickSubject. If all-time totals are set, the tap also slides the coloured
 * all-time panel over the last-ride row. The shared listener fills the panel's text when the
 * slide-in ends, then slides both rows back after a 2000 ms offset. The animations and
 * StatsAnimView holders exist only after init(true), so all-time values reach the holders only if
 * setAllTimeRideStatistics runs after that.
 */
package com.garvatro.citibike.ui.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.extensions.getTimeUnitFromMillis
import com.garvatro.citibike.extensions.millisecondsToFriendlyTime
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.metersToCalories
import com.garvatro.citibike.models.RideStatistics
import com.garvatro.citibike.utils.LocalizationUtils
import java.text.NumberFormat
import rx.Observable
import rx.subjects.PublishSubject

class StatsView : FrameLayout {

    enum class StatType {
        DURATION, CALORIES, DISTANCE
    }

    @BindView(R.id.stats_duration) lateinit var rideDuration: TextView
    @BindView(R.id.stats_distance) lateinit var rideDistance: TextView
    @BindView(R.id.stats_calories) lateinit var rideCalories: TextView
    @BindView(R.id.stats_alltime_layout) lateinit var allTimeLayout: View
    @BindView(R.id.stats_alltime_value) lateinit var allTimeStatValue: TextView
    @BindView(R.id.stats_alltime_text) lateinit var allTimeStatText: TextView
    @BindView(R.id.stats_last_ride_layout) lateinit var statsLastRideLayout: View

    /**
     * Set by init and never changed afterwards. It guards every use of the lateinit animations,
     * which are created only when it is true.
     */
    private var isAllTimeStatsAvailable: Boolean = false
    /**
     * Becomes true on the first setAllTimeRideStatistics call and is never reset. Until then, taps
     * on stat holders emit events but start no animation.
     */
    private var hasAllTimeStats: Boolean = false
    /**
     * Milliseconds used as the start offset of both return slides after the panel has slid in, so
     * the total stays on screen for 2 s.
     */
    private val STATS_ANIMATION_DELAY: Long = 2000

    /* Handle expand into All Time Stats */

    var durationStat: StatsAnimView? = null
    var distanceStat: StatsAnimView? = null
    var calorieStat: StatsAnimView? = null

    /**
     * durationStat is still null when this initializer runs, so selectedStat stays null until a
     * stat holder is tapped.
     */
    var selectedStat: StatsAnimView? = durationStat

    /* Animation variables */
    private lateinit var expandAnimation: Animation
    private lateinit var collapseAnimation: Animation

    private lateinit var expandStatsAnimation: Animation
    private lateinit var collapseStatsAnimation: Animation

    /**
     * A single listener is attached to both expandAnimation and collapseAnimation. It tells them
     * apart by reference comparison.
     */
    private lateinit var onExpandAnimator: Animation.AnimationListener

    /**
     * Subscribers get only the taps made after they subscribe. Every stat-holder tap is emitted,
     * whether or not an animation runs.
     */
    private val clickSubject = PublishSubject.create<StatType>()
    fun clickObservable(): Observable<StatType> = clickSubject.asObservable()

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)
    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle) {
        ButterKnife.bind(this, inflate(ctx, R.layout.ride_stats_layout, this))
    }

    fun init(isAllTimeStatsAvailable: Boolean) {
        this.isAllTimeStatsAvailable = isAllTimeStatsAvailable
        if (isAllTimeStatsAvailable) {
            initExpandAnimations()
        }
    }

    /**
     * All three texts depend on ride time being above zero. For example, a rental with 0 ms ride
     * time and 500 m distance shows "-" for distance and calories too. Calories come from the
     * distance and are formatted as an integer with the default locale's grouping.
     */
    fun setLastRideStatistics(lastClosedRental: ClosedRental) {
        val rideDurationMillis = lastClosedRental.getRideTimeInMillis()
        val localizedDistance = LocalizationUtils.getLocalizedDistance(context, lastClosedRental.distanceInMeters.toDouble())
        rideDuration.setText(if (rideDurationMillis > 0) rideDurationMillis.millisecondsToFriendlyTime(context) else "-")
        rideDistance.setText(if (rideDurationMillis > 0) localizedDistance.getFormattedDistance(context) else "-")
        rideCalories.setText(if (rideDurationMillis > 0) NumberFormat.getIntegerInstance().format(metersToCalories(lastClosedRental.distanceInMeters.toDouble())) else "-")
    }

    fun setEmptyLastRideStatistics() {
        rideDistance.setText("-")
        rideDuration.setText("-")
        rideCalories.setText("-")
    }

    /**
     * Caches the formatted totals in the allTime fields and copies them into whichever holders
     * exist. One check, total ride time above zero, decides whether each of the three shows a
     * value or "-".
     */
    fun setAllTimeRideStatistics(rideStatistics: RideStatistics) {
        hasAllTimeStats = true
        val allRidesTimeInMillis = rideStatistics.allRidesTimeInMillis
        allTimeDuration = if (allRidesTimeInMillis > 0) {
            allRidesTimeInMillis.getTimeUnitFromMillis(context.resources)
        } else {
            "-"
        }
        allTimeDistance = if (allRidesTimeInMillis > 0) {
            LocalizationUtils.getLocalizedDistance(context, rideStatistics.distance.toDouble()).getFormattedDistance(context)
        } else {
            "-"
        }
        allTimeCalories = if (allRidesTimeInMillis > 0) rideStatistics.calories else "-"
        durationStat?.statsValue = allTimeDuration
        distanceStat?.statsValue = allTimeDistance
        calorieStat?.statsValue = allTimeCalories
    }

    var allTimeDuration = "-"
    var allTimeDistance = "-"
    var allTimeCalories = "-"

    /**
     * Returns to the last-ride row at once. It cancels any running slide and sets both offsets to
     * 0, so the 2 s wait is skipped. When collapseAnimation ends, the listener hides the panel.
     */
    @OnClick(R.id.hero_stats_alltime)
    fun onStatsAllTimeClick() {
        if (isAllTimeStatsAvailable) {
            expandAnimation.cancel()
            collapseAnimation.cancel()
            collapseAnimation.reset()
            collapseStatsAnimation.cancel()
            collapseStatsAnimation.reset()
            collapseAnimation.startOffset = 0
            allTimeLayout.startAnimation(collapseAnimation)
            expandStatsAnimation.startOffset = 0
            statsLastRideLayout.startAnimation(expandStatsAnimation)
        }
    }

    /**
     * The holder is selected and animated only once all-time stats exist. The DURATION event is
     * emitted in every case.
     */
    @OnClick(R.id.stats_duration_holder)
    fun onDurationClick() {
        if (hasAllTimeStats) {
            selectedStat = durationStat
            startStatsAnimations()
        }
        clickSubject.onNext(StatType.DURATION)
    }

    @OnClick(R.id.stats_distance_holder)
    fun onDistanceClick() {
        if (hasAllTimeStats) {
            selectedStat = distanceStat
            startStatsAnimations()
        }
        clickSubject.onNext(StatType.DISTANCE)
    }

    @OnClick(R.id.stats_calories_holder)
    fun onCalorieClick() {
        if (hasAllTimeStats) {
            selectedStat = calorieStat
            startStatsAnimations()
        }
        clickSubject.onNext(StatType.CALORIES)
    }

    /**
     * Both animations are reset before starting, so a repeated tap replays them from the
     * beginning.
     */
    private fun startStatsAnimations() {
        if (isAllTimeStatsAvailable && hasAllTimeStats) {
            expandAnimation.reset()
            allTimeLayout.startAnimation(expandAnimation)
            collapseStatsAnimation.reset()
            statsLastRideLayout.startAnimation(collapseStatsAnimation)
        }
    }

    /**
     * Builds the three holders, each with a colour and label, and loads the four animations. Only
     * the two all-time panel animations carry the listener. The last-ride row's slides are started
     * alongside them.
     */
    private fun initExpandAnimations() {
        durationStat = StatsAnimView(resources.getColor(R.color.orange), context.getString(R.string.menu_last_ride_total_time))
        distanceStat = StatsAnimView(resources.getColor(R.color.teal), context.getString(R.string.menu_last_ride_total_distance))
        calorieStat = StatsAnimView(resources.getColor(R.color.red), context.getString(R.string.menu_last_ride_total_calories))

        onExpandAnimator = object: Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // When the slide-in ends, the selected stat's text is written into the panel. The
                // delayed return slides are then queued for both rows.
                if (animation == expandAnimation) {
                    selectedStat?.setLayout(allTimeStatValue, allTimeStatText)
                    collapseAnimation.startOffset = STATS_ANIMATION_DELAY
                    allTimeLayout.startAnimation(collapseAnimation)
                    expandStatsAnimation.startOffset = STATS_ANIMATION_DELAY
                    statsLastRideLayout.startAnimation(expandStatsAnimation)
                } else if (animation == collapseAnimation) {
                    // Hiding the panel after it slides out keeps it out of the way until the next
                    // slide-in makes it visible again.
                    allTimeLayout.visible(false)
                }
            }
            override fun onAnimationStart(animation: Animation?) {
                if (animation == expandAnimation) {
                    // The colour is applied as the slide-in starts, so the panel already shows the
                    // selected stat's colour while it moves.
                    selectedStat?.backgroundColor?.let { allTimeLayout.setBackgroundColor(it) }
                    allTimeLayout.visible(true)
                }
            }

        }

        expandAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_alltime_stats_right_to_left)
        expandAnimation.setAnimationListener(onExpandAnimator)
        collapseAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_alltime_stats_left_to_right)
        collapseAnimation.setAnimationListener(onExpandAnimator)

        collapseStatsAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_stats_left_to_right)
        expandStatsAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_stats_right_to_left)
    }

    /**
     * The colour and label are fixed at construction. statsValue must be assigned, normally by
     * setAllTimeRideStatistics, before setLayout reads it; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    data class StatsAnimView(val backgroundColor: Int, val statsText: String) {
        lateinit var statsValue: String
        fun setLayout(viewValue: TextView, viewText: TextView) {
            viewValue.text = statsValue
            viewText.text = statsText
        }
    }


}
