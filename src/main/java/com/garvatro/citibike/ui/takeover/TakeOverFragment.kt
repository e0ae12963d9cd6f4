/*
 * Shows a take-over image and forwards its continue and close buttons to the injected presenter.
 * Once the view exists, it hands itself to the presenter and then passes the TakeOver from its
 * arguments. The presenter calls setView with the image URL, and Glide loads that URL into the
 * image view. Glide requests pause and resume along with the fragment.
 */
package com.garvatro.citibike.ui.takeover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import butterknife.BindView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.DaggerTakeOverFragmentComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.dagger.TakeOverActivityComponent
import com.garvatro.citibike.models.TakeOver
import javax.inject.Inject

class TakeOverFragment : BaseFragment(), TakeOverMVP.View {

    @BindView(R.id.take_over_image)
    lateinit var imageView: ImageView

    @Inject
    lateinit var presenter: TakeOverMVP.Presenter
    /**
     * The host activity's component must be a TakeOverActivityComponent; under any other host this
     * cast throws ClassCastException.
     */
    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule, savedInstanceState: Bundle?) {
        DaggerTakeOverFragmentComponent.builder()
                .takeOverActivityComponent(baseActivityComponent as TakeOverActivityComponent)
                .build()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_take_over, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps this instance, and with it the injected presenter, across configuration changes.
        retainInstance = true
        val takeOver = arguments?.getSerializable(EXTRA_TAKE_OVER) as TakeOver
        // The view must be attached first. Otherwise setTakeOver finds no view and the image never
        // loads.
        presenter.onCreateView(this)
        presenter.setTakeOver(takeOver)
    }

    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequestsRecursive()
    }

    override fun onPause() {
        super.onPause()
        Glide.with(this).pauseRequestsRecursive()
    }

    override fun setView(imageURL: String?) {
        Glide.with(this)
                .load(imageURL)
                .into(imageView)
    }

    @OnClick(R.id.placeholder_button_continue)
    fun onContinue() {
        presenter.onContinue()
    }

    @OnClick(R.id.placeholder_button_close)
    fun onClose() {
        presenter.onClose()
    }

    companion object {
        const val EXTRA_TAKE_OVER = "take_over"
        /**
         * A null takeOver is stored as it is, and the non-null cast in onViewCreated then throws.
         */
        fun newInstance(takeOver: TakeOver?): TakeOverFragment {
            val bundle = Bundle()
            val takeOverFragment = TakeOverFragment()
            bundle.putSerializable(EXTRA_TAKE_OVER, takeOver)
            takeOverFragment.arguments = bundle
            return takeOverFragment
        }
    }
}
