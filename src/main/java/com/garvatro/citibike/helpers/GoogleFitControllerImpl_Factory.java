/*
 * Builds a GoogleFitControllerImpl from an Android Context provider. Each get() reads the Context
 * and returns a new controller, so no instance is cached here.
 */
package com.garvatro.citibike.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleFitControllerImpl_Factory implements Factory<GoogleFitControllerImpl> {
    private final Provider<Context> contextProvider;

    public GoogleFitControllerImpl_Factory(Provider<Context> contextProvider) {  
        this.contextProvider = contextProvider;
    }

    @Override 
    public GoogleFitControllerImpl get() {  
        // Which Context arrives depends on the provider bound in the graph.
        return new GoogleFitControllerImpl(contextProvider.get());
    }

    public static Factory<GoogleFitControllerImpl> create(Provider<Context> contextProvider) {  
        return new GoogleFitControllerImpl_Factory(contextProvider);
    }
}
