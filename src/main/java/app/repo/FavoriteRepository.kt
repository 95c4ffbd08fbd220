package app.repo

import app.events.EventRelay

/**
 * Only loadFavorites fetches; the other reads return their lists directly.
 */
interface FavoriteRepository {
    val localFavorites: List<EventRelay>

    fun findFavorites(placeId: String): List<EventRelay>

    fun clearFavorites()

    val favorites: List<EventRelay>

    fun addFavorite(favorite: EventRelay)

    suspend fun loadFavorites(): EventRelay
}
