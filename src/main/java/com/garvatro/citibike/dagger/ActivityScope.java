package com.garvatro.citibike.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/** Bindings shared for the life of one activity's component. */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {}
