/*
 * Fills the shared items cache with the default networks on the first run and returns the cache's
 * list. Later runs find the cache non-empty and return the same list without adding again.
 */
package app.line.loader

import app.common.usecase.UseCase
import app.transit.Network
import cache.ItemsCache

class DefaultItemsLoader(private val singleton: ItemsCache) : UseCase<Void, List<Network>>() {
    private val defaultItems: List<Network>
        get() {
            return app.favorites2.FavoriteLister().favorites
        }

    override suspend fun doRun(params: Void?): List<Network> {
        if (!singleton.hasItems()) {
            singleton.items.addAll(
                defaultItems.map {
                    // copy creates new Network instances with the same name, so the cache does not
                    // hold the favorites' objects.
                    it.copy(name = it.name)
                }
            )
        }
        return singleton.items
    }
}
