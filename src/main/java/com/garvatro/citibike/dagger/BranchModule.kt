/*
 * Wires the Branch SDK into Dagger: the shared Branch instance is wrapped in BranchWrapperImpl,
 * which DeepLinkController uses together with the application context and FirebaseInteractor.
 */
package com.garvatro.citibike.dagger

import android.content.Context

import com.garvatro.citibike.BranchWrapper
import com.garvatro.citibike.BranchWrapperImpl
import com.garvatro.citibike.DeepLinkController
import com.garvatro.citibike.api.firebase.FirebaseInteractor

import dagger.Module
import dagger.Provides

import io.branch.referral.Branch

@Module
class BranchModule {

    @Provides
    fun provideBranchInstance(): Branch = Branch.getInstance()

    /**
     * These providers are unscoped, so each injection builds a new wrapper and controller, while
     * Branch.getInstance() keeps returning one Branch.
     */
    @Provides
    fun provideBranchWrapper(branch: Branch): BranchWrapper {
        return BranchWrapperImpl(branch)
    }

    @Provides
    fun provideDeepLinkController(@ForApplication context: Context,
                                  branchWrapper: BranchWrapper,
                                  firebaseInteractor: FirebaseInteractor): DeepLinkController {
        return DeepLinkController(context, branchWrapper, firebaseInteractor)
    }
}
