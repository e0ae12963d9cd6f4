/*
 * Attaches the logged-in menu's views to fields of MenuLoggedInFragment, wires its clickable views
 * to the fragment's handlers, and loads two colour lists and the help-site string from resources.
 * Each lookup fails with an exception naming the field or method if the id is absent or the view
 * has the wrong type. Every clickable view is also kept in a field of this class so unbind can
 * remove its listener. unbind first nulls the fragment's view fields, then detaches and drops the
 * twelve listeners, and throws if it is called again.
 */
package com.garvatro.citibike.ui.menu;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Binds the logged-in menu's views, colours and help address, and routes its clicks to the
 * fragment's handlers.
 */
public final class MenuLoggedInFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private MenuLoggedInFragment target;

  /**
   * The twelve view fields here exist only so unbind can detach listeners. Five of these views,
   * the stats subtitle, stats title, close button, arrow-details button and sponsor logo, have no
   * fragment field at all.
   */
  private View buttonEditProfileView;

  private View buttonOpenDetailsView;

  private View rideStatsSubtitleView;

  private View rideStatsTitleView;

  private View viewGetPassView;

  private View buttonCloseView;

  private View cardRewardPlanJoinView;

  private View buttonArrowDetailsView;

  private View rideStatsReportLayoutView;

  private View howToUseContainerView;

  private View sponsorBannerAdView;

  private View sponsorLogoView;

  public MenuLoggedInFragment_ViewBinding(final MenuLoggedInFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener, whether or not the fragment also gets a
    // field for it.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'name'", TextView.class);
    target.membership = Utils.findRequiredViewAsType(source, R.id.membership_type, "field 'membership'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    // This view is bound twice: to the fragment's getPassView field, and through this class's
    // field to the listener that calls onGetPassClick.
    view = Utils.findRequiredView(source, R.id.view_get_pass, "field 'getPassView' and method 'onGetPassClick'");
    target.getPassView = view;
    viewGetPassView = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable step it posts to
    // the main thread has run. That gate is shared by all bound views, so a second tap on a
    // different menu item in quick succession can also be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetPassClick();
      }
    });
    target.howToUseTextView = Utils.findRequiredViewAsType(source, R.id.how_to_use_text, "field 'howToUseTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.how_to_use_container, "field 'howToUseView' and method 'onHowToUseClick'");
    target.howToUseView = view;
    howToUseContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHowToUseClick();
      }
    });
    // Bound as a plain View, so no type check is made here; the last-ride screen binds the same id
    // as a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ride_stats_report_layout, "field 'reportBikeLayout' and method 'onReportBikeClick'");
    target.reportBikeLayout = view;
    rideStatsReportLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportBikeClick();
      }
    });
    // The start-time field reads the ride_detail_subtitle view; the clickable ride_stats_subtitle
    // further down is a different id.
    target.rideStartTime = Utils.findRequiredViewAsType(source, R.id.ride_detail_subtitle, "field 'rideStartTime'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.text_view_version, "field 'version'", TextView.class);
    // onRideDetailClick is reached from three views: this button, and the ride stats subtitle and
    // title further down.
    view = Utils.findRequiredView(source, R.id.button_open_details, "field 'goToDetailsFab' and method 'onRideDetailClick'");
    target.goToDetailsFab = view;
    buttonOpenDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRideDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_edit_profile, "field 'editProfileButton' and method 'onEditClick'");
    target.editProfileButton = view;
    buttonEditProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    // StatsView is type-checked here, so a layout that puts another view type at this id fails at
    // bind time rather than at first use.
    target.statsViewLayout = Utils.findRequiredViewAsType(source, R.id.ride_stats_layout, "field 'statsViewLayout'", StatsView.class);
    // Reward-plan views bound as a plain View accept any view type; only the calls that pass a
    // class check the type.
    target.rewardPlanLayout = Utils.findRequiredView(source, R.id.layout_reward_plan, "field 'rewardPlanLayout'");
    view = Utils.findRequiredView(source, R.id.card_reward_plan_join, "field 'rewardPlanJoin' and method 'onRewardPlanJoinClick'");
    target.rewardPlanJoin = view;
    cardRewardPlanJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRewardPlanJoinClick();
      }
    });
    // The points card is bound as a plain View and its label as a TextView; the two are separate
    // lookups.
    target.rewardPlanPoints = Utils.findRequiredView(source, R.id.card_reward_plan_points, "field 'rewardPlanPoints'");
    target.rewardPlanPointsLabel = Utils.findRequiredViewAsType(source, R.id.label_reward_plan_points, "field 'rewardPlanPointsLabel'", TextView.class);
    target.memberNumberContainer = Utils.findRequiredView(source, R.id.member_number_container, "field 'memberNumberContainer'");
    target.memberNumberTextView = Utils.findRequiredViewAsType(source, R.id.member_number_textview, "field 'memberNumberTextView'", TextView.class);
    target.bikeAngelsContainer = Utils.findRequiredView(source, R.id.bike_angels_container, "field 'bikeAngelsContainer'");
    target.monthlyPoints = Utils.findRequiredViewAsType(source, R.id.monthly_points, "field 'monthlyPoints'", TextView.class);
    target.annualPoints = Utils.findRequiredViewAsType(source, R.id.annual_points, "field 'annualPoints'", TextView.class);
    target.lifetimePoints = Utils.findRequiredViewAsType(source, R.id.lifetime_points, "field 'lifetimePoints'", TextView.class);
    target.bikeAngelBadge = Utils.findRequiredViewAsType(source, R.id.ba_badge, "field 'bikeAngelBadge'", ImageView.class);
    // Looked up once as a View for the listener, then cast to LinearLayout for the field; the cast
    // fails with the field named if the view is another type.
    view = Utils.findRequiredView(source, R.id.sponsor_banner_ad, "field 'sponsorBannerAd' and method 'onSponsorBannerClick'");
    target.sponsorBannerAd = Utils.castView(view, R.id.sponsor_banner_ad, "field 'sponsorBannerAd'", LinearLayout.class);
    sponsorBannerAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSponsorBannerClick();
      }
    });
    // The fragment has no field for this view, only a click handler, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.ride_stats_subtitle, "method 'onRideDetailClick'");
    rideStatsSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRideDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ride_stats_title, "method 'onRideDetailClick'");
    rideStatsTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRideDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onCloseClick'");
    buttonCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // This handler differs from goToDetailsFab's: the arrow calls onDetailsClick, while the fab
    // calls onRideDetailClick.
    view = Utils.findRequiredView(source, R.id.button_arrow_details, "method 'onDetailsClick'");
    buttonArrowDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sponsor_logo, "method 'onMenuLogoClick'");
    sponsorLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuLogoClick();
      }
    });

    // Resources come from the root view's context, so they follow that context's configuration,
    // such as its theme and locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.green = ContextCompat.getColorStateList(context, R.color.green);
    target.black = ContextCompat.getColorStateList(context, R.color.gray_light);
    // Resolved once at bind time; unbind does not clear it or the colour lists, so they stay on
    // the fragment.
    target.helpCenterWebsite = res.getString(R.string.help_website_url);
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be nulled first, so a second unbind sees null and
    // throws, while the fragment's fields can still be cleared here.
    MenuLoggedInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.scrollview = null;
    target.name = null;
    target.membership = null;
    target.avatar = null;
    target.getPassView = null;
    target.howToUseTextView = null;
    target.howToUseView = null;
    target.reportBikeLayout = null;
    target.rideStartTime = null;
    target.version = null;
    target.goToDetailsFab = null;
    target.editProfileButton = null;
    target.statsViewLayout = null;
    target.rewardPlanLayout = null;
    target.rewardPlanJoin = null;
    target.rewardPlanPoints = null;
    target.rewardPlanPointsLabel = null;
    target.memberNumberContainer = null;
    target.memberNumberTextView = null;
    target.bikeAngelsContainer = null;
    target.monthlyPoints = null;
    target.annualPoints = null;
    target.lifetimePoints = null;
    target.bikeAngelBadge = null;
    target.sponsorBannerAd = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks that reach the fragment.
    buttonEditProfileView.setOnClickListener(null);
    buttonEditProfileView = null;
    buttonOpenDetailsView.setOnClickListener(null);
    buttonOpenDetailsView = null;
    rideStatsSubtitleView.setOnClickListener(null);
    rideStatsSubtitleView = null;
    rideStatsTitleView.setOnClickListener(null);
    rideStatsTitleView = null;
    viewGetPassView.setOnClickListener(null);
    viewGetPassView = null;
    buttonCloseView.setOnClickListener(null);
    buttonCloseView = null;
    cardRewardPlanJoinView.setOnClickListener(null);
    cardRewardPlanJoinView = null;
    buttonArrowDetailsView.setOnClickListener(null);
    buttonArrowDetailsView = null;
    rideStatsReportLayoutView.setOnClickListener(null);
    rideStatsReportLayoutView = null;
    howToUseContainerView.setOnClickListener(null);
    howToUseContainerView = null;
    sponsorBannerAdView.setOnClickListener(null);
    sponsorBannerAdView = null;
    sponsorLogoView.setOnClickListener(null);
    sponsorLogoView = null;
  }
}
