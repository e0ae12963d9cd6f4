/*
 * Builds a BranchWrapper for Dagger by taking a Branch from its provider and giving it to the
 * module's provideBranchWrapper.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.BranchWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.branch.referral.Branch;

import javax.inject.Provider;

public final class BranchModule_ProvideBranchWrapperFactory implements Factory<BranchWrapper> {
  private final BranchModule module;

  private final Provider<Branch> branchProvider;

  public BranchModule_ProvideBranchWrapperFactory(BranchModule module, Provider<Branch> branchProvider) {  
    this.module = module;
    this.branchProvider = branchProvider;
  }

  @Override
  public BranchWrapper get() {  
    // The Branch is requested on every get(), so whether the wrapper sees the same Branch each
    // time depends on how that binding is scoped. A null wrapper throws.
    return Preconditions.checkNotNull(
        module.provideBranchWrapper(branchProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BranchWrapper> create(BranchModule module, Provider<Branch> branchProvider) {  
    return new BranchModule_ProvideBranchWrapperFactory(module, branchProvider);
  }
}
