/*
 * Searches stations in the already loaded map data. The query threshold is checked with a minimum
 * of 1. Stations whose name contains the query, ignoring case, are sent back as a StationsResult,
 * or NoResult on error.
 */
package com.garvatro.citibike.ui.unifiedsearch.search

import android.os.Handler
import android.os.Looper

class LocalSearchHandler(
  looper: Looper,
  resultHandler: Handler,
  listener: SearchHandler.UnifiedSearchThreadListener
) : SearchHandler(looper, resultHandler, listener) {

  companion object {
    private const val MIN_THRESHOLD = 1
  }

  /**
   * Copies every field of the request except the seventh, which takes the base check's result.
   */
  override fun isThresholdValid(request: SearchRequest): SearchRequest {
    return SearchRequest(
        request.listener,
        request.constraint,
        request.center,
        request.bounds,
        request.mapDataProvider,
        request.currentPosition,
        super.isThresholdValid(request, MIN_THRESHOLD),
        request.lang,
        request.isDocklessEnabled)
  }

  override fun performProcessing(request: SearchRequest) {
    performStationProcessing(request)
  }

  private fun performStationProcessing(request: SearchRequest) {
    // take(1) reads a single map data snapshot so toList can complete; virtual stations pass only
    // when dockless is enabled.
    request.mapDataProvider.mapDataObservable()
        .take(1)
        .flatMapIterable { it.asStationList }
        .filter { it.name?.contains(request.constraint, ignoreCase = true) == true }
        .filter {!it.isVirtualStation || (it.isVirtualStation && request.isDocklessEnabled)}
        .toList()
        .subscribe(
            { sendResponse(request, SearchResult.StationsResult(it)) },
            { sendResponse(request, SearchResult.NoResult()) })
  }
}
