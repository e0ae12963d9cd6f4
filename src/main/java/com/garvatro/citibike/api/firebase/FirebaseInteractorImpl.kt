/*
 * Wraps Firebase Realtime Database, Remote Config and Auth behind FirebaseInteractor. Reads under
 * users/<memberId>, entitlements, takeovers and zones turn a single-value snapshot into an Rx
 * Observable through FirebaseUtils and map it to a model, while writes store the instance id token
 * and previously bought product ids. The database is created on first use, and databaseReference
 * binds to it once. The mobile-unlock result arrives through a callback, so
 * setMobileUnlockEntitlementListener must be called before getUserMobileUnlock, or the result is
 * dropped.
 */
package com.garvatro.citibike.api.firebase

import com.garvatro.citibike.interfaces.MobileUnlockEntitlementListener
import com.garvatro.citibike.models.TakeOver
import com.garvatro.citibike.models.Zone
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.registration.selectproduct.ProductsIds
import com.garvatro.citibike.ui.registration.selectproduct.RenewableProductsIds
import com.garvatro.citibike.utils.CollectionUtils
import com.garvatro.citibike.utils.FirebaseUtils
import com.garvatro.citibike.utils.RxUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.exceptions.Exceptions

class FirebaseInteractorImpl(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private var firebaseDatabase: FirebaseDatabase?,
    private val firebaseAuth: FirebaseAuth,
    private val userPreferences: UserPreferences
) : FirebaseInteractor {

    /**
     * The first access runs the database getter, so any database created here gets persistence
     * enabled before any reference is taken, as Firebase requires.
     */
    private val databaseReference: DatabaseReference by lazy { database.reference }

    /**
     * Written only by the .info/connected listener that isReferenceConnected registers.
     */
    private var isConnected = false

    private var mMobileUnlockEntitlementListener: MobileUnlockEntitlementListener? = null

    /**
     * Holds the result of the last renewable-ids fetch, which later calls emit first through
     * startWith.
     */
    private var mRenewableProductsIds: RenewableProductsIds? = null

    override val remoteConfigObservable: Observable<Boolean>
        get() {
            // Each read of this property starts a new fetch. Values fetched less than 3600 seconds
            // ago come from the cache instead of the server.
            val fetchConfig = firebaseRemoteConfig.fetch(CONFIG_CACHE_EXPIRATION_SECONDS)
            return FirebaseUtils.observableForFetchConfig(fetchConfig)
        }

    private val database: FirebaseDatabase
        get() {
            // Only a database created here gets persistence enabled. An injected instance is used
            // as given.
            if (firebaseDatabase == null) {
                firebaseDatabase = FirebaseDatabase.getInstance()
                firebaseDatabase?.setPersistenceEnabled(true)
            }
            // Non-null here, because either it was injected or it was assigned just above.
            return firebaseDatabase as FirebaseDatabase
        }

    private val instanceIdToken: String?
        get() {
            val firebaseInstanceId = FirebaseInstanceId.getInstance()
            return firebaseInstanceId.token
        }

    override fun setMobileUnlockEntitlementListener(mobileUnlockEntitlementListener: MobileUnlockEntitlementListener) {
        mMobileUnlockEntitlementListener = mobileUnlockEntitlementListener
    }

    override fun fetchFirebaseRemoteConfig() {
        // Fetched values stay invisible to readers until activateFetched runs, so activation waits
        // for a successful fetch.
        remoteConfigObservable.subscribe({
            firebaseRemoteConfig.activateFetched()
        }, { throwable -> throwable.printStackTrace() })
    }

    override fun setFirebaseInstanceIdToken() {
        val memberId = userPreferences.memberId
        // A blank member id skips the write, so no token is stored without a user path.
        if (memberId.isBlank()) { return }
        databaseReference
            .child(USERS_NODE)
            .child(memberId)
            .child(IID_NODE)
            .setValue(instanceIdToken)
    }

    /**
     * The value is delivered asynchronously to mGetUserMobileUnlockFlag, which forwards it to the
     * registered listener.
     */
    override fun getUserMobileUnlock() {
        val memberId = userPreferences.memberId
        databaseReference
            .child(USERS_NODE)
            .child(memberId)
            .child(ENTITLEMENTS_NODE)
            .child(MOBILE_UNLOCK_NODE)
            .addListenerForSingleValueEvent(mGetUserMobileUnlockFlag)
    }

    override fun fetchMemberEntitlements(): Observable<Entitlements> {
        val memberId = userPreferences.memberId
        val entitlementsReference = databaseReference
            .child(USERS_NODE)
            .child(memberId)
            .child(ENTITLEMENTS_NODE)
        // A missing entitlements node yields a null value and maps to a default Entitlements.
        return FirebaseUtils.observableForSingleValueEvent(entitlementsReference).map { dataSnapshot ->
            dataSnapshot.getValue(Entitlements::class.java)
                ?: Entitlements()
        }
    }

    override fun fetchRenewableProductsIds(): Observable<RenewableProductsIds> {
        val entitlementsReference = databaseReference
            .child(ENTITLEMENTS_NODE)
            .child(RENEWABLE_PRODUCTS_IDS_NODE)
        return FirebaseUtils.observableForSingleValueEvent(entitlementsReference)
            .map { dataSnapshot ->
                var map: Map<String, Boolean>? = null
                try {
                    // GenericTypeIndicator keeps the Map<String, Boolean> type at runtime. A node
                    // of another shape throws DatabaseException, which is swallowed, leaving map
                    // null and the result empty.
                    map = dataSnapshot?.getValue(object : GenericTypeIndicator<Map<String, Boolean>>() {})
                } catch (ignore: DatabaseException) {
                }
                val renewableProductsIds = CollectionUtils.nullToEmptyMap(map)
                val productsIds = RenewableProductsIds()
                productsIds.renewableProductIds = renewableProductsIds
                mRenewableProductsIds = productsIds
                productsIds
            }
            .doOnNext { mRenewableProductsIds = it }
            .startWith(RxUtils.maybeJust(mRenewableProductsIds))
    }

    override fun fetchUserPreviousProductIds(): Observable<ProductsIds> {
        val memberId = userPreferences.memberId
        val entitlementsReference = databaseReference
            .child(USERS_NODE)
            .child(memberId)
            .child(PREVIOUS_PRODUCTS_IDS_NODE)
        return FirebaseUtils.observableForSingleValueEvent(entitlementsReference)
            .map { dataSnapshot ->
                var map: Map<*, *>? = null
                try {
                    // Type mismatches are caught both as DatabaseException and as
                    // ClassCastException, and either leaves map null so that an empty set results.
                    map = dataSnapshot?.getValue(object : GenericTypeIndicator<Map<String, Boolean>>() {}) as? Map<*, *>
                } catch (ignore: DatabaseException) {
                } catch (ignore: ClassCastException) {}

                val productIds = CollectionUtils.nullToEmptyMap(map)
                val set = HashSet<String>()
                // Only entries marked true are kept. For example, {"a": true, "b": false} gives
                // the set {"a"}.
                for ((key, value) in productIds) {
                    val productId = key as String
                    val isAdded = value as Boolean
                    if (isAdded) {
                        set.add(productId)
                    }
                }
                val productsIds = ProductsIds()
                productsIds.productIds = set
                productsIds
            }
    }

    /**
     * updateChildren merges, so ids already stored stay in place. Each id is written as key →
     * true, the form fetchUserPreviousProductIds reads back.
     */
    override fun addUserProductId(membershipId: String) {
        val memberId = userPreferences.memberId
        val productId = HashMap<String, Any>()
        productId[membershipId] = true
        databaseReference
            .child(USERS_NODE)
            .child(memberId)
            .child(PREVIOUS_PRODUCTS_IDS_NODE)
            .updateChildren(productId)
    }

    override fun fetchTakeOver(takeOverName: String): Observable<TakeOver> {
        // A blank name returns an empty TakeOver without touching the database.
        if (takeOverName.isBlank()) {
            return Observable.just(TakeOver())
        }
        val takeOverReference = databaseReference
            .child(TAKEOVER_NODE)
            .child(takeOverName)
        return FirebaseUtils.observableForSingleValueEvent(takeOverReference).map { dataSnapshot ->
            try {
                // The node holds no name, so it is filled in from the key. A missing node gives
                // null.
                val takeOver = dataSnapshot.getValue(TakeOver::class.java)
                if (takeOver != null) {
                    takeOver.name = takeOverName
                }
                takeOver
            } catch (e: Exception) {
                // Exceptions.propagate rethrows the failure unchecked, so the map operator turns
                // it into onError for the subscriber.
                throw Exceptions.propagate(e)
            }
        }
    }

    override fun fetchZone(zoneId: String): Observable<Zone> {
        val zoneReference = databaseReference
            .child(ZONES_NODE)
            .child(zoneId)
        return FirebaseUtils.observableForSingleValueEvent(zoneReference)
            .map { dataSnapshot ->
                try {
                    // A missing zone node maps to null. Deserialization failures go to onError as
                    // in fetchTakeOver.
                    dataSnapshot.getValue(Zone::class.java)
                } catch (e: Exception) {
                    throw Exceptions.propagate(e)
                }
            }
    }

    private val mGetUserMobileUnlockFlag = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val value = dataSnapshot.value
            // Only a Boolean true grants unlock. A missing node, a string or a number all report
            // false.
            if (value is Boolean && value) {
                mMobileUnlockEntitlementListener?.onSuccess(true)
            } else {
                mMobileUnlockEntitlementListener?.onSuccess(false)
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            // A cancelled read, such as one denied by rules, reports failure rather than false.
            mMobileUnlockEntitlementListener?.onFailure()
        }
    }

    override fun isReferenceConnected() {
        // .info/connected is Firebase's built-in connection-state path. addValueEventListener
        // keeps the listener attached, so each call adds another one.
        val connectedReference = database.getReference(".info/connected")
        connectedReference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A missing or non-boolean value counts as disconnected.
                isConnected = (dataSnapshot.getValue(Boolean::class.java) ?: false)
                // Force an auth token refresh while disconnected
                if (!isConnected && firebaseAuth.currentUser != null) {
                    firebaseAuth.currentUser?.getIdToken(true)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                isConnected = false
            }
        })
    }

    override fun signInWithCustomToken(token: String): Observable<Boolean> {
        // Sign-in starts on each subscription and emits exactly one value, whether it succeeded. A
        // failed sign-in emits false rather than calling onError.
        return Observable.create { subscriber ->
            firebaseAuth.signInWithCustomToken(token)
                .addOnCompleteListener {
                    subscriber.onNext(it.isSuccessful)
                    subscriber.onCompleted()
                }
        }
    }

    companion object {
        /**
         * Named after the interface, not this class.
         */
        val TAG: String = FirebaseInteractor::class.java.simpleName

        private const val USERS_NODE = "users"
        private const val ZONES_NODE = "zones"
        private const val IID_NODE = "fir-instance-id-token"
        private const val TAKEOVER_NODE = "takeovers"
        private const val ENTITLEMENTS_NODE = "entitlements"
        private const val MOBILE_UNLOCK_NODE = "mobileUnlock"
        private const val RENEWABLE_PRODUCTS_IDS_NODE = "renewable-products-ids"
        private const val PREVIOUS_PRODUCTS_IDS_NODE = "previous-products-ids"
        /**
         * Converts 1 hour to 3600 seconds for the Remote Config fetch.
         */
        private val CONFIG_CACHE_EXPIRATION_SECONDS = TimeUnit.SECONDS.convert(1, TimeUnit.HOURS)
    }
}
