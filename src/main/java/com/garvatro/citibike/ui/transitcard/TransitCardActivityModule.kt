/*
 * This Dagger module wires the transit card screen. The model wraps MemberData, and the presenter
 * receives that model together with MotivateLayerInteractor. Neither method carries a scope
 * annotation, so Dagger calls them for every injection.
 */
package com.garvatro.citibike.ui.transitcard

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.data.providers.member.MemberData
import dagger.Module
import dagger.Provides

@Module
class TransitCardActivityModule {

    @Provides
    fun provideTransitCardPresenter(model: TransitCardMVP.Model, interactor: MotivateLayerInteractor): TransitCardMVP.Presenter {
        return TransitCardPresenter(model, interactor)
    }

    @Provides
    fun provideTransitCardModel(memberData: MemberData): TransitCardMVP.Model {
        return TransitCardModel(memberData)
    }
}
