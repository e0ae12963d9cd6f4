/*
 * Shows the detail screen for one product: it reads the product id from its arguments, asks the
 * presenter to load it each time it resumes, and fills the views when the presenter calls back
 * with onProductDetailsLoaded. Price figures arrive separately through setPrice after the screen
 * calls presenter.updateProduct with a bike count. The number of bikes comes from a row of toggle
 * buttons that is rebuilt on every load, and Join now passes that count with the product to the
 * presenter. The presenter is attached in onResume and detached in onPause. A listener on the
 * collapsing app bar re-tints the back icon when the bar collapses or expands.
 */
package com.garvatro.citibike.ui.registration.productdetail

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.extensions.setHeight
import com.garvatro.citibike.extensions.setColor
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.ui.registration.discount.DiscountFragment
import com.garvatro.citibike.ui.registration.productdetail.mvp.DaggerProductDetailFragmentComponent
import com.garvatro.citibike.ui.registration.productdetail.mvp.ProductDetailMVP
import com.garvatro.citibike.ui.registration.selectproduct.MoreDetailsBlock
import com.garvatro.citibike.ui.registration.selectproduct.Product
import com.garvatro.citibike.ui.registration.selectproduct.mvp.SelectProductComponent
import com.garvatro.citibike.ui.registration.signup.SignUpActivity
import com.garvatro.citibike.utils.BottomTopBlackGradient
import com.garvatro.citibike.utils.PriceUtils
import com.garvatro.citibike.utils.SubscriptionUtils
import com.garvatro.citibike.views.AppBarLayoutBehaviourExtension

import java.util.ArrayList
import java.util.Currency

import javax.inject.Inject

import kotlin.Pair

class ProductDetailFragment : BaseFragment(), ProductDetailMVP.View {
    @Inject
    lateinit var generalAnalyticsController: GeneralAnalyticsController

    @Inject
    lateinit var presenter: ProductDetailMVP.Presenter

    @Inject
    lateinit var configDataProvider: ConfigDataProvider

    @BindView(R.id.label_description)
    lateinit var descriptionLabel: TextView

    @BindView(R.id.label_subtitle)
    lateinit var subtitleLabel: TextView

    @BindView(R.id.label_price_detail)
    lateinit var priceDetailLabel: TextView

    @BindView(R.id.label_more_details_title)
    lateinit var moreDetailsTitleLabel: TextView

    @BindView(R.id.image_more_details)
    lateinit var moreDetailsImage: ImageView

    @BindView(R.id.more_details_1)
    lateinit var moreDetails1Layout: View
    @BindView(R.id.more_details_1_icon)
    lateinit var moreDetails1Icon: ImageView
    @BindView(R.id.more_details_1_title)
    lateinit var moreDetails1Title: TextView
    @BindView(R.id.more_details_1_desc)
    lateinit var moreDetails1Desc: TextView

    @BindView(R.id.more_details_2)
    lateinit var moreDetails2Layout: View
    @BindView(R.id.divider_more_2)
    lateinit var dividerMore2: View
    @BindView(R.id.more_details_2_icon)
    lateinit var moreDetails2Icon: ImageView
    @BindView(R.id.more_details_2_title)
    lateinit var moreDetails2Title: TextView
    @BindView(R.id.more_details_2_desc)
    lateinit var moreDetails2Desc: TextView

    @BindView(R.id.more_details_3)
    lateinit var moreDetails3Layout: View
    @BindView(R.id.divider_more_3)
    lateinit var dividerMore3: View
    @BindView(R.id.more_details_3_icon)
    lateinit var moreDetails3Icon: ImageView
    @BindView(R.id.more_details_3_title)
    lateinit var moreDetails3Title: TextView
    @BindView(R.id.more_details_3_desc)
    lateinit var moreDetails3Desc: TextView

    @BindView(R.id.divider_note)
    lateinit var dividerNote: View
    @BindView(R.id.more_details_note)
    lateinit var moreDetailsNote: View
    @BindView(R.id.more_details_note_desc)
    lateinit var moreDetailsNoteDesc: TextView

    @BindView(R.id.add_discount_code)
    lateinit var addDiscountCode: View

    @BindView(R.id.applied_discount_code)
    lateinit var appliedDiscountCode: View

    @BindView(R.id.discount_code)
    lateinit var discountCode: TextView

