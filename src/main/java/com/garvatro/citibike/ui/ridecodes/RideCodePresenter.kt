/*
 * Drives the ride-code screen by either reusing the pin cached in the model or requesting a new
 * one through the interactor, then showing it with a countdown. A cached pin is reused only while
 * it is unexpired and exactly one bike was eligible. A fresh pin is written into the model, shown,
 * timed and followed by polling for an open ride. onCreateView must run before getRideCode, and
 * onDestroyView clears every subscription and drops the view, so later callbacks do nothing.
 */
package com.garvatro.citibike.ui.ridecodes

import android.util.Log
import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.ridecodes.RideCodeRequest
import com.garvatro.citibike.api.model.ridecodes.RideCodeResponse
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.extensions.millisToSeconds
import com.garvatro.citibike.extensions.secondsToTimer
import com.garvatro.citibike.extensions.safeUnsubscribe
import com.garvatro.citibike.ui.main.RideDataProvider
import com.garvatro.citibike.ui.map.ResProvider
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class RideCodePresenter(private val rideCodeModel: RideCodeMVP.RideCodeModel,
                        private val userModel: RideCodeMVP.UserModel,
                        private val resProvider: ResProvider,
                        private val interactor: MotivateLayerInteractor,
                        private val rideDataProvider: RideDataProvider) : RideCodeMVP.Presenter {

  val TAG = RideCodePresenter::class.java.simpleName

  private var stationId: Int = 0
  private var stationName: String? = null
  private var subscriptionId: String? = null

  private var view: RideCodeMVP.View? = null
  /**
   * Holds the request and polling subscriptions so onDestroyView can clear them together, while
   * the timer is held apart so a restart cancels only the old countdown.
   */
  private var subscriptions = CompositeSubscription()
  private var timerSubscription: Subscription? = null

  override fun onCreateView(view: MVP.View) {
    this.view = view as RideCodeMVP.View
  }

  override fun onDestroyView() {
    subscriptions.clear()
    timerSubscription.safeUnsubscribe()

    this.view = null
  }

  override fun getRideCode(stationId: Int, stationName: String?, subscriptionId: String) {
    this.stationId = stationId
    this.stationName = stationName
    this.subscriptionId = subscriptionId

    getRideCode()
  }

  override fun closeAction() {
    view?.dismiss()
  }

  private fun getRideCode() {
    // Milliseconds since the cached pin was issued, for example 10000 when startTime was ten
    // seconds ago.
    val timeOfCreation = System.currentTimeMillis() - rideCodeModel.startTime

    // If the ride code hasn't expired and only one bike was eligible then pull it from cache
    if (timeOfCreation < rideCodeModel.expireTime && rideCodeModel.eligibleBikeCount == 1) {
      // Unlike a fresh request, the cached branch does not start pollForOpenRide.
      setRideCode(rideCodeModel.rideCode, false)
      // Calculate how much time is remaining and subtract elapsed milliseconds from original expire time as seconds
      startMainTimer(rideCodeModel.expireTime.millisToSeconds() - timeOfCreation.millisToSeconds())
    } else {
      // Checked only before a network request, so a cached pin is shown even without a
      // subscription id.
      if (subscriptionId.isNullOrEmpty()) {
        view?.showError(PolarisException.makeViolationException("INVALID_SUBSCRIPTION").withTag("RIDE_CODE"))
        return
      }

      // Only rentals[0] is read: a result of "a" passes through, and anything else becomes an
      // error built from its first error entry, which the error handler shows.
      val subscription = interactor.rideCode(getRideCodeRequest())
        .flatMap { if (it.rentals[0].result == "a") Observable.just(it) else Observable.error<RideCodeResponse>(PolarisException.makeViolationException(it.rentals[0].errors[0] as String)) }
        .map { it.rentals[0].rentalPin }
        .doOnNext {
          // Storing start time, duration, pin and count here is what lets a later call reuse the
          // pin from cache.
          rideCodeModel.startTime = System.currentTimeMillis()
          rideCodeModel.expireTime = it.pinDurationMs.toLong()
          rideCodeModel.rideCode = it.pin
          rideCodeModel.eligibleBikeCount = it.eligibleBikeCount
        }
        .subscribe({
          // The multiple flag is true when more than one bike was eligible, the same case that
          // prevents caching.
          setRideCode(it.pin, it.eligibleBikeCount > 1)
          startMainTimer(it.pinDurationMs.toLong().millisToSeconds())
          pollForOpenRide()
        }, {
          when (it) {
            is PolarisException -> view?.showError(it.withTag("RIDE_CODE"))
            else -> view?.showError(PolarisException.makeUnknownException().withTag("RIDE_CODE"))
          }
        })
      subscriptions.add(subscription)
    }
  }

  private fun setRideCode(rideCode: String, multiple: Boolean) {
    view?.setStationName(stationName)
    view?.setMainRideCode(resProvider.getUserAvatar(), userModel.getMember()?.fullName(), rideCode, multiple)
  }

  private fun startMainTimer(seconds: Long) {
    timerSubscription.safeUnsubscribe()
    // interval emits 0, 1, 2 and so on, so with seconds = 3 the view gets 3, 2, 1 and 0, then
    // takeWhile completes and the view is dismissed.
    timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
      .map { seconds - it }
      .takeWhile { it >= 0 }
      .map { it.secondsToTimer() }
      .subscribe({ view?.setTimer(it) }, {}, { view?.dismiss() })
  }

  private fun pollForOpenRide() {
    // Only lists whose size equals the member's concurrent bike count pass, and a missing member
    // or subscription makes the comparison false.
    val subscription = rideDataProvider.getOpenRidePolling(rideCodeModel.startTime, rideCodeModel.expireTime)
      .filter { userModel.getMember()?.currentSubscription?.numberOfConcurrentBikes == it.size }
      .subscribe({ view?.thereIsOpenRide() }, { Log.e(TAG, "Unable to poll for open rides") })
    subscriptions.add(subscription)
  }

  private fun getRideCodeRequest(): RideCodeRequest {
    val request = RideCodeRequest()
    request.stationId = stationId

    // Falls back to 1 bike when the member or subscription is missing.
    val concurrrentBikes = userModel.getMember()?.currentSubscription?.numberOfConcurrentBikes ?: 1
    request.subscriptions = listOf(RideCodeRequest.Subscription(concurrrentBikes, subscriptionId))

    return request
  }
}
