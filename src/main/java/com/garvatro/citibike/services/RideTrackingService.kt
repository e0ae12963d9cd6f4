/*
 * Runs as an Android started service that records location fixes during a bike rental and uploads
 * them as one batch when the ride ends. Intents from startRideInsightTracking and
 * checkForPendingRequests arrive in onStartCommand, which either adopts a rental and starts fused
 * location updates under a foreground notification, or retries stored uploads. Stop and cancel
 * requests come through a local broadcast handled by mReceiver. Each fix is appended to locations,
 * then an open-rental check and a four-hour limit may end tracking. On stop, points are trimmed,
 * saved in RideTrackingPreferences and sent; a delivered upload removes the saved ride and sends
 * the member's next pending one.
 */
package com.garvatro.citibike.services

import android.Manifest
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.util.Log

import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.HTTPError
import com.garvatro.citibike.api.model.Location
import com.garvatro.citibike.api.model.OpenRental
import com.garvatro.citibike.api.model.RentalLocationRequest
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.constants.AppConsts
import com.garvatro.citibike.dagger.DaggerRideTrackingServiceComponent
import com.garvatro.citibike.prefs.RideTrackingPreferences
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.main.RideDataProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import retrofit2.Response

import rx.functions.Action1

class RideTrackingService : Service() {
    /**
     * Id of the rental being tracked; null until the first TRACK intent, then compared against
     * incoming and stopping rental ids.
     */
    private var rentalId: String? = null
    /**
     * Rental start in epoch milliseconds. Fixes older than this are dropped, TRACKING_LIMIT is
     * measured from it, and a different rental replaces the current one only if it started later.
     */
    private var rentalStartTimeTimeStamp: Long = 0
    /**
     * Filled by TRACK, or by SEND when still null; onSentLocationsSuccess dereferences it with !!,
     * so it must be set before any upload completes.
     */
    private var memberId: String? = null
    /**
     * Time of the last open-rental confirmation, not a maximum: reset by setRentalValues and by
     * each non-empty open-rental reply.
     */
    private var maxTimeTimeStamp: Long = 0
    /**
     * Points of the current rental. The same list object is handed to the upload request and the
     * saved ride, so it is replaced, not cleared, when a newer rental takes over.
     */
    private var locations = ArrayList<Location>()


    /**
     * These three are null until onCreate assigns them.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null
    private var locationRequest: LocationRequest? = null

    /**
     * Injected by injectComponent in onCreate; used from location callbacks and upload replies.
     */
    @Inject
    lateinit var rideTrackingPreferences: RideTrackingPreferences

    @Inject
    lateinit var rideDataProvider: RideDataProvider
    @Inject
    lateinit var interactor: MotivateLayerInteractor

    /**
     * Builds the shared request: high accuracy, 5 second interval and fastest interval, and
     * updates only after at least 10 metres of movement.
     */
    private fun getLocationRequest() {
        locationRequest = LocationRequest()
        locationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest!!.interval = LOCATION_INTERVAL
        locationRequest!!.fastestInterval = LOCATION_INTERVAL
        locationRequest!!.smallestDisplacement = SMALLEST_DISPLACEMENT.toFloat()
    }

