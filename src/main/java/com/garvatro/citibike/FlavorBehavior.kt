/*
 * Concrete flavor behavior that inherits everything from FlavorBaseBehavior, built from the
 * AppComponent.
 */
package com.garvatro.citibike

import com.garvatro.citibike.dagger.AppComponent

class FlavorBehavior(appComponent: AppComponent) : FlavorBaseBehavior(appComponent)
