/*
 * Supplies the model objects for the sign-up, login-purchase and group-ride screens, each built
 * from collaborators that Dagger resolves from other bindings in the graph. None of the methods
 * has a scope annotation, so Dagger calls the matching method for every injection request and each
 * consumer gets its own new model.
 */
package com.garvatro.citibike.dagger

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.prefs.PaymentPreferences
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.ui.groupride.GroupRideMVP
import com.garvatro.citibike.ui.groupride.GroupRideModel
import com.garvatro.citibike.ui.main.MainMVP
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.registration.PurchaseProductDataProvider
import com.garvatro.citibike.ui.registration.SignupModel
import com.garvatro.citibike.ui.registration.signup.loginpurchase.LoginPurchaseMVP
import com.garvatro.citibike.ui.registration.signup.loginpurchase.LoginPurchaseModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides

@Module
class ModelModule {

    /**
     * With an expression body and no cast, the inferred return type is the concrete SignupModel,
     * and that concrete class is the key PresenterModule's product presenters ask for.
     */
    @Provides
    fun provideSignupModel(purchaseProductDataProvider: PurchaseProductDataProvider,
                           userController: UserController,
                           locationController: LocationController,
                           signUpPreferences: SignUpPreferences,
                           paymentPreferences: PaymentPreferences,
                           motivateLayerInteractor: MotivateLayerInteractor)
            = SignupModel(purchaseProductDataProvider, userController, locationController, signUpPreferences, paymentPreferences, motivateLayerInteractor)

    /**
     * The cast widens the inferred return type, so Dagger binds this result under
     * LoginPurchaseMVP.Model rather than the concrete class; the group-ride provider below does
     * the same for GroupRideMVP.Model.
     */
    @Provides
    fun provideLoginPurchaseModel(motivateLayerInteractor: MotivateLayerInteractor,
                                  userController: UserController,
                                  paymentPreferences: PaymentPreferences)
            = LoginPurchaseModel(motivateLayerInteractor, userController, paymentPreferences) as LoginPurchaseMVP.Model

    @Provides
    fun provideGroupRideModel(mainModel: MainMVP.MainModel,
                              remoteConfig: FirebaseRemoteConfig,
                              interactor: MotivateLayerInteractor) = GroupRideModel(mainModel, remoteConfig, interactor) as GroupRideMVP.Model

}
