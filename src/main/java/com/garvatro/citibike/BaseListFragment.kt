package com.garvatro.citibike

import android.os.Bundle
import android.support.v4.app.ListFragment
import android.view.View

import butterknife.ButterKnife

import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule

/**
 * List counterpart of BaseFragment.
 */
abstract class BaseListFragment : ListFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectComponent((activity as BaseActivity).activityComponent, FragmentModule(this), savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
    }

    protected open fun injectComponent(baseActivityComponent: BaseActivityComponent,
                                       fragmentModule: FragmentModule,
                                       savedInstanceState: Bundle?) {
    }
}
