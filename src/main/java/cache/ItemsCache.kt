package cache

import app.transit.Network

/**
 * The networks in the order the user chose on the schedule management screen; one for the app.
 */
class ItemsCache {
    val items = ArrayList<Network>()

    fun hasItems(): Boolean = items.isNotEmpty()
}
