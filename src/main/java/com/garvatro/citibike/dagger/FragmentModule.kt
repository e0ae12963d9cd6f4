/*
 * Exposes the wrapped fragment's parent and child FragmentManagers, each created once per
 * FragmentScope component.
 */
package com.garvatro.citibike.dagger

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import dagger.Module
import dagger.Provides

@Module
class FragmentModule(private val fragment: Fragment) {

    @Provides
    @FragmentScope
    fun provideFragmentManager(): FragmentManager? {
        return fragment.fragmentManager
    }

    @Provides
    @FragmentScope
    fun provideChildFragmentManager(): FragmentManager {
        return fragment.childFragmentManager
    }

}
