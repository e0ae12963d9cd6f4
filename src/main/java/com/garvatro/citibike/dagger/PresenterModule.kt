/*
 * Builds the presenters for the main map screen and for the product selection, product detail and
 * discount steps of sign-up, handing each its collaborators as constructor arguments. Dagger
 * resolves those arguments from other bindings in the graph, such as SignupModel from ModelModule,
 * so a new dependency means adding a parameter here and making sure some module binds its type.
 * Each method casts its result to the screen's Presenter interface, which is the type Dagger binds
 * and consumers inject. No method is scoped, so every request yields a fresh presenter.
 */
package com.garvatro.citibike.dagger

import com.garvatro.citibike.api.firebase.FirebaseInteractor
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.controllers.interstitial.InterstitialController
import com.garvatro.citibike.controllers.quickrenew.QuickRenewController
import com.garvatro.citibike.controllers.unlock.UnlockController
import com.garvatro.citibike.data.DataManager
import com.garvatro.citibike.data.MapDataProvider
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.helpers.GoogleFitController
import com.garvatro.citibike.helpers.RideCodesHelper
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.push.PushManager
import com.garvatro.citibike.ui.groupride.GroupRideMVP
import com.garvatro.citibike.ui.logout.LogoutController
import com.garvatro.citibike.ui.main.MainMVP
import com.garvatro.citibike.ui.main.MainPresenter
import com.garvatro.citibike.ui.main.MapController
import com.garvatro.citibike.ui.main.RideDataProvider
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.map.MapLayerManager
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP
import com.garvatro.citibike.ui.registration.SignupModel
import com.garvatro.citibike.ui.registration.discount.DiscountMVP
import com.garvatro.citibike.ui.registration.discount.DiscountPresenter
import com.garvatro.citibike.ui.registration.productdetail.ProductDetailPresenter
import com.garvatro.citibike.ui.registration.productdetail.mvp.ProductDetailMVP
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductPresenter
import com.garvatro.citibike.ui.registration.selectproduct.mvp.SelectProductMVP
import dagger.Module
import dagger.Provides

@Module
class PresenterModule {

    /**
     * All twenty dependencies are forwarded positionally in the same order as the parameter list,
     * so adding or reordering a MainPresenter constructor argument means changing both lists
     * together; the cast makes the binding MainMVP.Presenter.
     */
    @Provides
    fun provideMainPresenter(mainModel: MainMVP.MainModel,
                             mapController: MapController,
                             userController: UserController,
                             logoutController: LogoutController,
                             mapDataProvider: MapDataProvider,
                             dataManager: DataManager,
                             mapLayerManager: MapLayerManager,
                             rideCodesHelper: RideCodesHelper,
                             locationController: LocationController,
                             unlockController: UnlockController,
                             generalAnalyticsController: GeneralAnalyticsController,
                             quickRenewController: QuickRenewController,
                             rideDataProvider: RideDataProvider,
                             planRideModel: PlanRideMVP.Model,
                             googleFitController: GoogleFitController,
                             interstitialController: InterstitialController,
                             firebaseInteractor: FirebaseInteractor,
                             pushManager: PushManager,
                             groupRideController: GroupRideMVP.GroupRideController,
                             configDataProvider: ConfigDataProvider)
            = MainPresenter(mainModel, mapController, userController, logoutController, mapDataProvider, dataManager,
                            mapLayerManager, rideCodesHelper, locationController, unlockController, generalAnalyticsController,
                            quickRenewController, rideDataProvider, planRideModel, googleFitController, interstitialController,
                            firebaseInteractor, pushManager, groupRideController, configDataProvider) as MainMVP.Presenter

    /**
     * Dagger matches bindings by return type, not method name, so this method is what supplies
     * SelectProductMVP.Presenter. Because the SignupModel provider is unscoped, this presenter and
     * the product detail presenter each receive a separate SignupModel instance rather than
     * sharing one.
     */
    @Provides
    fun provideSelectMembershipPresenter(signupModel: SignupModel, generalAnalyticsController: GeneralAnalyticsController)
            = SelectProductPresenter(signupModel, generalAnalyticsController) as SelectProductMVP.Presenter

    /**
     * Takes the same SignupModel type as the select-product presenter, plus the ConfigDataProvider
     * that MainPresenter also receives; the cast exposes the result as ProductDetailMVP.Presenter.
     */
    @Provides
    fun provideProductDetailPresenter(signupModel: SignupModel, configDataProvider: ConfigDataProvider)
            = ProductDetailPresenter(signupModel, configDataProvider) as ProductDetailMVP.Presenter

    /**
     * The sign-up preferences object doubles as the discount model.
     */
    @Provides
    fun provideDiscountPresenter(interactor: MotivateLayerInteractor, signUpPreferences: SignUpPreferences, userController: UserController)
            = DiscountPresenter(interactor, signUpPreferences, userController) as DiscountMVP.Presenter

}
