/*
 * Connects a DetailManager to the views of the station detail sheet. The constructor looks each
 * view up by id in source and stores it in a DetailManager field. Eleven of those views also get a
 * debounced click listener that calls a DetailManager method, and each is kept in a field here so
 * unbind() can find it again. One colour list is also loaded from source's context. unbind() nulls
 * the view fields it set, removes the eleven listeners, and may run only once; a missing id or a
 * view of the wrong type makes the constructor throw.
 */
package com.garvatro.citibike.ui.map;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Binds the detail sheet views and its click handlers; the grey colour is read from the source view's context.
 */
public final class DetailManager_ViewBinding implements Unbinder {
  private DetailManager target;

  /**
   * Each of the eleven view fields here holds one clickable view only so unbind() can clear its
   * listener; this one is the favourite button.
   */
  private View view2131493110;

  /**
   * Get-a-pass button.
   */
  private View view2131493135;

  /**
   * Plan-ride button.
   */
  private View view2131493134;

  /**
   * E-bike information button.
   */
  private View view2131493111;

  /**
   * Sponsor banner layout.
   */
  private View view2131493131;

  /**
   * E-bike container layout.
   */
  private View view2131493116;

  /**
   * E-bike list toggle.
   */
  private View view2131493126;

  /**
   * Valet service layout.
   */
  private View view2131493128;

  /**
   * Unlock button.
   */
  private View view2131493137;

  /**
   * Unlock progress bar.
   */
  private View view2131493138;

  /**
   * Dockless hub text.
   */
  private View view2131493124;

