package traffic.ui

/** A screen that needs the location, and asks for it when it is not ready. */
interface ErrorView {

    /** The location permission is granted and the location services are on. */
    fun isLocationReady(): Boolean

    /** Asks for the location permission when the location is not ready; requestCode comes back with the answer. */
    fun onGpsStateChanged(isEnabled: Boolean, requestCode: Int)
}
