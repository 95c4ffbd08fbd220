package googlemaps

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/*
 * A plain stand-in for Play services' fused location provider, which needs the Play services app that Robolectric lacks:
 * it serves the framework's location providers (which a test feeds through ShadowLocationManager) as the fused provider
 * does. The last location is the newest that an enabled provider knows; the updates asked with a LocationRequest come
 * from the GPS provider at the request's interval and displacement, on the looper given, until removed. A test registers
 * it with @Config(shadows = [...]).
 */
@Implements(FusedLocationProviderClient::class)
class ShadowFusedLocationProviderClient {
    private val providers get() = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)!!

    @Implementation
    fun getLastLocation(): Task<Location?> =
        Tasks.forResult(providers.getProviders(true).mapNotNull { providers.getLastKnownLocation(it) }.maxByOrNull { it.time })

    @Implementation
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void?> {
        removeLocationUpdates(callback)
        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
        listeners[callback] = listener
        providers.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, request.smallestDisplacement, listener, looper ?: Looper.myLooper())
        return Tasks.forResult(null)
    }

    @Implementation
    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        listeners.remove(callback)?.let { providers.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    companion object {
        /** The updates asked, by callback: one fused provider serves every client, as on a device. */
        private val listeners = HashMap<LocationCallback, LocationListener>()

        @Resetter @JvmStatic
        fun reset() = listeners.clear()
    }
}
