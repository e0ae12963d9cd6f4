/*
 * Activity-scoped component whose only own member injects dependencies into the search screen's
 * SearchActivity.
 */
package com.garvatro.citibike.ui.unifiedsearch.dagger

import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.ui.unifiedsearch.search.SearchActivity

@ActivityScope
interface SearchComponent : BaseActivityComponent {
    fun inject(searchActivity: SearchActivity)
}
