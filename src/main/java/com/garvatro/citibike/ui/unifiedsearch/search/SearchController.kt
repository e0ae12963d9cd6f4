/*
 * Runs each search term on two background looper threads, one for local and one for remote
 * lookups, and routes their answers back through one shared result handler. search() builds a
 * single SearchRequest from the stored viewport, the current location and the language, and hands
 * it to both handlers. A thread is started the first time, or again after its handler has been
 * dropped. Handlers report idleness through killThread, which locks this controller just as search
 * does, so a shutdown and a new search never interleave. Call prepareSearchData before search, or
 * requests use the default center and whole-world bounds.
 */
package com.garvatro.citibike.ui.unifiedsearch.search

import android.os.HandlerThread
import android.os.Process
import com.garvatro.citibike.data.MapDataProvider
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.map.ResProvider
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

class SearchController(private val mapDataProvider: MapDataProvider,
                       private val resProvider: ResProvider,
                       private val locationController: LocationController,
                       private val userPreferences: UserPreferences) : SearchHandler.UnifiedSearchThreadListener {

    companion object {
        const val TAG = "SearchController"
        private const val THREAD_NAME = "SearchController"
        private const val SEARCH_HANDLER_LOCAL = 0
        private const val SEARCH_HANDLER_REMOTE = 1
    }

    /**
     * Created here, so results are delivered on the looper of the thread that constructs this
     * controller; both search handlers share it.
     */
    private val resultHandler = SearchResultHandler()
    private var searchListener: UnifiedSearchListener? = null
    private var viewPortCenter: LatLng = LatLng()
    private var viewPortBounds: LatLngBounds = LatLngBounds.world()

    /**
     * Null until the first search, and set back to null whenever its handler is killed, so the
     * next search starts a fresh thread.
     */
    private var localSearchThreadHandler: SearchHandler? = null
    private var remoteThreadHandler: SearchHandler? = null

    val isDocklessEnabled: Boolean
        get() = (resProvider.isSmartBikeFeatureFlagEnabled()
                || userPreferences.isHiddenFeaturesEnabled())

    /**
     * True while either handler is running a request; false when both are idle or not yet created.
     */
    @Synchronized
    fun isProcessingSearch(): Boolean {
        return (localSearchThreadHandler?.isProcessing() == true
                || remoteThreadHandler?.isProcessing() == true)
    }

    fun cancelSearch() {
        killThreads()
    }

    /**
     * Does nothing when no listener is set. The same request, always flagged isThresholdValid,
     * goes first to the local handler and then to the remote one.
     */
    @Synchronized
    fun search(searchTerm: String) {
        searchListener?.let {
            SearchRequest(it,
                    searchTerm,
                    this.viewPortCenter,
                    this.viewPortBounds,
                    this.mapDataProvider,
                    this.locationController.currentLocation,
                    isThresholdValid = true,
                    lang = this.resProvider.getLanguage(),
                    isDocklessEnabled = isDocklessEnabled)
        }
                ?.apply {
                    localSearchThreadHandler = process(SEARCH_HANDLER_LOCAL, localSearchThreadHandler, this)
                    remoteThreadHandler = process(SEARCH_HANDLER_REMOTE, remoteThreadHandler, this)
                }
    }

    /**
     * Reuses the given handler or starts a new background thread named by type, such as
     * SearchController-1 for remote. Returns null only when the type has no handler class.
     */
    private fun process(handlerType: Int, handler: SearchHandler?, request: SearchRequest): SearchHandler? {
        val searchThreadHandler = ((handler
                ?: HandlerThread("$THREAD_NAME-$handlerType",
                        Process.THREAD_PRIORITY_BACKGROUND)
                        .let {
                            it.start()
                            getHandler(handlerType, it)
                        }) ?: return null)
        // The handler's own check decides what gets queued. A null result is still sent, and
        // handleMessage then skips processing.
        val thresholdValid = searchThreadHandler.isThresholdValid(request)
        val message = searchThreadHandler.obtainMessage(SearchHandler.PROCESS_TOKEN)
                .also { it.obj = SearchRequestArguments().apply { this.request = thresholdValid } }

        // Dropping queued searches keeps only the newest term. Dropping the pending FINISH stops
        // the idle timer from quitting the thread under the new search.
        searchThreadHandler.removeMessages(SearchHandler.PROCESS_TOKEN)
        searchThreadHandler.removeMessages(SearchHandler.FINISH_TOKEN)
        searchThreadHandler.sendMessage(message)

        return searchThreadHandler
    }

    private fun getHandler(type: Int, handlerThread: HandlerThread): SearchHandler? = when (type) {
        SEARCH_HANDLER_LOCAL -> LocalSearchHandler(handlerThread.looper, resultHandler, this)
        SEARCH_HANDLER_REMOTE -> RemoteSearchHandler(handlerThread.looper, resultHandler, this)
        else -> null
    }

    @Synchronized
    private fun killThreads() {
        localSearchThreadHandler?.let { killThread(it) }
        localSearchThreadHandler = null
        remoteThreadHandler?.let { killThread(it) }
        remoteThreadHandler = null
    }

    /**
     * Called by a handler from its own thread once it is idle; clears the matching field so the
     * next search recreates that handler. A handler that is no longer stored matches neither
     * branch and only loses its queued searches.
     */
    @Synchronized
    override fun killThread(searchHandler: SearchHandler) {
        searchHandler.removeMessages(SearchHandler.PROCESS_TOKEN)
        when (searchHandler) {
            localSearchThreadHandler -> {
                localSearchThreadHandler = null
            }
            remoteThreadHandler -> {
                remoteThreadHandler = null
            }
        }
    }

    fun setListener(listener: UnifiedSearchListener?) {
        this.searchListener = listener
    }

    /**
     * Stored for the next search only; a request already queued keeps the viewport it was built
     * with.
     */
    fun prepareSearchData(viewPortCenter: LatLng, viewPortBounds: LatLngBounds) {
        this.viewPortBounds = viewPortBounds
        this.viewPortCenter = viewPortCenter
    }

    interface UnifiedSearchListener {
        fun onSearchResults(result: SearchResult, isThresholdValid: Boolean)
    }
}
