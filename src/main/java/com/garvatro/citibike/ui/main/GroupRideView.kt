/*
 * Drives the two group-ride bottom sheets, one for when a group ride can be used and one for when
 * it can be bought, plus a dimming overlay behind them. onCreateView must run first, because it
 * binds the views and sets up both sheet behaviours that the other methods use. Both sheets share
 * one callback, which fades the overlay in while a sheet slides and hides it when a sheet
 * collapses.
 */
package com.garvatro.citibike.ui.main

import android.content.Context
import android.support.design.widget.BottomSheetBehavior
import android.util.Log
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.garvatro.citibike.R
import com.garvatro.citibike.extensions.collapse
import com.garvatro.citibike.extensions.expand
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.models.ProductDetail

class GroupRideView {
    @BindView(R.id.group_ride_can_use_bottom_sheet) lateinit var canUseBottomSheet: View
    @BindView(R.id.group_ride_can_buy_bottom_sheet) lateinit var canBuyBottomSheet: View
    @BindView(R.id.background) lateinit var backgroundOverlay: View
    @BindView(R.id.group_ride_guest) lateinit var groupRideNumOfGuests: TextView

    private lateinit var canUseSheetBehavior: BottomSheetBehavior<View>
    private lateinit var canBuySheetBehavior: BottomSheetBehavior<View>

    private var context: Context? = null
    private lateinit var view: View
    private lateinit var presenter: MainMVP.Presenter

    /**
     * Calling another public method before this one throws, since the bound views and sheet
     * behaviours are lateinit.
     */
    fun onCreateView(context: Context, view: View, presenter: MainMVP.Presenter) {
        this.context = context
        this.view = view
        this.presenter = presenter
        ButterKnife.bind(this, view)

        initBottomSheets()
    }

    private fun initBottomSheets() {
        canUseSheetBehavior = BottomSheetBehavior.from(canUseBottomSheet)
        canBuySheetBehavior = BottomSheetBehavior.from(canBuyBottomSheet)
        // A peek height of zero hides the collapsed sheet fully, so each sheet shows only when
        // expanded.
        canUseSheetBehavior.peekHeight = 0
        canBuySheetBehavior.peekHeight = 0
        canUseSheetBehavior.setBottomSheetCallback(sheetCallback)
        canBuySheetBehavior.setBottomSheetCallback(sheetCallback)
    }

    /**
     * This is initialised at construction, so it already exists when initBottomSheets registers it
     * later.
     */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            backgroundOverlay.visible(true)
            // Halving caps the overlay at 0.5 alpha: an offset of 1 (fully expanded) gives 0.5,
            // and an offset of 0.4 gives 0.2.
            backgroundOverlay.alpha = slideOffset / 2
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED)
                backgroundOverlay.visible(false)
        }
    }

    @OnClick(R.id.group_ride_close)
    fun onCloseClick() {
        canUseSheetBehavior.collapse()
    }

    fun showCanUseSheet(guestCount: Int) {
        val text = when {
            // Any count other than 1, including 0, takes the plural string with the count filled
            // in. If context is null, the label gets null.
            guestCount != 1 -> context?.getString(R.string.group_ride_one_time_ride_multiple_guests, guestCount.toString())
            else -> context?.getString(R.string.group_ride_one_time_ride_single_guest)
        }
        groupRideNumOfGuests.text = text
        canUseBottomSheet.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        canUseSheetBehavior.expand()
    }

    fun showCanBuySheet() {
        canBuyBottomSheet.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        canBuySheetBehavior.expand()
        // loadingPurchaseDetails runs when the subscription starts. An error collapses the buy
        // sheet again, which undoes the expand above.
        presenter.groupRideProductDetail
            .doOnSubscribe { loadingPurchaseDetails() }
            .subscribe({ onDetailsLoaded(it) }, { onError() })
    }

    private fun loadingPurchaseDetails() {
    }

    private fun onDetailsLoaded(detail: ProductDetail) {
        Log.d("TAG", detail.toString())
    }

    private fun onError() {
        canBuySheetBehavior.collapse()
    }
}
