/*
 * Tracks the device location through Google Play Services and pushes each meaningful change to
 * listeners. Every registration builds a new GoogleApiClient. Once it connects, a fused provider
 * client delivers the last known location and then periodic updates to this object, which acts as
 * the LocationCallback. A result replaces the stored location only when it is not similar to it,
 * and it is then sent to every handler in the shared LocManagerProvider.handlerList and to every
 * pending timed request. refreshLocationMode chooses the priority and interval and must run before
 * a connection completes, because onConnected registers updates only if a request was built.
 */
package com.veldalia.locmgr

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog

/**
 * Handles the user location through Google Play Services fused location updates
 * and notifies the registered [LocHandler]s and timed location requests
 */
class LocManagerPlayServices : LocationCallback(), GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocManager {
    // Provides location updates and last known location
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Stays null until setLocationRequestMode runs. If it is still null, onConnected logs an error
     * and registers no updates.
     */
    private var locationRequest: LocationRequest? = null
    private var googleApiClient: GoogleApiClient? = null

    /**
     * Starts as a placeholder with latitude and longitude 0. It is replaced only by results that
     * are not similar to it, and checkAllProviders resets it to a placeholder when both providers
     * are off.
     */
    override var location: Location = Location("No Loc")
        private set

    /**
     * Each entry is added by registerTimedLocHandler and removed on timeout or by
     * deregisterTimedLocHandler. While the list is non-empty, at least balanced updates stay on.
     */
    private val timedLocRequests = ArrayList<TimedLocRequest>()

    // Posts the reconnection after a failed connection; a new registration or a deregistration
    // drops a pending one.
    private val retryHandler = Handler(Looper.getMainLooper())
    private val retryRunnable = Runnable { registerLocationUpdate() }

    /**
     * Reads the handler list shared through LocManagerProvider, not a list owned by this instance.
     */
    override val isLocationUpdateEnabled: Boolean
        get() = LocManagerProvider.handlerList.any { it.locationHighAccuracyUpdateRegistered || it.locationUpdateRegistered }

    override fun bestPrecisionAsked(): Boolean =
            LocManagerProvider.handlerList.any { it.locationHighAccuracyUpdateRegistered }

    override val isGpsEnabled: Boolean
        get() = VeldaLiaAppContext.locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ?: false

    override val isNetworkEnabled: Boolean
        get() = VeldaLiaAppContext.locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ?: false

    /**
     * High accuracy takes precedence. For example, one high-accuracy handler plus any number of
     * balanced handlers gives high priority at 5000 ms. With no handlers and no timed requests it
     * deregisters and returns before building a request, so the previous locationRequest stays in
     * place.
     */
    override fun refreshLocationMode() {
        val interval: Long
        val mode: Int

        if (LocManagerProvider.handlerList.any { it.locationHighAccuracyUpdateRegistered }) {
            VeldaLiaLog.i("refreshLocationMode - high accuracy location updates enabled")
            mode = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 5000
        } else if (LocManagerProvider.handlerList.any { it.locationUpdateRegistered } || timedLocRequests.isNotEmpty()) {
            VeldaLiaLog.i("refreshLocationMode - balanced power / accuracy location updates enabled")
            mode = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            interval = 30000
        } else {
            VeldaLiaLog.i("refreshLocationMode - location updates disabled")
            deregisterLocationUpdate()
            return
        }

        setLocationRequestMode(mode, interval)
        registerLocationUpdate()
    }

    private fun setLocationRequestMode(mode: Int, interval: Long) {
        VeldaLiaLog.d("setLocationRequestMode with mode: $mode, interval: $interval")

        // Create the location request to start receiving updates
        this.locationRequest = LocationRequest().apply {
            priority = mode
            this.interval = interval
            // The fastest interval equals the interval, so updates arriving from other apps'
            // requests are not delivered more often than asked.
            fastestInterval = interval
        }

        // Create LocationSettingsRequest object using location request
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(this.locationRequest!!)
        val locationSettingsRequest = builder.build()

        VeldaLiaAppContext.getContext()?.let {
            val settingsClient = LocationServices.getSettingsClient(it)
            // The returned task is not observed, so the settings check never blocks or changes
            // registration.
            settingsClient?.checkLocationSettings(locationSettingsRequest)
        }

    }

    override fun getTimedLocRequests(): MutableList<TimedLocRequest> = timedLocRequests

    @SuppressLint("MissingPermission")
    override fun onConnected(bundle: Bundle?) {
        VeldaLiaLog.d("onConnected")
        try {
            // Instantiate the FusedLocationProviderClient.
            VeldaLiaAppContext.getContext()?.let { context -> fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context) }

            // Get last location
            fusedLocationProviderClient?.lastLocation?.let { task ->
                task.addOnSuccessListener { taskLocation ->
                    VeldaLiaLog.d("onConnected - Success Listener " + taskLocation)
                    // Null results are dropped. A result within 2 m of the stored location in both
                    // accuracy and distance is also dropped, so listeners are not notified twice
                    // for the same position.
                    if (taskLocation != null && !taskLocation.isSimilar(location)) {
                        location = LocManagerProvider.getLocationToSend(taskLocation)
                        notifyLocationChanged(location)
                    }
                }
            }

            // Register for location request
            locationRequest?.let {
                // Updates are delivered on the looper of the thread running onConnected.
                fusedLocationProviderClient?.requestLocationUpdates(it, this, Looper.myLooper())
            } ?: VeldaLiaLog.e("Locationrequest should not be null!")

        } catch (securityException: SecurityException) {
            // Lost permission
            VeldaLiaLog.e("onConnected - Missing Location permission")
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        VeldaLiaLog.d("onConnectionFailed")
        // Builds a fresh client and connects again after one update interval (30 s when no
        // request was built); each further failure comes back here.
        retryHandler.postDelayed(retryRunnable, locationRequest?.interval ?: 30000)// Retry
    }

