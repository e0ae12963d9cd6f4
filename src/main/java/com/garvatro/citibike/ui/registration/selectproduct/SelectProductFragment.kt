/*
 * Shows the list of products to choose from and opens the detail screen for the one tapped. After
 * the view is created, it shows placeholder rows and passes itself to the presenter. The presenter
 * then drives it through the View callbacks: a location permission check, a loading overlay, and
 * then either the loaded products or an error that closes the activity. Taps arrive as an Rx
 * stream from the adapter and are handled only between onResume and onPause. A deep-link
 * subscription id in the arguments makes the matching product open on its own once the list loads.
 */
package com.garvatro.citibike.ui.registration.selectproduct

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import butterknife.BindDrawable
import butterknife.BindView
import javax.inject.Inject
import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.extensions.safeUnsubscribe
import com.garvatro.citibike.extensions.setColor
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.ui.registration.productdetail.ProductDetailFragment
import com.garvatro.citibike.ui.registration.selectproduct.mvp.DaggerSelectProductFragmentComponent
import com.garvatro.citibike.ui.registration.selectproduct.mvp.SelectProductComponent
import com.garvatro.citibike.ui.registration.selectproduct.mvp.SelectProductMVP
import rx.Subscription

class SelectProductFragment : BaseFragment(), SelectProductMVP.View {

    @Inject lateinit var presenter: SelectProductMVP.Presenter

    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.recyclerview) lateinit var recyclerView: RecyclerView
    @BindView(R.id.loading_view) lateinit var loadingView: View

    @BindDrawable(R.drawable.ic_back) lateinit var backIcon: Drawable

    private val permissionsRequired = arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
    /**
     * Created once with an empty list, and set on the RecyclerView only when products arrive,
     * where it replaces the placeholder adapter.
     */
    private val productAdapter = ProductListAdapter(emptyList())

    /**
     * Subscribed in each onResume and unsubscribed in onPause, so taps are handled only while the
     * fragment is resumed.
     */
    private var clickSubscription: Subscription? = null

    @BindDrawable(R.drawable.img_loading_box)
    lateinit var placeHolder: Drawable

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.setHasFixedSize(true)
        // Shows NUM_OF_PLACE_HOLDERS (4) placeholder rows until onProductsLoaded swaps the
        // adapter.
        recyclerView.adapter = PlaceHolderListAdapter(placeHolder, NUM_OF_PLACE_HOLDERS)
        presenter.onCreateView(this)
    }

    override fun onResume() {
        super.onResume()
        configureToolbar()
        // The empty error handler ignores any error on the click stream.
        clickSubscription = productAdapter.itemClickObservable()
                .subscribe({ product -> onItemClick(product) }, {})
    }

    override fun onPause() {
        super.onPause()
        clickSubscription?.safeUnsubscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
    }

    override fun getIntentExtra(): String {
        // Reads only the entry-point argument. Fragments built with newInstance or the deep-link
        // factory return an empty string here.
        return arguments?.getString(SelectProductActivity.ENTRY_POINT_EXTRA) ?: emptyString()
    }

    override fun checkLocationPermissions() {
        // The request is skipped only when both coarse and fine location are granted; if either is
        // missing, both are requested together.
        if (ContextCompat.checkSelfPermission(context!!, ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context!!, ACCESS_FINE_LOCATION) == PERMISSION_GRANTED) {
            presenter.onPermissionsChecked()
        }
        else {
            requestPermissions(permissionsRequired, LOCATION_PERMISSION_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Calls the presenter whatever the request code or grant results, so the flow continues
        // after the dialog either way.
        presenter.onPermissionsChecked()
    }

    override fun showLoadingInterstitial() {
        loadingView.visible(true)
    }

    override fun onProductsLoaded(products: List<Product>) {
        recyclerView.adapter = productAdapter
        productAdapter.updateProducts(products)
        loadingView.visible(false)
        // Runs after the list is in place, so a deep-linked detail screen opens on top of it and
        // back returns to the list.
        autoSelectProductIfDeepLink(products)
    }

    override fun onError() {
        Toast.makeText(context, "Something went wrong. Please try again.", Toast.LENGTH_LONG).show()
        loadingView.visible(false)
        // Finishes the host activity, so an error always leaves the selection screen.
        activity?.finish()
    }

    private fun autoSelectProductIfDeepLink(products: List<Product>) {

        // Takes the first product whose id equals the deep-link argument. An id missing from the
        // loaded list opens nothing and leaves the list on screen.
        val product = products.firstOrNull {
           it.id == arguments?.getString("subscription_id")
        }

        product?.let {
            onItemClick(product)
        }

    }


    private fun onItemClick(product: Product) {

        // Swaps this list for the detail screen in the activity's container and records the change
        // on the back stack, so back returns to the list.
        fragmentManager?.beginTransaction()
                ?.replace(R.id.container, ProductDetailFragment.newInstance(product.id))
                ?.addToBackStack(null)
                ?.commit()
    }


    private fun configureToolbar() {
        val wrappedDrawable = backIcon

        // Tints the injected back icon black on every resume. The navigation button finishes the
        // whole activity rather than popping a fragment.
        wrappedDrawable.setColor(activity as Context, R.color.black)

        toolbar.navigationIcon = wrappedDrawable
        toolbar.setNavigationOnClickListener { activity?.finish() }
    }

    override fun injectComponent(
        baseActivityComponent: BaseActivityComponent,
        baseFragmentModule: FragmentModule,
        savedInstanceState: Bundle?
    ) {
        // The cast requires the host's component to be a SelectProductComponent, which
        // SelectProductActivity.createActivityComponent supplies.
        DaggerSelectProductFragmentComponent.builder()
                .selectProductComponent(baseActivityComponent as SelectProductComponent)
                .build()
                .inject(this)
    }

    companion object {

        const val NUM_OF_PLACE_HOLDERS = 4
        const val LOCATION_PERMISSION_REQUEST_CODE = 200

        fun newInstance(): SelectProductFragment {
            return SelectProductFragment()
        }

        fun newInstanceWithExtra(extra: String): SelectProductFragment {
            val args = Bundle()
            val fragment = SelectProductFragment()
            args.putString(SelectProductActivity.ENTRY_POINT_EXTRA, extra)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceWithDeepLinkExtra(deepLinkExtra: String): SelectProductFragment {
            val args = Bundle()
            val fragment = SelectProductFragment()
            // Uses the same subscription_id key that autoSelectProductIfDeepLink reads back.
            args.putString("subscription_id", deepLinkExtra)
            fragment.arguments = args
            return fragment
        }
    }

}
