/*
 * Concrete Dagger module that reuses every provider of FlavorBaseBehaviorModule unchanged.
 */
package com.garvatro.citibike

import dagger.Module

@Module
class FlavorBehaviorModule : FlavorBaseBehaviorModule()