    override fun onConnectionSuspended(cause: Int) {
        VeldaLiaLog.d("onConnectionSuspended")
    }

    /**
     * Listeners receive the placeholder before the reconnection when both providers are off. A new
     * location is requested in either case.
     */
    override fun checkAllProviders() {
        if (!isGpsEnabled && !isNetworkEnabled) {
            location = Location("No Loc")
            notifyLocationChanged(location)
        }

        // Get new Location
        registerLocationUpdate()
    }

    override fun destroy() {
        // Acts on the singleton rather than on this object, and does nothing if no instance was
        // ever created.
        instance?.deregisterLocationUpdate()
    }

    override fun deregisterHandler(handler: LocHandler) {
        LocManagerProvider.handlerList.remove(handler)
    }

    override fun deregisterLocationUpdate() {
        VeldaLiaLog.d("deregisterLocationUpdate")
        // Cancels any pending retry, so a failed connection cannot reconnect after teardown.
        retryHandler.removeCallbacks(retryRunnable)

        // Unregister location update
        fusedLocationProviderClient?.removeLocationUpdates(this)
        fusedLocationProviderClient = null

        // Disconnect google api client
        googleApiClient?.disconnect()
    }

    /**
     * Removes only the first request whose handler matches. A null argument matches a request
     * whose handler is null. The mode is refreshed only when a request was actually removed.
     */
    override fun deregisterTimedLocHandler(handler: TimedLocRequestHandler?) {
        val timedLocRequest = timedLocRequests.firstOrNull { it.getHandler() == handler }
        if (timedLocRequest != null) {
            this.timedLocRequests.remove(timedLocRequest)
            refreshLocationMode()
        }
    }

    override fun registerHandler(handler: LocHandler) {
        LocManagerProvider.handlerList.add(handler)
    }

    override fun registerLocationUpdate() {
        VeldaLiaLog.d("registerLocationUpdate")
        // Drops any pending retry, so this call and a delayed retry do not both reconnect.
        retryHandler.removeCallbacks(retryRunnable)

        // Get the google api client to use google location services
        VeldaLiaAppContext.getContext()?.let { context ->
            googleApiClient?.disconnect()
            googleApiClient = GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build()
        }

        // Connect google api client to get last known location, and register for new location updates
        googleApiClient?.connect()
    }

    /**
     * Adds the request and refreshes the mode at once, so updates start before the timer runs.
     * After seconds × 1000 ms (for example, 10 gives 10000 ms), the handler gets a timeout only if
     * the request is still listed. The request is then removed and the mode refreshed again. The
     * timer runs on the calling thread's looper.
     */
    override fun registerTimedLocHandler(handler: TimedLocRequestHandler, seconds: Int) {
        val timedLocRequest = TimedLocRequest(handler)
        this.timedLocRequests.add(timedLocRequest)
        refreshLocationMode()

        Handler().postDelayed({
            if (this.timedLocRequests.contains(timedLocRequest)) {
                timedLocRequest.getHandler()?.FireEvtLocationTimeout()
            }
            this.timedLocRequests.remove(timedLocRequest)
            refreshLocationMode()
        }, seconds * 1000.toLong())
    }

    /**
     * Only the newest location in the batch is considered.
     */
    override fun onLocationResult(result: LocationResult) {
        VeldaLiaLog.d("onLocationResult : " + result)
        val resultLocation = result.lastLocation
        if (resultLocation != null && !resultLocation.isSimilar(location)) {
            location = LocManagerProvider.getLocationToSend(resultLocation)
            notifyLocationChanged(location)
        }
    }

    /**
     * Notify that the user location has changed
     *
     * @param locationToNotify Location to notify
     */
    private fun notifyLocationChanged(locationToNotify: Location) {
        VeldaLiaLog.i("notifyLocationChanged")
        // Holds the list's lock while iterating, so handlers are called one after another.
        synchronized(LocManagerProvider.handlerList) {
            for (handler in LocManagerProvider.handlerList) {
                handler.fireEvtLocationChanged(locationToNotify)
            }
        }

        // Timed requests receive every accepted change until they time out or are deregistered.
        synchronized(this.timedLocRequests) {
            for (request in this.timedLocRequests) {
                request.getHandler()?.FireEvtLocationUpdate(locationToNotify)
            }
        }
    }

    companion object {
        /**
         * Created lazily by get or instantiate and reused afterwards.
         */
        private var instance: LocManagerPlayServices? = null

        val isInstantiated: Boolean
            get() = instance != null

        fun get(): LocManagerPlayServices {
            if (!isInstantiated) {
                LocManagerPlayServices.instantiate()
            }

            return instance!!
        }

        /**
         * Creates the instance only when none exists, and returns true in both cases.
         */
        fun instantiate(): Boolean {
            if (instance == null) {
                instance = LocManagerPlayServices()
            }

            return true
        }
    }
}
