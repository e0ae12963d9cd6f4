/*
 * Keeps the Firebase instance ID token up to date. On creation it initializes the application and
 * injects a FirebaseInteractor through a Dagger component built on the app component. On each
 * token refresh it calls setFirebaseInstanceIdToken on that interactor.
 */
package com.garvatro.citibike.api.firebase.service

import android.app.Application
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.api.firebase.FirebaseInteractor
import com.garvatro.citibike.dagger.DaggerFirebaseIIDServiceComponent
import com.google.firebase.iid.FirebaseInstanceIdService
import javax.inject.Inject

class FirebaseIIDService : FirebaseInstanceIdService() {
  @Inject
  lateinit var firebaseInteractor: FirebaseInteractor

  override fun onCreate() {
    super.onCreate()
    PolarisApplication.instance.initialize()
    // This must finish before onTokenRefresh, which reads the lateinit firebaseInteractor and
    // would throw if it were still unset.
    injectComponent()
  }

  override fun onTokenRefresh() {
    firebaseInteractor.setFirebaseInstanceIdToken()
  }

  private fun injectComponent() {
    val builder = DaggerFirebaseIIDServiceComponent.builder()
    builder.appComponent((PolarisApplication.Companion.getAppComponent(applicationContext as Application)))
        .build()
        .inject(this)
  }
}
