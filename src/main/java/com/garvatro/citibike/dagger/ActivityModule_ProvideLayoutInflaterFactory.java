package com.garvatro.citibike.dagger;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a LayoutInflater by passing a Context from contextProvider to the module's
 * provideLayoutInflater.
 */
public final class ActivityModule_ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
    private final ActivityModule module;

    private final Provider<Context> contextProvider;

    public ActivityModule_ProvideLayoutInflaterFactory(ActivityModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public LayoutInflater get() {
        // A Context is resolved on every call before the module is asked, so the inflater follows
        // whatever Context that provider returns at that moment. A null inflater throws a
        // NullPointerException with the message given.
        return Preconditions.checkNotNull(module.provideLayoutInflater(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores the module and the provider; no Context is requested here.
     */
    public static Factory<LayoutInflater> create(ActivityModule module, Provider<Context> contextProvider) {
        return new ActivityModule_ProvideLayoutInflaterFactory(module, contextProvider);
    }
}
