/*
 * Answers group ride questions from the main model's member and billing data and a remote config
 * product id. It also fetches that product's details through the interactor on an IO thread and
 * delivers them on the Android main thread. Each check reads the main model again on every call,
 * so results follow its current state.
 */
package com.garvatro.citibike.ui.groupride

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.models.ProductDetail
import com.garvatro.citibike.tools.Tester
import com.garvatro.citibike.ui.main.MainMVP
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GroupRideModel(
   private val mainModel: MainMVP.MainModel,
   private val remoteConfig: FirebaseRemoteConfig,
   private val interactor: MotivateLayerInteractor
): GroupRideMVP.Model {

   override fun canUse(): Boolean {
      return mainModel.isLoggedIn() &&
            mainModel.getGroupRide().currentSubscription.isActiveOrPending()
   }

   /**
    * Buying needs a logged-in account holder whose own plan is monthly or yearly and active or
    * pending, with no active or pending group ride; the comparisons with true make a null member
    * or subscription give false.
    */
   override fun canBuy(): Boolean {
      return mainModel.isLoggedIn() &&
            mainModel.getMember()?.isAccountHolder() == true &&
            mainModel.getMember()?.currentSubscription?.isMonthlyOrYearly() == true &&
            mainModel.getMember()?.currentSubscription?.isActiveOrPending() == true &&
            !mainModel.getGroupRide().currentSubscription.isActiveOrPending() &&
            remoteConfig.getString("GroupRideProductId") != null
   }

   override fun isDisabled(): Boolean {
      // Reports disabled everywhere except when Tester.isTesting is true.
      return !Tester.isTesting
   }

   override fun ridesAvailable(): Int {
      return mainModel.getGroupRide().currentSubscription.numberOfConcurrentBikes
   }

   override fun isOnboardingAlreadySeen(): Boolean {
      return mainModel.getGroupRideOnboardingShown()
   }

   override fun isEligibleToPurchase(): Boolean {
      // A missing card fails the first test, and a card flagged for a mandatory update fails the
      // second.
      return mainModel.getUserBillingInfo()?.creditCard != null &&
            mainModel.getUserBillingInfo()?.creditCard?.mandatoryUpdateOnNextSubscriptionPurchase == false
   }

   override fun getPurchaseDetails(): Observable<ProductDetail> {
      return interactor
         .getProductDetail(
            remoteConfig.getString("GroupRideProductId"),
            mainModel.getGroupRide().id)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
   }
}
