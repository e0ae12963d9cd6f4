/*
 * Supplies the TakeOver presenter. Each get() obtains a TakeOverListener from its provider and
 * passes it to the module's presenter method, so building the presenter also resolves the listener
 * dependency every time.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.ui.takeover.TakeOverListener;
import com.garvatro.citibike.ui.takeover.TakeOverMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TakeOverActivityModule_ProvideTakeOverPresenter$polaris_melbourneProdReleaseFactory implements Factory<TakeOverMVP.Presenter> {
    private final TakeOverActivityModule module;

    private final Provider<TakeOverListener> takeOverListenerProvider;

    public TakeOverActivityModule_ProvideTakeOverPresenter$polaris_melbourneProdReleaseFactory(TakeOverActivityModule module, Provider<TakeOverListener> takeOverListenerProvider) {  
        this.module = module;
        this.takeOverListenerProvider = takeOverListenerProvider;
    }

    @Override 
    public TakeOverMVP.Presenter get() {  
        // The listener is fetched before the module runs. If either the listener provider or the
        // module throws, no presenter is returned, and a null presenter throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideTakeOverPresenter$polaris_melbourneProdRelease(takeOverListenerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This only stores the module and the listener provider, so nothing is resolved until get() is
     * called.
     */
    public static Factory<TakeOverMVP.Presenter> create(TakeOverActivityModule module, Provider<TakeOverListener> takeOverListenerProvider) {  
        return new TakeOverActivityModule_ProvideTakeOverPresenter$polaris_melbourneProdReleaseFactory(module, takeOverListenerProvider);
    }
}
