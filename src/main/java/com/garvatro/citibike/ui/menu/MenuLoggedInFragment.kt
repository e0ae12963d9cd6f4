/*
 * Renders the signed-in menu screen: it binds its views with ButterKnife, gets its dependencies
 * from a Dagger component built on the host activity's MenuComponent, and hands itself to the
 * presenter, which then fills the screen through the MenuMVP.View setters (membership, ride stats,
 * reward plan, Bike Angel points, sponsor banner). Each onResume rebuilds the menu list adapter,
 * refreshes the version footer and subscribes to stats-card clicks. Each onPause drops that
 * subscription and calls presenter.onDestroyView, so presenter work is bracketed by resume and
 * pause. Click handlers either log through the presenter and ask MenuActivity to swap fragments,
 * or start other activities. Favorites is started for a result, and a returned result is handed up
 * to the host activity, which then finishes.
 */
package com.garvatro.citibike.ui.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.BikeAngel
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.getFriendlyDayAndTime
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.extensions.isVisible
import com.garvatro.citibike.extensions.showUrl
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.extensions.safeUnsubscribe
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.models.RideStatistics
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.map.settings.SelectTermsAndConditionsActivity
import com.garvatro.citibike.ui.map.settings.SettingsActivity
import com.garvatro.citibike.ui.menu.dagger.DaggerMenuLoggedInFragmentComponent
import com.garvatro.citibike.ui.menu.dagger.MenuComponent
import com.garvatro.citibike.ui.menu.mvp.MenuMVP
import com.garvatro.citibike.ui.navdrawer.MenuAdapter
import com.garvatro.citibike.ui.navdrawer.MenuItem
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductActivity
import com.garvatro.citibike.ui.rewardplan.RewardPlanJoinActivity
import com.garvatro.citibike.ui.stations.StationsListActivity
import com.garvatro.citibike.ui.wrenchreport.WrenchReportActivity
import com.garvatro.citibike.views.WebViewActivity

import javax.inject.Inject

import rx.Subscription

/**
 * View half of the menu MVP pair: the presenter decides what to show, and this class only toggles
 * visibility, sets text and routes clicks.
 */
class MenuLoggedInFragment : BaseFragment(), MenuMVP.View {

    companion object {
        /**
         * Used as the log tag when the stats click stream reports an error.
         */
        val TAG = MenuLoggedInFragment::class.java.simpleName
        const val NOT_APPLICABLE = "-"

        fun newInstance(): MenuLoggedInFragment = MenuLoggedInFragment()
    }

    @BindView(R.id.recyclerview) lateinit var recyclerView: RecyclerView
    @BindView(R.id.scrollview) lateinit var scrollview: ScrollView
    @BindView(R.id.textview_name) lateinit var name: TextView
    @BindView(R.id.membership_type) lateinit var membership: TextView
    @BindView(R.id.avatar) lateinit var avatar: ImageView
    @BindView(R.id.view_get_pass) lateinit var getPassView: View
    @BindView(R.id.how_to_use_text) lateinit var howToUseTextView: TextView
    @BindView(R.id.how_to_use_container) lateinit var howToUseView: View
    @BindView(R.id.ride_stats_report_layout) lateinit var reportBikeLayout: View
    @BindView(R.id.ride_detail_subtitle) lateinit var rideStartTime: TextView
    @BindView(R.id.text_view_version) lateinit var version: TextView
    @BindView(R.id.button_open_details) lateinit var goToDetailsFab: View
    @BindView(R.id.button_edit_profile) lateinit var editProfileButton: View
    @BindView(R.id.ride_stats_layout) lateinit var statsViewLayout: StatsView
    @BindView(R.id.layout_reward_plan) lateinit var rewardPlanLayout: View
    @BindView(R.id.card_reward_plan_join) lateinit var rewardPlanJoin: View
    @BindView(R.id.card_reward_plan_points) lateinit var rewardPlanPoints: View
    @BindView(R.id.label_reward_plan_points) lateinit var rewardPlanPointsLabel: TextView
    @BindView(R.id.member_number_container) lateinit var memberNumberContainer: View
    @BindView(R.id.member_number_textview) lateinit var memberNumberTextView: TextView
    @BindView(R.id.bike_angels_container) lateinit var bikeAngelsContainer: View
    @BindView(R.id.monthly_points) lateinit var monthlyPoints: TextView
    @BindView(R.id.annual_points) lateinit var annualPoints: TextView
    @BindView(R.id.lifetime_points) lateinit var lifetimePoints: TextView
    @BindView(R.id.ba_badge) lateinit var bikeAngelBadge: ImageView
    @BindView(R.id.sponsor_banner_ad) lateinit var sponsorBannerAd: LinearLayout

