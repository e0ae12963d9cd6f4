package com.garvatro.citibike

import android.app.Application
import com.garvatro.citibike.api.model.SignUpRequest
import com.garvatro.citibike.dagger.AppComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import rx.Observable
import stubs.server.StubServer
import java.net.BindException
import java.net.URI

/**
 * Shared by the tests: the stand-in API server on the port that the citibike.api.url setting
 * names (surefire sets it), and members signed up and logged in through the app's own classes.
 */
object TestSupport {
    private var count = 0

    /** Null only if another Robolectric sandbox in this JVM already serves the port. */
    val server: StubServer? by lazy {
        val port = URI(BuildConfig.API_BASE_URL).port
        try { StubServer.start(port) } catch (e: BindException) { null }
    }

    val app: Application get() = RuntimeEnvironment.getApplication()

    val component: AppComponent get() = PolarisApplication.getAppComponent(app)

    /** Waits for an observable that runs on the app's schedulers, idling the main looper. */
    fun <T> await(observable: Observable<T>): T {
        var result: Result<T>? = null
        observable.subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return result!!.getOrThrow()
    }

    /** Signs up a new member on the server; returns its e-mail (the password is "secret1"). */
    fun signUp(email: String = "rider${System.nanoTime()}${count++}@example.com"): String {
        server
        val request = SignUpRequest().apply {
            accountHolder = SignUpRequest.AccountHolder().apply {
                type = SignUpRequest.ACCOUNT_HOLDER
                this.email = email
                password = PASSWORD
                firstName = "Ada"
                lastName = "Rider"
                termsAndConditionsAcceptanceDateMs = System.currentTimeMillis()
            }
        }
        await(component.getMotivateLayerInteractor().getSignUpObserver(request))
        return email
    }

    /** Signs up a member and logs it in through LoginHelper, as the login screen does. */
    fun logIn(email: String = signUp()): String {
        await(component.getLoginHelper().login(email, PASSWORD))
        return email
    }

    const val PASSWORD = "secret1"

    private val position = android.location.Location("fused")

    /**
     * The device's Play services location service reports this position: a stand-in service bound
     * where the fused location client binds, answering its last-location call (transaction 21).
     */
    fun locateAt(lat: Double, lon: Double) {
        position.latitude = lat
        position.longitude = lon
        val service = object : android.os.Binder("com.google.android.gms.location.internal.IGoogleLocationManagerService") {
            override fun onTransact(code: Int, data: android.os.Parcel, reply: android.os.Parcel?, flags: Int): Boolean {
                reply?.writeNoException()
                if (code == 21) reply?.apply { writeInt(1); position.writeToParcel(this, 0) }
                return true
            }
        }
        val broker = object : com.google.android.gms.common.internal.IGmsServiceBroker.Stub() {
            override fun getService(callbacks: com.google.android.gms.common.internal.IGmsCallbacks, request: com.google.android.gms.common.internal.GetServiceRequest?) =
                callbacks.onPostInitComplete(0, service, null)
        }
        val device = org.robolectric.Shadows.shadowOf(app)
        device.grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
        device.setComponentNameAndServiceForBindServiceForIntent(
                android.content.Intent("com.google.android.location.internal.GoogleLocationManagerService.START").setPackage("com.google.android.gms"),
                android.content.ComponentName("com.google.android.gms", "location"), broker)
        component.getLocationController().startLocationUpdates()
    }
}
