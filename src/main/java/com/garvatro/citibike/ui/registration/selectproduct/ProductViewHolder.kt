/*
 * Holds the views of one product card and fills them from a Product. ButterKnife binds the views
 * while the holder is built, so bindData works only after construction.
 */
package com.garvatro.citibike.ui.registration.selectproduct

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.garvatro.citibike.R

class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.logo_imageview)
    lateinit var logo: ImageView
    @BindView(R.id.card_view)
    lateinit var membershipContainer: View
    @BindView(R.id.membership_price_textview)
    lateinit var membershipPrice: TextView
    @BindView(R.id.membership_subtitle_textview)
    lateinit var membershipSubtitle: TextView
    @BindView(R.id.membership_title_textview)
    lateinit var membershipTitle: TextView

    init {
        // The lateinit views stay unset until this call, and touching them before it throws.
        ButterKnife.bind(this, itemView)
    }

    fun bindData(product: Product) {
        membershipTitle.text = product.productExtras.title ?: product.name
        membershipPrice.text = product.price
        // A null subtitle falls back to the product description.
        membershipSubtitle.text = product.productExtras.subTitle ?: product.description
        membershipContainer.tag = product.id
        // Glide loads the logo in the background using the view's context and cross-fades it in
        // once it arrives.
        Glide.with(logo.context)
                .load(product.productExtras.logoUrl)
                .crossFade()
                .into(logo)
    }
}