    @BindColor(R.color.green) lateinit var green: ColorStateList
    @BindColor(R.color.gray_light) lateinit var black: ColorStateList
    /**
     * Opened in the browser by the HELP_CENTER menu item.
     */
    @BindString(R.string.help_website_url) lateinit var helpCenterWebsite: String
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var resProvider: ResProvider
    @Inject lateinit var presenter: MenuMVP.Presenter
    @Inject lateinit var generalAnalyticsController: GeneralAnalyticsController

    /**
     * Replaced with a new instance on every resume by initMenuListItems.
     */
    private lateinit var adapter: MenuAdapter
    /**
     * Set in onCreateView by casting the activity to MenuActivity, so the fragment must be hosted
     * there. It is used for intents and resources from then on.
     */
    private lateinit var ctx: Context
    /**
     * Created in onResume and released in onPause, so at most one live subscription exists per
     * resume cycle.
     */
    private var statsClickSubscription: Subscription? = null
    /**
     * Set to true by setGetAPass, and nothing in this class sets it back to false. It is passed to
     * every MenuAdapter built after that.
     */
    private var isGetAPassBlockShown = false

    override fun injectComponent(baseActivityComponent: BaseActivityComponent,
                                 fragmentModule: FragmentModule,
                                 savedInstanceState: Bundle?) {

        // The cast requires the host activity's component to implement MenuComponent, or injection
        // throws before any @Inject field is set.
        DaggerMenuLoggedInFragmentComponent.builder()
                .menuComponent(baseActivityComponent as MenuComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_menu_logged_in, container, false)
        ctx = activity as MenuActivity
        // Binding must happen before presenter.onCreateView, because the presenter may call the
        // view setters at once and those touch the bound views.
        ButterKnife.bind(this, view)
        presenter.onCreateView(this)

        //hide edit profile button for Chicago
        editProfileButton.visible("melbourne" != "chicago")

        return view
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Reads the package info on every resume instead of caching it.
        setVersionNumber()
        (activity as MenuActivity).showToolbar(false)
        // Builds a fresh adapter so the current value of isGetAPassBlockShown is picked up.
        initMenuListItems()
        //scroll to top of the list
        scrollview.smoothScrollTo(0,0)

        // Maps each stat card to the label passed to logStatsEvent, for example a DURATION click
        // logs "Duration". Under RxJava an error ends the subscription, so later clicks go
        // unlogged until the next resume subscribes again.
        statsClickSubscription = statsViewLayout.clickObservable()
                .subscribe( { type ->
                    when(type) {
                        StatsView.StatType.DURATION -> presenter.logStatsEvent("Duration")
                        StatsView.StatType.DISTANCE -> presenter.logStatsEvent("Distance")
                        StatsView.StatType.CALORIES -> presenter.logStatsEvent("Calories")
                    }
                }, { error ->
                    Log.e(TAG, "Error on click", error)
                })
        generalAnalyticsController.logScreenViewMenu()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the subscribe in onResume, so subscriptions do not pile up over repeated
        // pause/resume cycles.
        safeUnsubscribe(statsClickSubscription)
        // Runs on every pause, not when the view is destroyed. It is paired with
        // presenter.onResume on the next resume.
        presenter.onDestroyView()
    }

    override fun setAvatar(avatar: Bitmap) {
        this.avatar.setImageBitmap(avatar)
    }

    override fun showSponsorBanner(show: Boolean) {
        sponsorBannerAd.visible(show)
    }

    @OnClick(R.id.button_edit_profile)
    fun onEditClick() {
        presenter.logEditProfileEvent()
        (activity as MenuActivity).startProfileFragment()
    }

    /**
     * The FAB and both ride-stats labels share one handler, so all three open the ride detail
     * fragment.
     */
    @OnClick(R.id.button_open_details, R.id.ride_stats_subtitle, R.id.ride_stats_title)
    fun onRideDetailClick() {
        presenter.logLastRideEvent()
        (activity as MenuActivity).startRideDetailFragment()
    }

