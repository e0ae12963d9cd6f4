/*
 * Provides the reward plan number presenter to the component and passes the user preferences in as
 * its model, so UserPreferences must serve as RewardPlanNumberMVP.Model.
 */
package com.garvatro.citibike.ui.rewardplan

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.prefs.UserPreferences
import dagger.Module
import dagger.Provides

@Module
class RewardPlanModule {

  @Provides
  fun providePresenter(userPreferences: UserPreferences,
      interactor: MotivateLayerInteractor,
      generalAnalyticsController: GeneralAnalyticsController
  )
      : RewardPlanNumberMVP.Presenter = RewardPlanNumberPresenter(
      userPreferences, interactor, generalAnalyticsController
  )

}
