/*
 * Makes the transit card screen's model on demand. Each get pulls member data from the provider,
 * passes it to the module's provideTransitCardModel, and refuses a null result.
 */
package com.garvatro.citibike.ui.transitcard;

import com.garvatro.citibike.data.providers.member.MemberData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransitCardActivityModule_ProvideTransitCardModelFactory implements Factory<TransitCardMVP.Model> {
  private final TransitCardActivityModule module;

  private final Provider<MemberData> memberDataProvider;

  public TransitCardActivityModule_ProvideTransitCardModelFactory(TransitCardActivityModule module, Provider<MemberData> memberDataProvider) {
    this.module = module;
    this.memberDataProvider = memberDataProvider;
  }

  @Override
  public TransitCardMVP.Model get() {
    // Member data is fetched inside get rather than in the constructor, so each model receives
    // whatever the provider returns at the time of the request.
    return Preconditions.checkNotNull(
        module.provideTransitCardModel(memberDataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransitCardMVP.Model> create(
      TransitCardActivityModule module, Provider<MemberData> memberDataProvider) {
    return new TransitCardActivityModule_ProvideTransitCardModelFactory(module, memberDataProvider);
  }
}
