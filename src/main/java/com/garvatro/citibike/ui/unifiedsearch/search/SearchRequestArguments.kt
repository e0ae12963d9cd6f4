/*
 * Message payload; result stays NoResult until a handler sets one.
 */
package com.garvatro.citibike.ui.unifiedsearch.search

class SearchRequestArguments {
    var request: SearchRequest? = null
    var result: SearchResult = SearchResult.NoResult()
}