    @BindView(R.id.layout_price)
    lateinit var priceLayout: View

    @BindView(R.id.currency_before)
    lateinit var currencyBefore: TextView

    @BindView(R.id.currency_after)
    lateinit var currencyAfter: TextView

    @BindView(R.id.label_price_dollars)
    lateinit var priceDollarsLabel: TextView

    @BindView(R.id.label_price_cents)
    lateinit var priceCentsLabel: TextView

    @BindView(R.id.toggle_button_layout)
    lateinit var toggleButtonLayout: LinearLayout

    @BindView(R.id.spacing)
    lateinit var spacing: View

    @BindView(R.id.action_buttons_view)
    lateinit var actionButtonsView: View

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.toolbar_imageview)
    lateinit var toolbarImageView: ImageView

    @BindView(R.id.collapsing_toolbar)
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout

    @BindView(R.id.appbar)
    lateinit var appBarLayout: AppBarLayout

    @BindView(R.id.multi_bike_option)
    lateinit var multipleBikeOption: LinearLayout

    /**
     * Holds the current bike-count toggles in order. It is cleared and refilled with the layout on
     * every load, and the click listener walks it to uncheck the other options.
     */
    private val listMultipleBikes = ArrayList<ToggleButton>()
    private var product: Product? = null
    /**
     * The count that Join now sends. It stays at 1 unless the user taps a toggle.
     */
    private var selectedNumberOfBikes = 1
    /**
     * Tracks the colour now on the back icon so the offset listener re-tints only on a real
     * change. Starting at the collapsed colour means the first callback in the expanded state
     * switches the icon to white.
     */
    private var actionBarIconColor = R.color.primary
    private var collapsedActionBarIconColor = R.color.primary
    private var expandedActionBarIconColor = R.color.white

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_product_detail, container, false)
        // Binding must come before configureToolbar, which uses the bound appBarLayout and
        // toolbar.
        ButterKnife.bind(this, view)
        configureToolbar()
        return view
    }

    override fun onResume() {
        super.onResume()
        // The view is attached before the load request so the presenter's callbacks reach this
        // fragment. Since this runs on every resume, coming back from the discount screen or
        // sign-up reloads the product.
        presenter.onCreateView(this)
        loadProductDetails()
    }

    private fun loadProductDetails() {
        // With no argument, an empty id is passed on and the presenter decides the outcome.
        val productId = arguments?.getString(PRODUCT_ID) ?: emptyString()
        presenter.loadProductDetails(productId)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the attach in onResume.
        presenter.onDestroyView()
    }

    override fun productNotFound() {
        // Loading failed, so the user sees a toast and the whole hosting activity closes.
        Toast.makeText(context, "Something went wrong. Please try again.", Toast.LENGTH_LONG).show()
        activity?.finish()
    }

    override fun onProductDetailsLoaded(product: Product, giftCodeName: String, giftCodeDetail: String) {
        this.product = product
        val productExtras = product.productExtras
        val v2 = productExtras.v2
        // This runs on every load, including the reload after a discount code is removed.
        generalAnalyticsController.logECommerceEventsChooseAPass(productExtras.title)
        collapsingToolbarLayout.title = productExtras.title
        subtitleLabel.text = productExtras.subTitle
        showLogo(productExtras.logoUrl)
        // Pricing is recalculated for one bike on every load, and the toggles are rebuilt
        // unchecked, so the choice that Join now buys goes back to one bike too.
        selectedNumberOfBikes = 1
        presenter.updateProduct(product, 1)
        showGiftCode(giftCodeName, giftCodeDetail)
        // Update more details section
        val moreDetailsBlock1 = v2.moreDetailsBlock1
        val moreDetailsBlock2 = v2.moreDetailsBlock2
        val moreDetailsBlock3 = v2.moreDetailsBlock3
        val moreDetailsNoteText = v2.moreDetailsNote
        priceDetailLabel.text = v2.priceDetail
        descriptionLabel.text = v2.longDescription
        moreDetailsTitleLabel.text = v2.moreDetailsTitle
        setMoreDetailsImageUrl(v2.moreDetailsImageURL)
        setMoreDetailsBlock(moreDetailsBlock1, null, moreDetails1Layout, moreDetails1Icon, moreDetails1Title, moreDetails1Desc)
        setMoreDetailsBlock(moreDetailsBlock2, dividerMore2, moreDetails2Layout, moreDetails2Icon, moreDetails2Title, moreDetails2Desc)
        setMoreDetailsBlock(moreDetailsBlock3, dividerMore3, moreDetails3Layout, moreDetails3Icon, moreDetails3Title, moreDetails3Desc)
        // A null or an empty note hides both the note and its divider.
        val hasNoteText = !moreDetailsNoteText.isNullOrEmpty()
        dividerNote.visible(hasNoteText)
        moreDetailsNote.visible(hasNoteText)
        moreDetailsNoteDesc.text = moreDetailsNoteText
        showMultipleBikeOption(product)
    }

    private fun showMultipleBikeOption(product: Product) {
        val maximumNumberOfConcurrentBikes = product.maximumNumberOfConcurrentBikes
        val isMultipleBikeOption = maximumNumberOfConcurrentBikes > 1
        // Per-bike amounts use the price of the first configuration only, so the product must have
        // at least one.
        val configuration = product.configurations[0]
        val price = configuration.price
        listMultipleBikes.clear()
        toggleButtonLayout.removeAllViews()
        val inflater = layoutInflater
        var toggleButton: ToggleButton? = null
        var text = R.string.subscription_multiple_bikes_price_more
        if (isMultipleBikeOption) {
            // Sample: with a maximum of 3 and a price of 1500, index 1 uses the first-style layout
            // and the single-bike string with 1500. Index 2 uses the middle layout with 3000, and
            // index 3 the last layout with 4500. A maximum of 1 or less adds no toggles and hides
            // the section.
            for (index in 1..maximumNumberOfConcurrentBikes) {
                if (index == 1) //first
                {
                    toggleButton = inflater.inflate(R.layout.toggle_button_option_first, toggleButtonLayout, false) as ToggleButton
                    text = R.string.subscription_multiple_bikes_price_one
                } else if (index == maximumNumberOfConcurrentBikes) //last
                {
                    toggleButton = inflater.inflate(R.layout.toggle_button_option_last, toggleButtonLayout, false) as ToggleButton
                    text = R.string.subscription_multiple_bikes_price_more
                } else //between
                {
                    toggleButton = inflater.inflate(R.layout.toggle_button_option_middle, toggleButtonLayout, false) as ToggleButton
                    text = R.string.subscription_multiple_bikes_price_more
                }
                toggleButton.setOnClickListener(onClickListener)
                val amount = index * price
                val strPrice = PriceUtils.getPriceStringWithMaybeDecimal(amount, configDataProvider.getCurrencyCode())
                val stringOption = resources.getString(
                        text, index, strPrice)
                toggleButton.text = stringOption
                toggleButton.textOn = stringOption
                toggleButton.textOff = stringOption
                toggleButton.isChecked = false
                // The click listener reads this index back to get the selected bike count.
                toggleButton.tag = index
                toggleButtonLayout.addView(toggleButton)
                listMultipleBikes.add(toggleButton)
            }
        }
        multipleBikeOption.visible(isMultipleBikeOption)
        addPadding()
    }

    private fun addPadding() {
        // A MeasureSpec of 0 is UNSPECIFIED, so measuredHeight is the buttons' natural height.
        // Sample: 168 px at density 3 gives 56, and 4 × 56 = 224 is passed to setHeight.
        actionButtonsView.measure(0, 0)
        val actionButtonViewHeight = actionButtonsView.measuredHeight / this.resources.displayMetrics.density
        val actionButtonViewHeightInt = actionButtonViewHeight.toInt()
        val actionButtonViewHeightIntDouble = actionButtonViewHeightInt * 4
        spacing.setHeight(actionButtonViewHeightIntDouble)
    }

    @OnClick(R.id.add_discount_code)
    fun onAddDiscountCodeClick() {
        // Replaces this fragment in R.id.container with the discount screen for the same product
        // id. The back stack entry lets back return here, and onResume then reloads.
        fragmentManager?.beginTransaction()?.replace(R.id.container, DiscountFragment.newInstance(arguments?.getString(PRODUCT_ID) ?: emptyString()))?.addToBackStack(null)?.commit()
    }

    @OnClick(R.id.remove_discount_code)
    fun onRemoveDiscountCodeClick() {
        // The reload brings the gift-code views and the price back to their state with no
        // discount.
        presenter.removeDiscountCode()
        loadProductDetails()
    }

    private fun showGiftCode(giftCodeName: String, giftCodeDetail: String? = null) {
        // The add and applied views are mutually exclusive, keyed on whether a code name is
        // present. The applied text is still set when the name is empty.
        addDiscountCode.visible(giftCodeName.isEmpty())
        appliedDiscountCode.visible(giftCodeName.isNotEmpty())
        discountCode.text = getString(R.string.subscription_details_promo_applied, giftCodeName, giftCodeDetail)
    }

    private val onClickListener: View.OnClickListener
        get() {
            // Each read of this property builds a new listener, but every instance shares
            // listMultipleBikes and selectedNumberOfBikes. ToggleButton flips its own state before
            // the listener runs, so clearing all toggles and then forcing the tapped one on leaves
            // exactly one checked, even when the tapped one was already checked.
            return View.OnClickListener { view ->
                for (toggle in listMultipleBikes) {
                    toggle.isChecked = false
                }
                val selectedToggle = view as ToggleButton
                selectedToggle.isChecked = true
                // The tag holds the Int index set while the toggles were built.
                selectedNumberOfBikes = Integer.parseInt(selectedToggle.tag.toString())
                // The presenter recomputes the price for the new count and reports it back through
                // setPrice.
                if (product != null) presenter.updateProduct(product!!, selectedNumberOfBikes)
            }
        }

    @OnClick(R.id.join_now)
    fun onJoinClick() {
        // Before a product has loaded, the tap does nothing.
        if (product != null) {
            val productPurchase = Pair<Product, Int>(product!!, selectedNumberOfBikes)
            // The selection is handed to the presenter before sign-up starts.
            presenter.selectProduct(productPurchase)
            startActivity(SignUpActivity.newIntent(activity))
        }
    }

    private fun showLogo(url: String) {
        Glide.with(this)
                .load(url)
                .transform(context?.let { BottomTopBlackGradient(it) })
                .crossFade()
                .into(object : SimpleTarget<GlideDrawable>() {
                    override fun onResourceReady(resource: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>) {
                        toolbarImageView.setImageDrawable(resource)
                        val intrinsicHeight = resource.intrinsicHeight
                        val intrinsicWidth = resource.intrinsicWidth
                        // Scales the bar height to the screen width while keeping the image's
                        // aspect ratio. The multiply comes before the integer divide to keep
                        // precision: a 600×300 image on a 1080 px wide screen gives 300 × 1080 /
                        // 600 = 540.
                        val height = intrinsicHeight * resources.displayMetrics.widthPixels / intrinsicWidth
                        appBarLayout.setHeight(height)
                    }
                })
    }

    override fun setPrice(priceInCents: Int) {
        // The cents label is hidden when the cents part is 0. When it is shown it is padded to two
        // digits, so 5 becomes "05".
        val priceDollarsCents = SubscriptionUtils.getPriceDollarsCents(priceInCents)
        val dollars = priceDollarsCents.first
        val cents = priceDollarsCents.second
        priceLayout.visible(true)
        priceCentsLabel.visible(cents > 0)
        priceDollarsLabel.text = dollars.toString()
        priceCentsLabel.text = cents.toString().padStart(2, '0')
        // enable currency view.
        val currency = SubscriptionUtils.getPrice(product, configDataProvider.getCurrencyCode())
        currency?.let { enableCurrency(it) }
    }

    private fun enableCurrency(price: String) {
        val instance = Currency.getInstance(configDataProvider.getCurrencyCode())
        val symbol = instance.symbol

        // A symbol at index 0 goes in the view before the amount. In every other case, including a
        // symbol missing from the string, it goes in the view after. Sample: "$12" goes before.
        if (price.indexOf(symbol) == 0) {
            currencyBefore.visible(true)
            currencyAfter.visible(false)
            currencyBefore.text = symbol
        } else {
            currencyBefore.visible(false)
            currencyAfter.visible(true)
            currencyAfter.text = symbol
        }
    }

    /**
     * Fills a more details block, or hides it together with its optional divider
     * when the block has no icon, title or description.
     * The divider can be null.
     *
     * @param infoBlock   more details block
     * @param blockLayout layout of the block
     */
    private fun setMoreDetailsBlock(infoBlock: MoreDetailsBlock?, divider: View?, blockLayout: View?, icon: ImageView?, title: TextView?, desc: TextView?) {
        val iconStr = infoBlock?.icon
        val titleStr = infoBlock?.title
        val descStr = infoBlock?.desc
        // A block missing any of its three parts is hidden entirely, along with its divider.
        // Passing a null divider, as for the first block, skips that step.
        if (iconStr == null || titleStr == null || descStr == null) {
            //not show
            divider?.visible(false)
            blockLayout?.visible(false)
            desc?.visible(false)
            return
        }
        // Only the three known icon names map to drawables; any other name leaves the id at 0.
        var iconId = 0
        when (iconStr) {
            "bike" -> iconId = R.drawable.ic_bike_detailpage
            "calendar" -> iconId = R.drawable.ic_calendar_detailpage
            "clock" -> iconId = R.drawable.ic_fastclock_detailpage
        }
        icon?.setImageResource(iconId)
        // Every block icon is tinted with the primary colour.
        icon?.setColorFilter(resources.getColor(R.color.primary))
        title?.text = titleStr
        desc?.text = descStr
    }

    private fun setMoreDetailsImageUrl(imageUrl: String) {
        // An empty URL hides the image and skips the Glide request.
        val hasData = imageUrl.isNotEmpty()
        moreDetailsImage.visible(hasData)
        if (hasData) {
            val request = Glide
                    .with(this)
                    .load(imageUrl)
                    .centerCrop()
                    .crossFade()
            request.into(moreDetailsImage)
        }
    }

    /**
     * Add listener to appBarLayout
     * when toolbar is collapsed, the icon color will change to primary color, otherwise white color
     */
    private fun configureToolbar() {
        // The bar starts expanded with its scroll behaviour enabled and animated.
        setAppBarExpandable(true, true, true)
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // The bar counts as collapsed only when the offset's magnitude equals the full
                // scroll range. With a range of 400, an offset of -400 is collapsed and -399 is
                // not.
                val isCollapsed = (Math.abs(verticalOffset) - appBarLayout!!.totalScrollRange) == 0
                // Comparing against the tracked colour keeps each scroll tick from reloading the
                // drawable.
                if (isCollapsed && actionBarIconColor != collapsedActionBarIconColor) {
                    actionBarIconColor = collapsedActionBarIconColor
                    changeActionBarIcon(R.drawable.ic_back)
                } else if (!isCollapsed && actionBarIconColor != expandedActionBarIconColor) {
                    actionBarIconColor = expandedActionBarIconColor
                    changeActionBarIcon(R.drawable.ic_back)
                }
            }
        })
    }

    private fun changeActionBarIcon(drawableID: Int) {
        val icon: Drawable? = context?.let { ContextCompat.getDrawable(it, drawableID) }
        // The tint reads actionBarIconColor, so callers update that field before calling this.
        icon?.let { it.setColor(context, actionBarIconColor) }
        toolbar.navigationIcon = icon
        // Back pops this fragment's back stack instead of finishing the activity.
        toolbar.setNavigationOnClickListener { fragmentManager?.popBackStack() }
    }

    private fun setAppBarExpandable(visible: Boolean, expanded: Boolean, animate: Boolean) {
        // The bar expands only when it is both visible and expanded.
        val shown = visible && expanded
        appBarLayout.setExpanded(shown, animate)

        // The nullable cast lets a missing behaviour be skipped. The behaviour's enabled flag
        // follows visibility.
        val behavior = (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayoutBehaviourExtension?
        behavior?.enabled = visible
        context?.let {
            // A transparent toolbar lets the logo image behind it show through.
            toolbar.setBackgroundColor(ContextCompat.getColor(it, android.R.color.transparent))
        }
    }

    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule, savedInstanceState: Bundle?) {
        // The activity component is cast to SelectProductComponent, whose component fills the
        // three @Inject fields.
        DaggerProductDetailFragmentComponent.builder()
                .selectProductComponent(baseActivityComponent as SelectProductComponent?)
                .build()
                .inject(this)
    }

    companion object {
        /**
         * The single argument key, shared by newInstance, loadProductDetails and the discount
         * navigation.
         */
        private val PRODUCT_ID = "product_id"

        fun newInstance(productId: String): ProductDetailFragment {
            val bundle = Bundle()
            bundle.putString(PRODUCT_ID, productId)
            val productDetailFragment = ProductDetailFragment()
            productDetailFragment.arguments = bundle
            return productDetailFragment
        }
    }
}
