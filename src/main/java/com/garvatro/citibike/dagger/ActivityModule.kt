/*
 * Exposes one AppCompatActivity to the Dagger graph as Activity, Context and Resources, plus its
 * support FragmentManager and a LayoutInflater. Context and Resources carry the ForActivity
 * qualifier, so they do not clash with the ForApplication Context that AppModule binds.
 */
package com.garvatro.citibike.dagger

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater

import dagger.Module
import dagger.Provides

/**
 * Dagger Activity level dependency module
 */
@Module
class ActivityModule(private val mActivity: AppCompatActivity) {

    @ActivityScope
    @Provides
    fun provideActivity(): Activity {
        return mActivity
    }

    @ForActivity
    @Provides
    fun provideResources(): Resources {
        return mActivity.resources
    }

    @ForActivity
    @Provides
    fun provideContext(): Context {
        return mActivity
    }

    @ActivityScope
    @Provides
    internal fun provideFragmentManager(): FragmentManager {
        return mActivity.supportFragmentManager
    }

    /**
     * Built from the ForActivity Context, which is the activity itself, so views it inflates take
     * the activity's theme.
     */
    @ActivityScope
    @Provides
    fun provideLayoutInflater(@ForActivity context: Context): LayoutInflater {
        return LayoutInflater.from(context)
    }
}
