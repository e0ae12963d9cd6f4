/*
 * Marker annotation, kept at runtime, that can be placed on parameters, fields, constructors and
 * methods. It carries no values.
 */
package com.garvatro.citibike.dagger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface UiScheduler {
}
