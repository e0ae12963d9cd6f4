package com.garvatro.citibike.utils

import com.garvatro.citibike.api.errors.PolarisException
import com.google.gson.Gson

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object RxUtils {

    /**
     * Work runs on the io scheduler and results arrive on the main thread.
     */
    fun <T> applyNetworkSchedulers(): Observable.Transformer<T, T> =
            Observable.Transformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

    /**
     * Turns any error of a layer call into a PolarisException read from the error body.
     */
    fun <T> applyMotivateLayerPolarisException(gson: Gson): Observable.Transformer<T, T> =
            Observable.Transformer {
                it.onErrorResumeNext { throwable -> Observable.error(PolarisException.makeMotivateLayerException(gson, throwable)) }
            }

    fun <T> maybeJust(value: T?): Observable<T> = if (value == null) Observable.empty() else Observable.just(value)
}
