/*
 * Supplies the TakeOverListener from TakeOverActivityModule. It needs no other dependency, so
 * get() simply calls the module and checks the result.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.ui.takeover.TakeOverListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TakeOverActivityModule_ProvideTakeOverListener$polaris_melbourneProdReleaseFactory implements Factory<TakeOverListener> {
    private final TakeOverActivityModule module;

    public TakeOverActivityModule_ProvideTakeOverListener$polaris_melbourneProdReleaseFactory(TakeOverActivityModule module) {  
        this.module = module;
    }

    @Override 
    public TakeOverListener get() {  
        // A null listener from the module throws NullPointerException here, instead of failing
        // later in whatever receives it.
        return Preconditions.checkNotNull(module.provideTakeOverListener$polaris_melbourneProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TakeOverListener> create(TakeOverActivityModule module) {  
        return new TakeOverActivityModule_ProvideTakeOverListener$polaris_melbourneProdReleaseFactory(module);
    }
}
