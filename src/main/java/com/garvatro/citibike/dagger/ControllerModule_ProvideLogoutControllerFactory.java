/*
 * Builds a LogoutController from seven collaborators: four preference stores (user, payment,
 * sign-up, ride codes), a MotivateLayerInteractor, FirebaseAuth and a GeneralAnalyticsController.
 * The constructor or create() captures one Provider for each. get() resolves all seven and passes
 * them, in that same order, to ControllerModule.provideLogoutController. Because nothing is stored
 * between calls, each get() repeats every provider lookup and the module call.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.RideCodesPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.logout.LogoutController;
import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideLogoutControllerFactory implements Factory<LogoutController> {
  /**
   * Module whose provideLogoutController does the building. The constructor does not check it, so
   * a null module only fails once get() is called.
   */
  private final ControllerModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<PaymentPreferences> paymentPreferencesProvider;

  private final Provider<SignUpPreferences> signUpPreferencesProvider;

  private final Provider<RideCodesPreferences> rideCodesPreferencesProvider;

  private final Provider<MotivateLayerInteractor> motivateLayerInteractorProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  /**
   * Only stores references and invokes no provider, so constructing this factory creates no
   * preferences, interactor or FirebaseAuth instance.
   */
  public ControllerModule_ProvideLogoutControllerFactory(ControllerModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<PaymentPreferences> paymentPreferencesProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<RideCodesPreferences> rideCodesPreferencesProvider,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.paymentPreferencesProvider = paymentPreferencesProvider;
    this.signUpPreferencesProvider = signUpPreferencesProvider;
    this.rideCodesPreferencesProvider = rideCodesPreferencesProvider;
    this.motivateLayerInteractorProvider = motivateLayerInteractorProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  @Override
  public LogoutController get() {
    // Arguments resolve left to right: user, payment, sign-up and ride code preferences, then the
    // interactor, FirebaseAuth and analytics. If firebaseAuthProvider throws, the five earlier
    // objects already exist and the module is never called. A null result raises
    // NullPointerException with the message given here.
    return Preconditions.checkNotNull(
        module.provideLogoutController(
            userPreferencesProvider.get(), paymentPreferencesProvider.get(), signUpPreferencesProvider.get(), rideCodesPreferencesProvider.get(), motivateLayerInteractorProvider.get(), firebaseAuthProvider.get(), generalAnalyticsControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returning the instance typed as Factory so callers
   * depend only on its get().
   */
  public static Factory<LogoutController> create(ControllerModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<PaymentPreferences> paymentPreferencesProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<RideCodesPreferences> rideCodesPreferencesProvider,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new ControllerModule_ProvideLogoutControllerFactory(module, userPreferencesProvider, paymentPreferencesProvider, signUpPreferencesProvider, rideCodesPreferencesProvider, motivateLayerInteractorProvider, firebaseAuthProvider, generalAnalyticsControllerProvider);
  }
}
