/*
 * Declares a single inject entry point for FirebaseIIDService, marked ActivityScope.
 */
package com.garvatro.citibike.dagger

import com.garvatro.citibike.api.firebase.service.FirebaseIIDService

@ActivityScope
interface FirebaseIIDServiceComponent {
    fun inject(firebaseIIDService: FirebaseIIDService)
}
