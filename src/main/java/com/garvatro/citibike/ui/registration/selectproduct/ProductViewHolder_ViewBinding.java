/*
 * Finds a product row's card container, logo image, and title, price and subtitle text views in
 * the source view and assigns them to a ProductViewHolder. The lookups fail if any view is
 * missing, or if a typed one has the wrong class. unbind clears all five references once, and a
 * repeat call throws.
 */
package com.garvatro.citibike.ui.registration.selectproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class ProductViewHolder_ViewBinding implements Unbinder {
  private ProductViewHolder target;

  public ProductViewHolder_ViewBinding(ProductViewHolder target, View source) {
    this.target = target;

    // The card container is looked up as a plain View with no type check, unlike the four typed
    // lookups that follow.
    target.membershipContainer = Utils.findRequiredView(source, R.id.card_view, "field 'membershipContainer'");
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo_imageview, "field 'logo'", ImageView.class);
    target.membershipTitle = Utils.findRequiredViewAsType(source, R.id.membership_title_textview, "field 'membershipTitle'", TextView.class);
    target.membershipPrice = Utils.findRequiredViewAsType(source, R.id.membership_price_textview, "field 'membershipPrice'", TextView.class);
    target.membershipSubtitle = Utils.findRequiredViewAsType(source, R.id.membership_subtitle_textview, "field 'membershipSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.membershipContainer = null;
    target.logo = null;
    target.membershipTitle = null;
    target.membershipPrice = null;
    target.membershipSubtitle = null;
  }
}
