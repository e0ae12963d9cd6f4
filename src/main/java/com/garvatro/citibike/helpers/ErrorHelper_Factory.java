/*
 * Supplies ErrorHelper instances through one shared factory object. The factory is reused, while
 * each get() builds a new helper.
 */
package com.garvatro.citibike.helpers;

import dagger.internal.Factory;

public final class ErrorHelper_Factory implements Factory<ErrorHelper> {
    private static final ErrorHelper_Factory INSTANCE = new ErrorHelper_Factory();

    @Override 
    public ErrorHelper get() {  
        return new ErrorHelper();
    }

    public static Factory<ErrorHelper> create() {  
        return INSTANCE;
    }
}
