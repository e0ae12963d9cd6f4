/*
 * Marker annotation kept at runtime that can be applied to parameters, fields, constructors and
 * methods; it declares no elements.
 */
package com.garvatro.citibike.dagger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface NetworkScheduler {
}
