/*
 * Adapts a local trick store and a trick service to the FavoriteRepository interface. Reads,
 * lookups by id, inserts and deletion all go to the local store, while loadFavorites suspends on a
 * fetch from the service.
 */
package app.handler

import app.events.EventRelay
import app.trick.TrickRepository as TrickLocalDataSource
import app.repo.FavoriteRepository
import app.service.TrickService
import data.repository.BaseRepository

class TrickRepository : BaseRepository(), FavoriteRepository {

    /**
     * Computed on every read, so each access queries the store again rather than caching a list.
     */
    override val localFavorites  : List<EventRelay>
        get() =  store.getAllTricks()

    override fun findFavorites(pId : String) : List<EventRelay> {
        return store.getTricksByCategory(pId)
    }

    override fun clearFavorites() {
        store.deleteAll()
    }

    override fun addFavorite(pTricks : EventRelay) {
        store.insertWsTricks(pTricks)
    }

    override suspend fun loadFavorites() = service.fetchTrick()

    override val favorites: List<EventRelay>
        get() = store.getPresetTricks()

    private var service      = TrickService()
    private var store   = TrickLocalDataSource()
}
