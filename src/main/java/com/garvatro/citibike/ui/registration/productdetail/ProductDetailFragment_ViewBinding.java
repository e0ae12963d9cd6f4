/*
 * Finds the fragment's views inside an inflated source hierarchy, assigns them to the fragment's
 * fields, and attaches three click handlers that forward to fragment methods; unbind later undoes
 * all of this. The constructor must run after the layout is inflated. Each findRequiredView call
 * fails with an exception quoting its description string if the id is missing, and the typed
 * variant also fails if the view has the wrong class. The binding keeps the target and the three
 * clickable views so that unbind can null the fields and detach the listeners. unbind is allowed
 * to run only once.
 */
package com.garvatro.citibike.ui.registration.productdetail;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class ProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the binding as already cleared.
   */
  private ProductDetailFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners, including those of
   * views that have no fragment field.
   */
  private View view2131296458;

  private View view2131296296;

  private View view2131296364;

  public ProductDetailFragment_ViewBinding(final ProductDetailFragment target, View source) {
    this.target = target;

    // Reused local for the three lookups that also get a click listener.
    View view;
    // The quoted description is used only in the failure message, which names the field that could
    // not be bound.
    target.subtitleLabel = Utils.findRequiredViewAsType(source, R.id.label_subtitle, "field 'subtitleLabel'", TextView.class);
    target.priceLayout = Utils.findRequiredView(source, R.id.layout_price, "field 'priceLayout'");
    target.priceDollarsLabel = Utils.findRequiredViewAsType(source, R.id.label_price_dollars, "field 'priceDollarsLabel'", TextView.class);
    target.priceCentsLabel = Utils.findRequiredViewAsType(source, R.id.label_price_cents, "field 'priceCentsLabel'", TextView.class);
    target.priceDetailLabel = Utils.findRequiredViewAsType(source, R.id.label_price_detail, "field 'priceDetailLabel'", TextView.class);
    target.currencyBefore = Utils.findRequiredViewAsType(source, R.id.currency_before, "field 'currencyBefore'", TextView.class);
    target.currencyAfter = Utils.findRequiredViewAsType(source, R.id.currency_after, "field 'currencyAfter'", TextView.class);
    target.descriptionLabel = Utils.findRequiredViewAsType(source, R.id.label_description, "field 'descriptionLabel'", TextView.class);
    target.moreDetailsTitleLabel = Utils.findRequiredViewAsType(source, R.id.label_more_details_title, "field 'moreDetailsTitleLabel'", TextView.class);
    target.moreDetailsImage = Utils.findRequiredViewAsType(source, R.id.image_more_details, "field 'moreDetailsImage'", ImageView.class);
    // add_discount_code is both a field and a click target. It is assigned to
    // target.addDiscountCode and also kept in view2131296296 so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.add_discount_code, "field 'addDiscountCode' and method 'onAddDiscountCodeClick'");
    target.addDiscountCode = view;
    view2131296296 = view;
    // The debouncing listener ignores a click that arrives before its re-enable step, posted to
    // the view, has run. A fast double tap therefore calls onAddDiscountCodeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored, and the fragment method is called with no arguments.
        target.onAddDiscountCodeClick();
      }
    });
    target.appliedDiscountCode = Utils.findRequiredView(source, R.id.applied_discount_code, "field 'appliedDiscountCode'");
    target.discountCode = Utils.findRequiredViewAsType(source, R.id.discount_code, "field 'discountCode'", TextView.class);
    target.moreDetails1Layout = Utils.findRequiredView(source, R.id.more_details_1, "field 'moreDetails1Layout'");
    target.moreDetails1Icon = Utils.findRequiredViewAsType(source, R.id.more_details_1_icon, "field 'moreDetails1Icon'", ImageView.class);
    target.moreDetails1Title = Utils.findRequiredViewAsType(source, R.id.more_details_1_title, "field 'moreDetails1Title'", TextView.class);
    target.moreDetails1Desc = Utils.findRequiredViewAsType(source, R.id.more_details_1_desc, "field 'moreDetails1Desc'", TextView.class);
    target.dividerMore2 = Utils.findRequiredView(source, R.id.divider_more_2, "field 'dividerMore2'");
    target.moreDetails2Layout = Utils.findRequiredView(source, R.id.more_details_2, "field 'moreDetails2Layout'");
    target.moreDetails2Icon = Utils.findRequiredViewAsType(source, R.id.more_details_2_icon, "field 'moreDetails2Icon'", ImageView.class);
    target.moreDetails2Title = Utils.findRequiredViewAsType(source, R.id.more_details_2_title, "field 'moreDetails2Title'", TextView.class);
    target.moreDetails2Desc = Utils.findRequiredViewAsType(source, R.id.more_details_2_desc, "field 'moreDetails2Desc'", TextView.class);
    target.dividerMore3 = Utils.findRequiredView(source, R.id.divider_more_3, "field 'dividerMore3'");
    target.moreDetails3Layout = Utils.findRequiredView(source, R.id.more_details_3, "field 'moreDetails3Layout'");
    target.moreDetails3Icon = Utils.findRequiredViewAsType(source, R.id.more_details_3_icon, "field 'moreDetails3Icon'", ImageView.class);
    target.moreDetails3Title = Utils.findRequiredViewAsType(source, R.id.more_details_3_title, "field 'moreDetails3Title'", TextView.class);
    target.moreDetails3Desc = Utils.findRequiredViewAsType(source, R.id.more_details_3_desc, "field 'moreDetails3Desc'", TextView.class);
    target.dividerNote = Utils.findRequiredView(source, R.id.divider_note, "field 'dividerNote'");
    target.moreDetailsNote = Utils.findRequiredView(source, R.id.more_details_note, "field 'moreDetailsNote'");
    target.moreDetailsNoteDesc = Utils.findRequiredViewAsType(source, R.id.more_details_note_desc, "field 'moreDetailsNoteDesc'", TextView.class);
    // The toolbar-related views are checked against the support library classes. A view of another
    // class at that id makes binding fail here rather than later in the fragment.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbarImageView = Utils.findRequiredViewAsType(source, R.id.toolbar_imageview, "field 'toolbarImageView'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.multipleBikeOption = Utils.findRequiredViewAsType(source, R.id.multi_bike_option, "field 'multipleBikeOption'", LinearLayout.class);
    target.toggleButtonLayout = Utils.findRequiredViewAsType(source, R.id.toggle_button_layout, "field 'toggleButtonLayout'", LinearLayout.class);
    target.actionButtonsView = Utils.findRequiredView(source, R.id.action_buttons_view, "field 'actionButtonsView'");
    target.spacing = Utils.findRequiredView(source, R.id.spacing, "field 'spacing'");
    // discount_code_remove and button_join are bound only for clicks. No fragment field holds
    // them, so the only reference to each is in view2131296458 and view2131296364.
    view = Utils.findRequiredView(source, R.id.discount_code_remove, "method 'onRemoveDiscountCodeClick'");
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveDiscountCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_join, "method 'onJoinClick'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinClick();
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is copied to a local and then nulled before any other work. A second unbind
    // therefore throws IllegalStateException instead of clearing the fields again.
    ProductDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the fragment drops its references to
    // the old view hierarchy. A field added to the constructor but not to this list would keep its
    // view reachable.
    target.subtitleLabel = null;
    target.priceLayout = null;
    target.priceDollarsLabel = null;
    target.priceCentsLabel = null;
    target.priceDetailLabel = null;
    target.currencyBefore = null;
    target.currencyAfter = null;
    target.descriptionLabel = null;
    target.moreDetailsTitleLabel = null;
    target.moreDetailsImage = null;
    target.addDiscountCode = null;
    target.appliedDiscountCode = null;
    target.discountCode = null;
    target.moreDetails1Layout = null;
    target.moreDetails1Icon = null;
    target.moreDetails1Title = null;
    target.moreDetails1Desc = null;
    target.dividerMore2 = null;
    target.moreDetails2Layout = null;
    target.moreDetails2Icon = null;
    target.moreDetails2Title = null;
    target.moreDetails2Desc = null;
    target.dividerMore3 = null;
    target.moreDetails3Layout = null;
    target.moreDetails3Icon = null;
    target.moreDetails3Title = null;
    target.moreDetails3Desc = null;
    target.dividerNote = null;
    target.moreDetailsNote = null;
    target.moreDetailsNoteDesc = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbarImageView = null;
    target.toolbar = null;
    target.multipleBikeOption = null;
    target.toggleButtonLayout = null;
    target.actionButtonsView = null;
    target.spacing = null;

    // Listeners are removed through the stored views, because two of the three clickable views
    // can't be reached through a fragment field. Each reference is dropped afterwards.
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
