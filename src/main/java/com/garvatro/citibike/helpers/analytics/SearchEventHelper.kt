/*
 * Declares search analytics: failed searches log only the query text, while successful ones also
 * log the chosen result's name and type.
 */
package com.garvatro.citibike.helpers.analytics

interface SearchEventHelper {
    fun logFailedSearchEvent(search: String)
    fun logSearchEvent(search: String, selectedResultName: String, selectedResultType: String)

    companion object {
        val ACTION_SEARCH = "action_search"
        val SEARCH = "search"
        val SEARCH_LENGTH = "searchLength"
        val CLICKED_RESULT = "clickedResult"
        val SELECTED_RESULT_NAME = "selectedResultName"
        val SELECTED_RESULT_TYPE = "selectedResultType"
    }
}