    @OnClick(R.id.view_get_pass)
    fun onGetPassClick() {
        // The string extra is the one the RENEW_IN_ADVANCE item replaces with "RenewInAdvance"
        // through the same factory.
        startActivity(SelectProductActivity.newIntentWithExtra(ctx, "Menu"))
    }

    override fun setAllTimeStatsAvailability(available: Boolean) {
        statsViewLayout.init(available)
    }

    override fun setMemberName(memberName: String) {
        name.text = memberName
        // An empty name hides the label instead of leaving a blank line.
        name.visible(memberName.isNotEmpty())
    }

    override fun setActiveMembership(membershipName: String) {
        // The membership setters differ only in the arguments they pass to setMembership. All of
        // them hide the get-a-pass block, which only setGetAPass shows.
        setMembership(membershipName, black)
        getPassView.visible(false)
    }

    override fun setPendingMembership(membershipName: String) {
        setMembership(getString(R.string.menu_profile_pass_ready_to_use, membershipName), green)
        getPassView.visible(false)
    }

    override fun setNoMembershipName() {
        setMembership(emptyString(), black)
        getPassView.visible(false)
    }

    override fun setHowToUse(hasRidesOverLimit: Boolean) {
        // The user guide title is formatted with the app name, and onHowToUseClick builds the same
        // string for the web page title. The cell is shown only when hasRidesOverLimit is true.
        val text = String.format(getString(R.string.menu_user_guide_cell_title), getString(R.string.app_name))
        howToUseTextView.text = text
        howToUseView.visible(hasRidesOverLimit)
    }

    // The membership label stays hidden; name and color are not shown.
    private fun setMembership(membershipName: String, textColor: ColorStateList) {
        membership.visible(false)
    }

    override fun setGetAPass() {
        setMembership(emptyString(), black)
        getPassView.visible(true)
        // The flag only reaches the menu list when initMenuListItems next runs, which is on the
        // following resume.
        isGetAPassBlockShown = true
    }

    override fun setLastRideStatistics(lastClosedRental: ClosedRental) {
        // The FAB and start time shown here are hidden again by setEmptyLastRideStatistics, so the
        // two calls keep them in step.
        goToDetailsFab.visible(true)
        rideStartTime.visible(true)
        val startDate = lastClosedRental.startDate
        rideStartTime.text = startDate.getFriendlyDayAndTime(ctx)
        statsViewLayout.setLastRideStatistics(lastClosedRental)
    }

    override fun setEmptyLastRideStatistics() {
        rideStartTime.visible(false)
        statsViewLayout.setEmptyLastRideStatistics()
        goToDetailsFab.visible(false)
    }

    override fun setAllTimeRideStatistics(rideStatistics: RideStatistics) {
        statsViewLayout.setAllTimeRideStatistics(rideStatistics)
    }

    override fun showReportBikeLayout(show: Boolean) {
        reportBikeLayout.visible(show)
    }

    @OnClick(R.id.button_close)
    fun onCloseClick() {
        activity?.finish()
    }

    @OnClick(R.id.card_reward_plan_join)
    fun onRewardPlanJoinClick() {
        presenter.onRewardPlanJoin()
    }

    override fun hideRewardPlan() {
        rewardPlanLayout.visible(false)
    }

    /**
     * Shows the points card and hides the join card, the reverse of showPlanEnroll. For example,
     * 120 points are formatted into the reward_plan_points string. hideRewardPlan hides the whole
     * section instead.
     */
    override fun showPlanPoints(points: Int) {
        rewardPlanLayout.visible(true)
        rewardPlanJoin.visible(false)
        rewardPlanPoints.visible(true)
        rewardPlanPointsLabel.text = getString(R.string.reward_plan_points, points)
    }

    override fun setMemberNumber(memberNumber: String) {
        // Only sets the text. Whether it is visible is decided by showMemberNumberContainer.
        memberNumberTextView.text = getString(R.string.reward_plan_member_number, memberNumber)
    }

    override fun showPlanEnroll() {
        rewardPlanLayout.visible(true)
        rewardPlanJoin.visible(true)
        rewardPlanPoints.visible(false)
    }

    override fun startPlanEnrollment() {
        // The context is null once the fragment is detached, and then the call does nothing.
        context?.let {
            RewardPlanJoinActivity.start(it)
        }
    }

