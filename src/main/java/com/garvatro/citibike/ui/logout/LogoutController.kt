/*
 * Declares forceLogout(), which returns an RxJava Observable whose Unit items carry no data.
 */
package com.garvatro.citibike.ui.logout

import rx.Observable

interface LogoutController {
	fun forceLogout(): Observable<Unit>
}
