// Stand-in for Matomo's Android tracker SDK (org.matomo.sdk), which the registry here does not serve.
// Only the members the app calls: the tracker queues each tracked hit after its callbacks and
// keeps it for the next dispatch instead of sending it to a server.
package org.matomo.sdk

import android.content.Context

class Matomo private constructor(val context: Context) {
    companion object {
        private var instance: Matomo? = null
        @JvmStatic
        fun getInstance(context: Context): Matomo =
            instance ?: Matomo(context.applicationContext ?: context).also { instance = it }
    }
}

class TrackerBuilder(val apiUrl: String, val siteId: Int) {
    companion object {
        @JvmStatic
        fun createDefault(apiUrl: String, siteId: Int) = TrackerBuilder(apiUrl, siteId)
    }

    fun build(matomo: Matomo) = Tracker(matomo, apiUrl, siteId)
}

class TrackMe {
    private val values = LinkedHashMap<String, String>()
    fun set(key: String, value: String?) = apply { if (value == null) values.remove(key) else values[key] = value }
    fun get(key: String): String? = values[key]
    fun toMap(): Map<String, String> = HashMap(values)
}

class Tracker(val matomo: Matomo, val apiUrl: String, val siteId: Int) {
    fun interface Callback {
        fun onTrack(trackMe: TrackMe): TrackMe?
    }

    private val callbacks = LinkedHashSet<Callback>()
    /** Hits waiting for the next dispatch, in the order tracked. */
    val queue = ArrayList<TrackMe>()
    var dispatchInterval = 120 * 1000L
        private set

    fun addTrackingCallback(callback: Callback) { callbacks.add(callback) }

    fun setDispatchInterval(dispatchInterval: Long) = apply { this.dispatchInterval = dispatchInterval }

    fun track(trackMe: TrackMe) = apply {
        var hit: TrackMe? = trackMe.set("idsite", siteId.toString())
        for (callback in callbacks) hit = hit?.let { callback.onTrack(it) }
        hit?.let { queue.add(it) }
    }
}