    override fun onCreate() {
        super.onCreate()
        // Injection comes first because every later handler touches the injected fields.
        injectComponent()

        // Paired with unregisterReceiver in onDestroy; stop and cancel messages reach the service
        // only while this registration exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, IntentFilter(ACTION_TO_SERVICE))

        getLocationRequest()

        val context = this
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

        // For every fix in a batch, converts it to the API Location, stores it, then runs both
        // checks; either check can stop the service mid-batch. A null result throws at the !!.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                for (location in locationResult!!.locations) {
                    val longitude = location.longitude
                    val latitude = location.latitude
                    val altitude = location.altitude
                    val timestamp = location.time
                    val loc = Location(longitude, latitude, altitude, timestamp)
                    writeLocationLog(loc)
                    checkIfHasOpenRental()
                    checkTrackingLimit()
                }
            }
        }
    }

    /**
     * Handler of incoming messages from clients.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent or one without extras stops the service at once.
        if (intent == null || intent.extras == null) {
            this.stopSelf()
        } else {
            val action = intent.extras!!.getString(ACTION)
            val newRentalId = intent.extras!!.getString(RENTAL_ID_KEY)
            // Bundle.getLong yields 0 when the key is absent, which makes the start time the
            // epoch.
            val newRentalStartTimeStamp = intent.extras!!.getLong(START_TIME_KEY)
            val newMemberId = intent.extras!!.getString(MEMBER_ID_KEY)

            if (action != null) {
                when (action) {
                    // SEND keeps an existing member id and only uploads the first stored ride of
                    // the given member; a null member id does nothing.
                    SEND -> if (newMemberId != null) {
                        if (memberId == null) memberId = newMemberId
                        checkForPendingRequests(newMemberId)
                    }
                    TRACK -> {
                        // Three cases: no rental yet or the same id resets the values; another id
                        // with a later start finalizes the current ride at the current time and
                        // adopts the new one; another id with an equal or earlier start keeps the
                        // current rental. Example: current start 1000, new id with start 2000
                        // replaces it, with start 500 it is ignored. All three cases restart
                        // tracking, and the !! operators throw when the intent lacked the ids.
                        if ((rentalId == null || rentalId == newRentalId)) {
                            setRentalValues(newRentalId!!, newRentalStartTimeStamp, newMemberId!!)
                        } else if (newRentalStartTimeStamp > rentalStartTimeTimeStamp) {
                            stopLocationUpdates()
                            stopForeground(true)
                            // finalizeLocationData calls stopSelf when there are fewer than two
                            // points; this check keeps the service alive while switching to the
                            // new rental.
                            if (locations.size > 1) {
                                finalizeLocationData(System.currentTimeMillis())
                            }
                            locations = ArrayList()
                            setRentalValues(newRentalId!!, newRentalStartTimeStamp, newMemberId!!)
                        }
                        startLocationTracking()
                    }
                }
            }
        }
        // The system will not recreate the service after killing it, so in-memory points are lost;
        // only rides already saved in preferences survive.
        return Service.START_NOT_STICKY
    }


    /**
     * Resetting maxTimeTimeStamp delays the first open-rental query until 30 minutes after
     * adoption.
     */
    private fun setRentalValues(newRentalId: String, newRentalStartTimeStamp: Long, newMemberId: String) {
        this.rentalId = newRentalId
        this.rentalStartTimeTimeStamp = newRentalStartTimeStamp
        this.maxTimeTimeStamp = System.currentTimeMillis()
        this.memberId = newMemberId
    }

    /*
     * Handlers of incoming messages from clients.
     */
    private fun startLocationTracking() {
        Log.d(TAG, "Starting location tracking")
        startLocationUpdates()
        startNotification()
    }

    /**
     * Without force, a stop for another rental is ignored. stopSelf is reached here only through
     * finalizeLocationData when fewer than two points exist.
     */
    private fun stopLocationTracking(stopTimestamp: Long, rentalId: String, force: Boolean) {
        if (!force && rentalId != this.rentalId) {
            Log.d(TAG, "Not Stopping location tracking because rental id mismatch")
        } else {
            Log.d(TAG, "Stopping location tracking")
            stopLocationUpdates()
            stopForeground(true)
            finalizeLocationData(stopTimestamp)
        }
    }

    /**
     * Drops collected points without saving or uploading them.
     */
    private fun cancelLocationTracking() {
        Log.d(TAG, "Cancelling location tracking")
        stopLocationUpdates()
        stopForeground(true)
        this.stopSelf()
    }

    /**
     * Points still in memory are not saved here.
     */
    override fun onDestroy() {
        Log.d(TAG, "RideTrackingService was destroyed.")
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
        stopLocationUpdates()
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }


    private fun startLocationUpdates() {
        Log.d(TAG, "Starting location updates")
        // Begin by checking if the device has the necessary location permissions.
        if (ContextCompat.checkSelfPermission(this.applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Updates are delivered on the calling thread's looper; onStartCommand runs on the
            // main thread, so the callback does too. Without the permission no request is made and
            // nothing is reported.
            fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
                ?.addOnCompleteListener { }
                ?.addOnFailureListener {  }
                ?.addOnSuccessListener {  }
        }
    }

    private fun stopLocationUpdates() {
        Log.d(TAG, "Removing location updates")
        // Removes by the callback object created in onCreate; called from every stop path and from
        // onDestroy.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
            ?.addOnFailureListener { }
            ?.addOnCompleteListener {  }
            ?.addOnSuccessListener {  }
    }

    /**
     * Creates the channel on Android O and later, then promotes the service to the foreground with
     * a fixed notification id, so repeated calls replace the same notification.
     */
    private fun startNotification() {
        val context = this
        val notificationIntent = Intent(context, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(NotificationChannel(
                    RIDE_TRACKING_CHANNEL_ID, getString(R.string.ride_tracking_channel_name), NotificationManager.IMPORTANCE_LOW))
        }

        val nb = NotificationCompat.Builder(context, RIDE_TRACKING_CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.notifications_using_your_location))
                .setSmallIcon(R.drawable.ic_notification_small)
                .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.drawable.ic_notification_big))
                .setTicker(getString(R.string.notifications_using_your_location))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setOngoing(true)

        startForeground(AppConsts.NOTIFICATION_RIDE_TRACKING_ID, nb.build())
    }

    private fun writeLocationLog(loc: Location) {
        val message = String.format("Location: timestamp: %s , lon: %s , lat: %s", loc.timestamp.toString(), loc.longitude.toString(), loc.latitude.toString())
        Log.d(TAG, message)
        // Fixes from before the rental start are logged but not kept; with a start of 1000, a fix
        // stamped 900 is dropped.
        if (loc.timestamp >= rentalStartTimeTimeStamp) {
            locations.add(loc)
        }
    }

    /**
     * Needs at least two points. The ride is saved before sending, so an upload that is not
     * delivered can be retried later through a SEND intent.
     */
    private fun finalizeLocationData(stopTimestamp: Long) {
        if (locations.size > 1) {
            cleanRideTrackingElements(stopTimestamp)
            val locationRequest = RentalLocationRequest()
            locationRequest.locations = locations
            locationRequest.rentalId = rentalId
            val newRide = RideTrackingPreferences.Ride(rentalId, memberId, locations)
            rideTrackingPreferences.addRide(newRide)
            sendLocations(locationRequest)
        } else {
            stopSelf()
        }
    }

    /**
     * Removes points stamped after the stop time through the iterator, which avoids a concurrent
     * modification error; with a stop of 5000, a fix at 5200 is removed.
     */
    private fun cleanRideTrackingElements(stopTimestamp: Long) {
        Log.d(TAG, "Cleaning tracking com.garvatro.citibike.data...")
        val locationIterator = locations.iterator()
        while (locationIterator.hasNext()) {
            val location = locationIterator.next()
            if (location.timestamp > stopTimestamp) {
                Log.d(TAG, "Removing element")
                locationIterator.remove()
            }
        }
    }

    /**
     * A successful reply, an error body whose first violation is DUPLICATE, or a PolarisException
     * all count as delivered; any other failure leaves the ride stored for a later SEND.
     */
    private fun sendLocations(locationRequest: RentalLocationRequest) {
        interactor.sendLocationsObserver(locationRequest)
            .subscribe(Action1<Response<Void>> { response ->
                if (response.isSuccessful || !response.isSuccessful && isDuplicate(response)) {
                    onSentLocationsSuccess(locationRequest.rentalId!!)
                }
            }, Action1<Throwable> { throwable ->
                if (throwable is PolarisException) {
                    if (locationRequest.rentalId != null) {
                        onSentLocationsSuccess(locationRequest.rentalId!!)
                    }
                }
            })
    }

    /**
     * A missing body becomes "{}", which parses to no violations and returns false. An empty
     * violation list throws at get(0), and that or any parse error ends in the catch, which also
     * returns false.
     */
    private fun isDuplicate(response: Response<Void>): Boolean {
        try {
            val jsonError = response.errorBody()?.string() ?: "{}"
            val httpError = Gson().fromJson(jsonError, HTTPError::class.java)
            val violations = httpError.violations
            val code = violations?.get(0)?.code
            return code == "DUPLICATE"
        } catch (e: Exception) {
            return false
        }

    }

    /**
     * Queries the open rentals only after more than 30 minutes since the last confirmation; with a
     * reset at 0, a fix at 31 minutes triggers a query. An empty reply discards the ride unsaved,
     * and a non-empty one restarts the 30 minutes.
     */
    private fun checkIfHasOpenRental() {
        val timeSinceLastCheck = System.currentTimeMillis() - maxTimeTimeStamp
        if (timeSinceLastCheck > RENTAL_INTERVAL_CHECK) {
            rideDataProvider.getOpenRideObservable()
                .subscribe(Action1<List<OpenRental>> { openRentals ->
                    if (openRentals.isEmpty()) {
                        discardRide()
                    } else {
                        maxTimeTimeStamp = System.currentTimeMillis()
                    }
                }, Action1<Throwable> {
                    // Errors are ignored; the check runs again with the next location update.
                })
        }
    }

    /**
     * Measured from the rental start, not the service start: a rental started 4 hours and 1
     * millisecond ago is discarded without saving its points.
     */
    private fun checkTrackingLimit() {
        val totalTrackingTime = System.currentTimeMillis() - rentalStartTimeTimeStamp
        if (totalTrackingTime > TRACKING_LIMIT) {
            discardRide()
        }
    }

    /**
     * Sends only the first matching ride that has a rental id; onSentLocationsSuccess then calls
     * this again, so stored rides upload one after another until none match.
     */
    private fun checkForPendingRequests(sendMemberId: String) {
        for (ride in rideTrackingPreferences.getRides()) {
            if (ride.memberID == sendMemberId && ride.rentalId != null) {
                val locationRequest = RentalLocationRequest()
                locationRequest.locations = ride.locations
                locationRequest.rentalId = ride.rentalId
                sendLocations(locationRequest)
                return
            }
        }
    }

    private fun discardRide() {
        Log.d(TAG, "Discarding ride")
        stopLocationUpdates()
        stopForeground(true)
        this.stopSelf()
    }

    /**
     * Removes the delivered ride by rental id before searching again, which is what ends the
     * chain.
     */
    private fun onSentLocationsSuccess(rentalId: String) {
        rideTrackingPreferences.removeRide(rentalId)
        // Uses the member id of the current rental, or of the send request when no rental is
        // tracked, not the one on the sent ride.
        checkForPendingRequests(memberId!!)
    }

    /**
     * Reads the int stored under the same "ACTION" key the companion writes; an absent value reads
     * as 0 and is ignored. A stop message without a rental id throws at the !!.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val messageInt = intent.getIntExtra("ACTION", 0)
            when (messageInt) {
                MSG_STOP_TRACKING -> {
                    val rentalId = intent.getStringExtra(RENTAL_ID_KEY)
                    val force = intent.getBooleanExtra(FORCE_KEY, false)
                    stopLocationTracking(System.currentTimeMillis(), rentalId!!, force)
                }
                MSG_CANCEL_TRACKING -> cancelLocationTracking()
                else -> {
                }
            }
        }
    }

    private fun injectComponent() {
        val component = DaggerRideTrackingServiceComponent.builder()
            .appComponent(PolarisApplication.getAppComponent(applicationContext as Application))
            .build()

        component.inject(this)
    }

    /**
     * Timings: 5 second updates, 10 metre displacement, 30 minute open-rental checks, 4 hour
     * tracking limit.
     */
    companion object {
        private const val TAG = "RideTrackingService"
        private val LOCATION_INTERVAL = TimeUnit.SECONDS.toMillis(5)
        private const val SMALLEST_DISPLACEMENT = 10
        private val RENTAL_INTERVAL_CHECK = TimeUnit.MINUTES.toMillis(30)
        private val TRACKING_LIMIT = TimeUnit.HOURS.toMillis(4)

        private const val ACTION = "ACTION"

        private const val TRACK = "ACTION_TRACK"
        private const val SEND = "ACTION_SEND"
        private const val RENTAL_ID_KEY = "RENTAL_ID_KEY"
        private const val START_TIME_KEY = "START_TIME_KEY"
        private const val FORCE_KEY = "FORCE_KEY"
        private const val MEMBER_ID_KEY = "MEMBER_ID_KEY"

        private const val RIDE_TRACKING_CHANNEL_ID = "ride_tracking_channel_id"

        private const val ACTION_TO_SERVICE = "com.garvatro.citibike.services.ACTION_TO_SERVICE"
        private const val MSG_STOP_TRACKING = 2
        private const val MSG_CANCEL_TRACKING = 3

        /**
         * Refuses rentals started more than four hours ago, the same limit checkTrackingLimit
         * enforces; otherwise starts the service with a TRACK intent.
         */
        @JvmStatic
        fun startRideInsightTracking(context: Context, rentalId: String, startTime: Long, memberId: String) {
            val timeSinceRentalStart = System.currentTimeMillis() - startTime
            if (timeSinceRentalStart > TRACKING_LIMIT) {
                Log.d(TAG, "Start time is too old, cancel location tracking")
            } else {
                val intent = Intent(context, RideTrackingService::class.java)
                intent.putExtra(ACTION, TRACK)
                intent.putExtra(RENTAL_ID_KEY, rentalId)
                intent.putExtra(START_TIME_KEY, startTime)
                intent.putExtra(MEMBER_ID_KEY, memberId)
                context.startService(intent)
            }
        }


        /**
         * Goes through a local broadcast, so it reaches only a running service instance; when none
         * exists, nothing happens.
         */
        @JvmStatic
        fun stopRideInsightTracking(context: Context, rentalId: String, force: Boolean) {
            val intent = Intent(ACTION_TO_SERVICE)
            intent.putExtra(ACTION, MSG_STOP_TRACKING)
            intent.putExtra(RENTAL_ID_KEY, rentalId)
            intent.putExtra(FORCE_KEY, force)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }


        @JvmStatic
        fun cancelRideInsightTracking(context: Context) {
            val intent = Intent(ACTION_TO_SERVICE)
            intent.putExtra(ACTION, MSG_CANCEL_TRACKING)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }


        /**
         * Both the resource flag and the user preference must be true.
         */
        @JvmStatic
        fun isRideInsightActivated(context: Context, userPreferences: UserPreferences): Boolean {
            return (context.resources.getBoolean(R.bool.ride_insight_enabled) &&
                    userPreferences.isRideInsightEnabled())
        }


        /**
         * A null member id still starts the service, but onStartCommand then skips the SEND work.
         */
        @JvmStatic
        fun checkForPendingRequests(context: Context, memberId: String?) {
            val intent = Intent(context, RideTrackingService::class.java)
            intent.putExtra(ACTION, SEND)
            intent.putExtra(MEMBER_ID_KEY, memberId)
            context.startService(intent)
        }
    }
}
