package com.garvatro.citibike

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import butterknife.ButterKnife
import butterknife.Unbinder

import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.helpers.ErrorHelper

/**
 * Base of the app's fragments: injected from the host activity's component in onCreate, views bound
 * once the view exists.
 */
abstract class BaseFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectComponent((activity as BaseActivity).activityComponent, FragmentModule(this), savedInstanceState)
    }

    private var unbinder: Unbinder? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    /** True between onViewCreated and onDestroyView. */
    fun isViewCreated(): Boolean = view != null

    protected open fun injectComponent(baseActivityComponent: BaseActivityComponent,
                                       fragmentModule: FragmentModule,
                                       savedInstanceState: Bundle?) {
    }

    /**
     * Shown through the host activity; nothing is shown while detached.
     */
    open fun showError(error: PolarisException) {
        activity?.let { ErrorHelper.showPolarisException(it, error) }
    }
}
