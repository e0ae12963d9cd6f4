/*
 * Hands out Resources by asking the stored ActivityModule on every get() call, caching nothing and
 * throwing NullPointerException if the module returns null.
 */
package com.garvatro.citibike.dagger;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for generating instances of {@link Resources} via the {@link ActivityModule}'s
 * {provideResources()} method.
 */
public final class ActivityModule_ProvideResourcesFactory implements Factory<Resources> {
    private final ActivityModule module;

    public ActivityModule_ProvideResourcesFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Resources get() {
        return Preconditions.checkNotNull(module.provideResources(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A static route equivalent to the constructor, returning the factory typed as
     * Factory<Resources> so callers need not name this class.
     */
    public static Factory<Resources> create(ActivityModule module) {
        return new ActivityModule_ProvideResourcesFactory(module);
    }
}
