/*
 * RxJava error callback that logs any failure from the member-change stream under the NFC
 * service's log tag.
 */
package com.garvatro.citibike.smartbikenfc

import android.util.Log

import rx.functions.Action1

internal object MemberChangeFailureLogger : Action1<Throwable> {
    override fun call(t: Throwable) {
        val msg = "NfcHostApduService memberChange failure"
        Log.e(NfcHostApduService.TAG, msg, t)
    }
}
