/*
 * Gives access to member account data. getMember reads the stored member straight from
 * UserPreferences, while fetch and fetchAndForget go through a private AbstractDataFetcher
 * subclass. That fetcher rebuilds a MemberAccountResponse from separate preference entries and
 * requests a fresh one from the interactor. On save, it splits the response back into those
 * entries plus a timestamp. Stored member data count as stale after 11 seconds.
 */
package com.garvatro.citibike.data.providers.member

import android.util.Log

import com.garvatro.citibike.api.firebase.Entitlements
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.api.model.MemberAccountResponse
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.data.providers.AbstractDataFetcher
import com.garvatro.citibike.interfaces.TimeProvider
import com.garvatro.citibike.prefs.UserPreferences

import java.util.concurrent.TimeUnit

import retrofit2.Response

import rx.Observable

class MemberDataImplementation(private val userPreferences: UserPreferences,
                               interactor: MotivateLayerInteractor,
                               timeProvider: TimeProvider): MemberData {
    private val memberAccountDataFetcher: MemberAccountDataFetcher

    override fun getMember(): Member? = userPreferences.getMember()

    init {
        memberAccountDataFetcher =
                MemberAccountDataFetcher(userPreferences, interactor, timeProvider)
    }

    /**
     * Results are discarded and failures are only logged, so callers get no signal of either.
     */
    override fun fetchAndForget(force: Boolean) {
        fetch(force).subscribe(
                { /*Do Nothing*/ },
                { throwable -> Log.e(TAG, "Failed to fetch member", throwable) })
    }

    override fun fetch(force: Boolean): Observable<MemberAccountResponse> {
        // If fetchData emits several responses, only the last is passed on. If it emits none,
        // last() ends in an error.
        return memberAccountDataFetcher.fetchData(force).last()
    }

    private class MemberAccountDataFetcher(private val userPreferences: UserPreferences,
                                           private val interactor: MotivateLayerInteractor,
                                           timeProvider: TimeProvider)
        : AbstractDataFetcher<MemberAccountResponse, MemberAccountResponse>(
            TAG, MEMBER_EXPIRATION_MILLISECONDS, timeProvider) {

        /**
         * Preferences are read when this method is called, not on subscription. The ride-insights
         * flag written on save is not read back here.
         */
        override fun makeGetFromDisk(): Observable<MemberAccountResponse> {
            val response = MemberAccountResponse()
            response.taxRegion = userPreferences.getTaxRegion()
            response.member = userPreferences.getMember()
            response.billing = userPreferences.getUserBillingInfo()
            val entitlement = Entitlements()
            entitlement.hiddenFeatures = userPreferences.isHiddenFeaturesEnabled()
            entitlement.skipCheckLogin = userPreferences.getSkipCheckLogin()
            response.entitlements = entitlement
            response.groupRide = userPreferences.getGroupRide()

            return Observable.just(response)
        }

        override fun makeFetchFromNetwork(): Observable<Response<MemberAccountResponse>> =
                interactor.getMemberAccount()

        override fun makeEmptyNetworkData(): MemberAccountResponse {
            return MemberAccountResponse()
        }

        /**
         * Network and stored data have the same type, so the response is passed through unchanged.
         */
        override fun transformNetworkData(networkData: MemberAccountResponse): MemberAccountResponse {
            return networkData
        }

        override fun saveTransformedNetworkData(networkData: MemberAccountResponse) {
            userPreferences.setTaxRegion(networkData.taxRegion)
            userPreferences.setMember(networkData.member)
            userPreferences.setUserBillingInfo(networkData.billing)
            // Without a member, the flag is stored as false.
            userPreferences.setRideInsightEnabled(networkData.member?.isRideInsightsEnabled() ?: false)
            // entitlements is read without a null check, so the network response must carry it.
            userPreferences.setHiddenFeaturesEnabled(networkData.entitlements.hiddenFeatures)
            userPreferences.setSkipCheckLogin(networkData.entitlements.skipCheckLogin)
            userPreferences.setGroupRide(networkData.groupRide)
        }

        override fun saveNetworkLastUpdate(timestamp: Long) {
            userPreferences.memberUpdateTimestamp = timestamp
        }

        override fun getNetworkLastUpdate(): Long =
                userPreferences.memberUpdateTimestamp
    }

    companion object {
        val TAG = "MemberDataImplementation"
        /**
         * 11 seconds is 11,000 ms, far shorter than the one-day expiry used for country data.
         */
        val MEMBER_EXPIRATION_MILLISECONDS = TimeUnit.SECONDS.toMillis(11)
    }
}
