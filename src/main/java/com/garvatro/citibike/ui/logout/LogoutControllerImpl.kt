/*
 * Performs a forced logout. forceLogout asks MotivateLayerInteractor to end the remote session
 * with the access token, member ID and device ID from UserPreferences. onLogoutComplete then logs
 * the analytics event, signs out of Firebase and resets the user, sign-up, payment and ride-code
 * preferences. This local teardown runs whether the remote call succeeds or fails.
 */
package com.garvatro.citibike.ui.logout

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.prefs.PaymentPreferences
import com.garvatro.citibike.prefs.RideCodesPreferences
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.prefs.UserPreferences
import com.google.firebase.auth.FirebaseAuth
import rx.Observable

class LogoutControllerImpl(
	private val mUserPreferences: UserPreferences,
	private val mPaymentPreferences: PaymentPreferences,
	private val mSignUpPreferences: SignUpPreferences,
	private val mRideCodesPreferences: RideCodesPreferences,
	private val motivateLayerInteractor: MotivateLayerInteractor,
	private val mFirebaseAuth: FirebaseAuth,
	private val generalAnalyticsController: GeneralAnalyticsController) : LogoutController {
	
	override fun forceLogout(): Observable<Unit> {
		// The three values are read as soon as forceLogout is called, before onLogoutComplete
		// clears UserPreferences.
		return motivateLayerInteractor
			.motivateLayerLogoutObserver(
				mUserPreferences.getAccessToken(),
				mUserPreferences.getMemberId(),
				mUserPreferences.getDeviceId())
			.map { onLogoutComplete() }
			.doOnError { onLogoutComplete() }
			.onErrorReturn { Unit }
	}
	
	private fun onLogoutComplete() {
		generalAnalyticsController.logMenuEventLogout()
		mUserPreferences.logOut()
		mFirebaseAuth.signOut()
		mSignUpPreferences.restartSignUp()
		mPaymentPreferences.restartPayment()
		mRideCodesPreferences.clean()
	}
}
