/*
 * Supplies a UserInformationFragmentWrapper by asking the module for it on each get call.
 */
package com.garvatro.citibike.ui.registration.signup;

import com.garvatro.citibike.ui.registration.signup.userinformation.UserInformationFragmentWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the UserInformationFragmentWrapper from the activity module, which returns the activity itself.
 */
public final class SignUpActivityModule_ProvideUserInformationFragmentWrapperFactory implements Factory<UserInformationFragmentWrapper> {
  private final SignUpActivityModule module;

  public SignUpActivityModule_ProvideUserInformationFragmentWrapperFactory(SignUpActivityModule module) {
    this.module = module;
  }

  @Override
  public UserInformationFragmentWrapper get() {
    // Nothing is cached, so every get calls the module again. A null result throws with this
    // message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideUserInformationFragmentWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same factory as the constructor. The module must not be null, because get calls it
   * directly.
   */
  public static Factory<UserInformationFragmentWrapper> create(SignUpActivityModule module) {
    return new SignUpActivityModule_ProvideUserInformationFragmentWrapperFactory(module);
  }
}
