/*
 * Keeps the current search query in memory as the model's only state, and the presenter clears it
 * with null.
 */
package com.garvatro.citibike.ui.unifiedsearch.mvp

class SearchModel : SearchMVP.Model {
    private var searchCriteria: String? = ""

    override fun setSearchCriteria(searchCriteria: String?) {
        this.searchCriteria = searchCriteria
    }

    override fun getSearchCriteria(): String? {
        return searchCriteria
    }
}
