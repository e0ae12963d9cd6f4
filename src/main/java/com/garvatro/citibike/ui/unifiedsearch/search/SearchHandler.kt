/*
 * Base for the background handlers that run one search request per message and post the result to
 * the result handler. Each request message sets the processing flag, runs performProcessing and
 * schedules a FINISH message 15 seconds later. If no newer request is queued by then, the looper
 * quits and the controller is told to drop this handler.
 */
package com.garvatro.citibike.ui.unifiedsearch.search

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import java.util.concurrent.atomic.AtomicBoolean

abstract class SearchHandler(looper: Looper,
                             private val resultHandler: Handler,
                             private val listener: UnifiedSearchThreadListener
) : Handler(looper) {

    companion object {
        private const val TAG = "SearchHandler"
        const val PROCESS_TOKEN = 1
        const val FINISH_TOKEN = 2
        const val MAX_RADIUS = 100000
    }

    private val isProcessing = AtomicBoolean(false)

    fun isProcessing() = isProcessing.get()

    /**
     * Clears the processing flag before posting, so isProcessing is already false when the
     * listener gets the result on the result handler's thread.
     */
    protected fun sendResponse(request: SearchRequest, searchResult: SearchResult) {
        isProcessing.set(false)
        resultHandler.obtainMessage(PROCESS_TOKEN)
                .also {
                    it.obj = SearchRequestArguments().apply {
                        this.request = request
                        this.result = searchResult
                    }
                    it.sendToTarget()
                }
    }

    abstract fun isThresholdValid(request: SearchRequest): SearchRequest?

    internal abstract fun performProcessing(request: SearchRequest)

    /**
     * Example: with a threshold of 3, "ab" fails and "abc" passes.
     */
    internal fun isThresholdValid(request: SearchRequest, threshold: Int) =
            request.constraint.length >= threshold

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Locks the controller, the same monitor its synchronized search uses, so a new
            // request cannot be queued between the hasMessages check and the quit.
            SearchHandler.FINISH_TOKEN -> synchronized(listener) {
                if (!hasMessages(SearchHandler.PROCESS_TOKEN)) {
                    isProcessing.set(false)
                    looper.quit()
                    listener.killThread(this)
                }
            }
            else -> {
                // Any message other than FINISH is treated as a request. A null request skips
                // processing but still restarts the idle timer. Exceptions from processing are
                // only logged, and the thread keeps running.
                isProcessing.set(true)
                (msg.obj as SearchRequestArguments)
                        .let {
                            it.request?.let { request ->
                                try {
                                    performProcessing(request)
                                } catch (e: Exception) {
                                    Log.d(TAG, "Error creating search thread", e)
                                }
                            }
                        }
                // Quit the thread once no new search has arrived for a while
                sendMessageDelayed(obtainMessage(SearchHandler.FINISH_TOKEN), 15000)
            }
        }
    }

    interface UnifiedSearchThreadListener {
        fun killThread(searchHandler: SearchHandler)
    }
}
