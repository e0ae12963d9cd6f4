/*
 * Gives a ListFragment the same lifecycle as BaseFragment: it injects from the host activity's
 * component in onCreate, binds views in onViewCreated and unbinds them in onDestroyView.
 */
package com.garvatro.citibike

import android.os.Bundle
import android.support.v4.app.ListFragment
import android.view.View

import butterknife.ButterKnife
import butterknife.Unbinder

import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule

/**
 * List counterpart of BaseFragment.
 */
abstract class BaseListFragment : ListFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host is cast to BaseActivity, so attaching to any other activity throws. The
        // component is already set because BaseActivity assigns it before calling super.onCreate,
        // which is where fragments are restored.
        injectComponent((activity as BaseActivity).activityComponent, FragmentModule(this), savedInstanceState)
    }

    private var unbinder: Unbinder? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
    }

    override fun onDestroyView() {
        // Unbinds before super so the bound view fields are cleared while the view still exists.
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    protected open fun injectComponent(baseActivityComponent: BaseActivityComponent,
                                       fragmentModule: FragmentModule,
                                       savedInstanceState: Bundle?) {
    }
}
