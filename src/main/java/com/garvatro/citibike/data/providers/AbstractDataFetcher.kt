package com.garvatro.citibike.data.providers

import com.garvatro.citibike.interfaces.TimeProvider
import com.garvatro.citibike.utils.RxUtils
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

/**
 * Loads D from memory, disk or network, where N is the raw network payload. Disk and network loads
 * in progress are shared, so concurrent callers reuse one call.
 */
abstract class AbstractDataFetcher<D, N>(
    private val tag: String,
    private val expirationMilliseconds: Long,
    private val timeProvider: TimeProvider
) {
    protected val dataObservable = BehaviorSubject.create<D>()
    private val cache = AtomicReference<D>()
    private val disk: AtomicReference<Observable<D>> = AtomicReference()
    private val network: AtomicReference<Observable<D>> = AtomicReference()

    protected val cachedData: D?
        get() = cache.get()

    protected abstract fun getNetworkLastUpdate(): Long

    protected abstract fun saveNetworkLastUpdate(lastUpdate: Long)

    protected abstract fun makeGetFromDisk(): Observable<D>

    protected abstract fun makeFetchFromNetwork(): Observable<Response<N>>

    protected abstract fun makeEmptyNetworkData(): N

    protected abstract fun transformNetworkData(data: N): D

    protected abstract fun saveTransformedNetworkData(data: D)

    /**
     * Updates memory and storage only. It does not emit on dataObservable or change the timestamp.
     */
    protected fun setData(o: D) {
        cache.set(o)
        saveTransformedNetworkData(o)
    }

    fun fetchDataFromNetworkOnly(): Observable<D> {
        // last() keeps only the final item. If the network emits nothing, the earlier cached or
        // disk value arrives instead.
        return fetchData(true).last()
    }

    fun asObservable(): BehaviorSubject<D> {
        return dataObservable
    }

    fun fetchData(forceReload: Boolean = false): Observable<D> {
        // For example, with a 60000 ms expiration and a last update 90000 ms ago, this reloads.
        val shouldReload = forceReload || timeProvider.now() - getNetworkLastUpdate() > expirationMilliseconds
        val cachedData = cache.get()
        val disk = this.disk.get()
        val network = this.network.get()

        return when {
            /*  if we don't need to force a reload and cache is available from memory, use it  */
            !shouldReload && cachedData != null -> {
                Observable.just<D>(cachedData)
            }

            /*  if we don't need to force a reload and cache is not available
            but the disk loading call is in progress, return an observable wrapped around that call  */
            !shouldReload && cachedData == null && disk != null -> {
                // Returned without observeOn, so items arrive on the io scheduler.
                disk
            }

            /*  if we don't need to force a reload and cache is not available
            and the disk loading call is not in progress
            create the disk observable and return it  */
            !shouldReload && cachedData == null && disk == null -> {
                val diskObservable = makeGetFromDiskImpl()
                this.disk.set(diskObservable)
                diskObservable
                        .observeOn(AndroidSchedulers.mainThread())
            }

            /*  if we need to reload and the network call is already in progress
            return that observable  */
            shouldReload && network != null -> {
                network
            }

            /*  if we need to reload, the disk loading call is in progress
            and the network call is not started yet, reuse the disk call and fetch from the network  */
            shouldReload && disk != null && network == null -> {

                // Emits one fast value first, taking memory over disk, and then the network
                // result. Subscribers may therefore get two items.
                val networkObservable = Observable.concat<D>(
                        Observable.concat(RxUtils.maybeJust(cachedData), disk)
                                .first(),
                        makeFetchFromNetworkImpl()
                )
                        .compose(RxUtils.applyNetworkSchedulers())

                this.network.set(networkObservable)

                networkObservable
            }

            /*  if we need to reload and neither the disk nor the network call is in progress,
            create the disk call and fetch from the network  */
            shouldReload && disk == null && network == null -> {
                val diskObservable = makeGetFromDiskImpl()
                this.disk.set(diskObservable)

                val networkObservable = Observable.concat<D>(
                        Observable.concat(RxUtils.maybeJust(cachedData), diskObservable)
                                .first(),
                        makeFetchFromNetworkImpl()
                )
                        .compose(RxUtils.applyNetworkSchedulers())

                this.network.set(networkObservable)

                networkObservable
            }

            else -> {
                RxUtils.maybeJust(cachedData)
            }
        }
    }

    private fun makeGetFromDiskImpl(): Observable<D> {
        val observable = makeGetFromDisk()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext { data ->
                    cache.set(data)
                }
                .doAfterTerminate { this.disk.set(null) }
                .replay()
                .autoConnect()

        return observable
    }

    private fun makeFetchFromNetworkImpl(): Observable<D> {
        val observable = makeFetchFromNetwork()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { response ->

                    saveNetworkLastUpdate(timeProvider.now())
                    // The timestamp is saved for every response, whatever its status, so any reply
                    // restarts the expiration window. A 404 becomes empty data, which replaces
                    // what was cached.
                    if (response.code() == 404) Response.success(makeEmptyNetworkData()) else response
                }
                .filter { response -> response.code() == 200 || response.code() == 404 }
                .filter { response -> response.body() != null }
                .map { body ->
                    val transformedData = transformNetworkData(body.body()!!)

                    cache.set(transformedData)
                    saveTransformedNetworkData(transformedData)

                    transformedData
                }
                .doAfterTerminate { network.set(null) }
                .replay()
                .autoConnect()
                .doOnError { }

        return observable
    }
}
