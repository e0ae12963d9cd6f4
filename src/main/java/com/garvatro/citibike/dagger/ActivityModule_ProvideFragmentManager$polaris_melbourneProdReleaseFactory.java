/*
 * Hands out the FragmentManager from the module's FragmentManager method, calling it again on each
 * get().
 */
package com.garvatro.citibike.dagger;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideFragmentManager$polaris_melbourneProdReleaseFactory implements Factory<FragmentManager> {
    private final ActivityModule module;

    public ActivityModule_ProvideFragmentManager$polaris_melbourneProdReleaseFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public FragmentManager get() {
        // A null FragmentManager is not passed on; it throws a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(module.provideFragmentManager$polaris_melbourneProdRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only wraps the module; nothing is fetched until get() is called.
     */
    public static Factory<FragmentManager> create(ActivityModule module) {
        return new ActivityModule_ProvideFragmentManager$polaris_melbourneProdReleaseFactory(module);
    }
}