  /**
   * Steps run top to bottom, so the first missing or mistyped id stops binding with an exception,
   * leaving the fields and listeners set before it already in place on target.
   */
  public DetailManager_ViewBinding(final DetailManager target, View source) {
    this.target = target;

    View view;
    // bottomSheet is stored as a plain View with no listener, so no type check applies and
    // unbind() only nulls it.
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet_container, "field 'bottomSheet'");
    // One lookup feeds both the field and the listener; castView throws, quoting this description,
    // if the view under this id is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.bottom_sheet_favorite, "field 'favoriteButton' and method 'onFavoriteClick'");
    target.favoriteButton = Utils.castView(view, R.id.bottom_sheet_favorite, "field 'favoriteButton'", ImageButton.class);
    view2131493110 = view;
    // DebouncingOnClickListener ignores a second click that lands before it re-enables itself on
    // the next main-thread pass, so a fast double tap calls onFavoriteClick once; every listener
    // below uses the same class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_pass_button, "field 'getPassButton' and method 'onClickGetAPass'");
    target.getPassButton = Utils.castView(view, R.id.get_pass_button, "field 'getPassButton'", Button.class);
    view2131493135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetAPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_ride_button, "field 'planRideButton' and method 'onPlanRideClick'");
    target.planRideButton = Utils.castView(view, R.id.plan_ride_button, "field 'planRideButton'", Button.class);
    view2131493134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlanRideClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_sheet_ebike_info, "field 'ebikeInformationButton' and method 'onEbikeTutorialClick'");
    target.ebikeInformationButton = Utils.castView(view, R.id.bottom_sheet_ebike_info, "field 'ebikeInformationButton'", ImageButton.class);
    view2131493111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEbikeTutorialClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_sheet_sponsor_banner_layout, "field 'sponsorBannerLayout' and method 'onSponsorClick'");
    // Stored uncast as a View, so any view type under this id satisfies the binding.
    target.sponsorBannerLayout = view;
    view2131493131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSponsorClick();
      }
    });
    // From here to the e-bike container, views are display-only: findRequiredViewAsType finds and
    // type-checks each in one step and installs no listener.
    target.sponsorBannerImage = Utils.findRequiredViewAsType(source, R.id.sponsor_banner_image, "field 'sponsorBannerImage'", ImageView.class);
    target.lastUpdateText = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_update_txt, "field 'lastUpdateText'", TextView.class);
    target.stationLabel = Utils.findRequiredViewAsType(source, R.id.place_label, "field 'stationLabel'", TextView.class);
    target.stationBikeCount = Utils.findRequiredViewAsType(source, R.id.station_bike_count, "field 'stationBikeCount'", TextView.class);
    target.stationBikeTextView = Utils.findRequiredViewAsType(source, R.id.station_bike_label, "field 'stationBikeTextView'", TextView.class);
    target.stationDockCount = Utils.findRequiredViewAsType(source, R.id.station_dock_count, "field 'stationDockCount'", TextView.class);
    target.stationDockTextView = Utils.findRequiredViewAsType(source, R.id.station_dock_label, "field 'stationDockTextView'", TextView.class);
    target.stationEbikeCount = Utils.findRequiredViewAsType(source, R.id.station_ebike_count, "field 'stationEbikeCount'", TextView.class);
    target.ebikeLabel = Utils.findRequiredViewAsType(source, R.id.station_ebike_label, "field 'ebikeLabel'", TextView.class);
    target.stationDockLayout = Utils.findRequiredViewAsType(source, R.id.station_dock_layout, "field 'stationDockLayout'", LinearLayout.class);
    target.stationBikeLayout = Utils.findRequiredViewAsType(source, R.id.station_bike_layout, "field 'stationBikeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.station_ebike_layout, "field 'ebikeContainer' and method 'onEbikeContainerClick'");
    // The container is both a LinearLayout field and a click target, so a click on this layout
    // calls onEbikeContainerClick.
    target.ebikeContainer = Utils.castView(view, R.id.station_ebike_layout, "field 'ebikeContainer'", LinearLayout.class);
    view2131493116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEbikeContainerClick();
      }
    });
    target.ebikesList = Utils.findRequiredViewAsType(source, R.id.ebikes_list, "field 'ebikesList'", RecyclerView.class);
    target.ebikesListContainer = Utils.findRequiredViewAsType(source, R.id.ebikes_list_container, "field 'ebikesListContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ebikes_toggle, "field 'ebikesToggle' and method 'onEbikeToggleClick'");
    // The toggle is an ImageView, yet it takes clicks like a button through this listener.
    target.ebikesToggle = Utils.castView(view, R.id.ebikes_toggle, "field 'ebikesToggle'", ImageView.class);
    view2131493126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEbikeToggleClick();
      }
    });
    // The valet and place texts are display-only; the valet layout that follows is the click
    // target for that section.
    target.valetDescription = Utils.findRequiredViewAsType(source, R.id.valet_description, "field 'valetDescription'", TextView.class);
    target.valetSummary = Utils.findRequiredViewAsType(source, R.id.valet_summary, "field 'valetSummary'", TextView.class);
    target.stationDescription = Utils.findRequiredViewAsType(source, R.id.place_description, "field 'stationDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.valet_service_layout, "field 'valetServiceLayout' and method 'onValetServiceClick'");
    target.valetServiceLayout = Utils.castView(view, R.id.valet_service_layout, "field 'valetServiceLayout'", LinearLayout.class);
    view2131493128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValetServiceClick();
      }
    });
    // buttonContainer and unlockButtonContainer are plain Views without listeners.
    target.buttonContainer = Utils.findRequiredView(source, R.id.buttons_container, "field 'buttonContainer'");
    target.unlockButtonContainer = Utils.findRequiredView(source, R.id.unlock_button_container, "field 'unlockButtonContainer'");
    view = Utils.findRequiredView(source, R.id.unlock_button, "field 'unlockButton' and method 'onClickUnlock'");
    target.unlockButton = Utils.castView(view, R.id.unlock_button, "field 'unlockButton'", Button.class);
    view2131493137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnlock();
      }
    });
    view = Utils.findRequiredView(source, R.id.unlock_progress, "field 'unlockProgress' and method 'onPlanRideClick'");
    target.unlockProgress = Utils.castView(view, R.id.unlock_progress, "field 'unlockProgress'", ProgressBar.class);
    view2131493138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlanRideClick();
      }
    });
    // bikeInfo and docklessBikeInfo are likewise plain Views, stored without a type check.
    target.bikeInfo = Utils.findRequiredView(source, R.id.bike_info, "field 'bikeInfo'");
    target.docklessBikeInfo = Utils.findRequiredView(source, R.id.dockless_bike_info, "field 'docklessBikeInfo'");
    target.hubDocklessBikeCount = Utils.findRequiredViewAsType(source, R.id.hub_dockless_bike_count, "field 'hubDocklessBikeCount'", TextView.class);
    target.groupRideCheckmark = Utils.findRequiredViewAsType(source, R.id.group_ride_checkmark, "field 'groupRideCheckmark'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dockless_hub, "field 'docklessHub' and method 'onDocklessHubClick'");
    // docklessHub is cast to TextView but still receives clicks, which go to onDocklessHubClick.
    target.docklessHub = Utils.castView(view, R.id.dockless_hub, "field 'docklessHub'", TextView.class);
    view2131493124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocklessHubClick();
      }
    });
    // docklessButton is a field only; unlike docklessHub it gets no listener in this binding.
    target.docklessButton = Utils.findRequiredViewAsType(source, R.id.dockless_button_expanded, "field 'docklessButton'", LinearLayout.class);

    // The colour list is resolved once, against the resources and theme of source's context, and
    // unbind() does not clear grayLighter.
    Context context = source.getContext();
    target.grayLighter = ContextCompat.getColorStateList(context, R.color.gray_lighter);
  }

  @Override
  public void unbind() {
    DetailManager target = this.target;
    // target is read into a local and cleared before anything else, so a second unbind() throws
    // here and touches no fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the stored views stops DetailManager from referencing the sheet's views after
    // unbinding.
    target.bottomSheet = null;
    target.favoriteButton = null;
    target.getPassButton = null;
    target.planRideButton = null;
    target.ebikeInformationButton = null;
    target.sponsorBannerLayout = null;
    target.sponsorBannerImage = null;
    target.lastUpdateText = null;
    target.stationLabel = null;
    target.stationBikeCount = null;
    target.stationBikeTextView = null;
    target.stationDockCount = null;
    target.stationDockTextView = null;
    target.stationEbikeCount = null;
    target.ebikeLabel = null;
    target.stationDockLayout = null;
    target.stationBikeLayout = null;
    target.ebikeContainer = null;
    target.ebikesList = null;
    target.ebikesListContainer = null;
    target.ebikesToggle = null;
    target.valetDescription = null;
    target.valetSummary = null;
    target.stationDescription = null;
    target.valetServiceLayout = null;
    target.buttonContainer = null;
    target.unlockButtonContainer = null;
    target.unlockButton = null;
    target.unlockProgress = null;
    target.bikeInfo = null;
    target.docklessBikeInfo = null;
    target.hubDocklessBikeCount = null;
    target.groupRideCheckmark = null;
    target.docklessHub = null;
    target.docklessButton = null;

    // Removing each listener drops the anonymous class, and with it the reference to
    // DetailManager, from the view; the field is then nulled so this binding holds no views
    // either.
    view2131493110.setOnClickListener(null);
    view2131493110 = null;
    view2131493135.setOnClickListener(null);
    view2131493135 = null;
    view2131493134.setOnClickListener(null);
    view2131493134 = null;
    view2131493111.setOnClickListener(null);
    view2131493111 = null;
    view2131493131.setOnClickListener(null);
    view2131493131 = null;
    view2131493116.setOnClickListener(null);
    view2131493116 = null;
    view2131493126.setOnClickListener(null);
    view2131493126 = null;
    view2131493128.setOnClickListener(null);
    view2131493128 = null;
    view2131493137.setOnClickListener(null);
    view2131493137 = null;
    view2131493138.setOnClickListener(null);
    view2131493138 = null;
    view2131493124.setOnClickListener(null);
    view2131493124 = null;
  }
}
