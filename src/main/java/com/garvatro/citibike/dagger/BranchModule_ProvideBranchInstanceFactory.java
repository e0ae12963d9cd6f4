/*
 * Supplies the Branch instance returned by the module's provideBranchInstance, with the module as
 * its only input.
 */
package com.garvatro.citibike.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.branch.referral.Branch;

public final class BranchModule_ProvideBranchInstanceFactory implements Factory<Branch> {
  private final BranchModule module;

  public BranchModule_ProvideBranchInstanceFactory(BranchModule module) {  
    this.module = module;
  }

  @Override
  public Branch get() {  
    // A null from the module fails here with the message below instead of reaching injected code.
    return Preconditions.checkNotNull(
        module.provideBranchInstance(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Branch> create(BranchModule module) {  
    return new BranchModule_ProvideBranchInstanceFactory(module);
  }
}
