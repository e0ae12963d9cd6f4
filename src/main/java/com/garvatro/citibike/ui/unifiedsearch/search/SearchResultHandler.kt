/*
 * Runs on the looper of the thread that creates it and passes each payload's result to the
 * request's own listener. Messages without a request are ignored.
 */
package com.garvatro.citibike.ui.unifiedsearch.search

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message

@SuppressLint("HandlerLeak")
class SearchResultHandler : Handler() {

    override fun handleMessage(msg: Message) {
        (msg.obj as SearchRequestArguments)
                .let { arguments ->
                    arguments.request?.listener?.onSearchResults(arguments.result, arguments.request?.isThresholdValid == true)
                }
    }
}