    @OnClick(R.id.button_arrow_details)
    fun onDetailsClick() {
        // Passes true when the member number container is visible right now, so the presenter can
        // choose the next state from the current one.
        presenter.onDetailsClick(memberNumberContainer.isVisible())
    }

    @OnClick(R.id.ride_stats_report_layout)
    fun onReportBikeClick() {
        startActivity(WrenchReportActivity.newIntent(ctx))
    }

    @OnClick(R.id.how_to_use_container)
    fun onHowToUseClick() {
        context?.let { context ->
            val title = String.format(getString(R.string.menu_user_guide_cell_title), getString(R.string.app_name))
            WebViewActivity.start(context, title, getString(R.string.menu_user_guide_tutorial_url))
        }
    }

    override fun showMemberNumberContainer(show: Boolean) {
        memberNumberContainer.visible(show)
    }

    /**
     * Fills the three counters with plain toString values, so a monthly total of 15 shows as "15".
     * The badge is shown or hidden together with the container.
     */
    override fun showBikeAngelPoints(bikeAngel: BikeAngel) {
        bikeAngelsContainer.visible(true)
        bikeAngelBadge.visible(true)
        monthlyPoints.text = bikeAngel.pointsCurrentMonth.toString()
        annualPoints.text = bikeAngel.pointsCurrentYear.toString()
        lifetimePoints.text = bikeAngel.pointsLifetime.toString()
    }

    override fun hideBikeAngelPoints() {
        bikeAngelsContainer.visible(false)
        bikeAngelBadge.visible(false)
    }

    @OnClick(R.id.sponsor_banner_ad)
    fun onSponsorBannerClick() {
        // Opens the block sponsor URL from ResProvider when the fragment has a context.
        context?.let {
            context -> context.showUrl(resProvider.getBlockSponsorMenuUrl())
        }
    }

    @OnClick(R.id.sponsor_logo)
    fun onMenuLogoClick() {
       // Opens the sponsor URL only when it is neither null nor empty. getSponsorMenuUrl is called
       // once for the check and again for the open.
       if (resProvider.getSponsorMenuUrl().isNullOrEmpty().not()) {
           context?.showUrl(resProvider.getSponsorMenuUrl())
       }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code used for FAVORITES. The result code is not checked, so any
        // non-null data is passed to the host activity as RESULT_OK and the menu then closes.
        if (requestCode == 100 && data != null) {
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        }
    }

    override fun onItemClick(item: MenuItem) {
        when (item) {
            MenuItem.SETTINGS -> startActivity(SettingsActivity.newIntent(ctx))
            MenuItem.TERMS_AND_CONDITIONS -> startActivity(SelectTermsAndConditionsActivity.newIntent(ctx))
            // The request code must match the check in onActivityResult, or the chosen result is
            // dropped.
            MenuItem.FAVORITES -> startActivityForResult(StationsListActivity.newFavoritesIntent(ctx), 100)
            MenuItem.HELP_CENTER -> {
                // The help event is logged even when there is no context to open the URL.
                presenter.logHelpEvent()
                context?.showUrl(helpCenterWebsite)
            }
            MenuItem.RENEW_IN_ADVANCE -> {
                startActivity(SelectProductActivity.newIntentWithExtra(ctx, "RenewInAdvance"))
            }
        }
    }

    private fun initMenuListItems() {
        // Each rebuild passes the current get-a-pass flag, so the list shown matches the last
        // membership state the presenter set.
        adapter = MenuAdapter(ctx, userPreferences, resProvider, isGetAPassBlockShown)
        recyclerView.layoutManager = LinearLayoutManager(ctx)
        recyclerView.adapter = adapter
        // The list sits inside the ScrollView, so nested scrolling is turned off to let the outer
        // view do all the scrolling.
        recyclerView.isNestedScrollingEnabled = false
        // The presenter is given each new adapter, so it must be given the adapter again after
        // every rebuild.
        presenter.onMenuItemClick(adapter)
        presenter.initReportBikeLayout(adapter)
    }

    private fun setVersionNumber() {
        // The flags value 0 asks for basic package info only. With a versionName of "3.1", the
        // footer becomes the menu_footer_version_number string formatted with "3.1".
        val pInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        val version = pInfo.versionName
        val versionName = ctx.getString(R.string.menu_footer_version_number, version)
        this.version.text = versionName
    }

}
