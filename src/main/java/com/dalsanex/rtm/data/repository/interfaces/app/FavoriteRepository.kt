package com.dalsanex.rtm.data.repository.interfaces.app

import compat.CompatAlias
import kotlinx.coroutines.flow.Flow

/** The user's favourites (lines, stops, places, parkings), each a value under its type (served by app.store.ValueTypeStore). */
interface FavoriteRepository {
    fun addFavorite(value: String, type: String)

    fun findFavorite(value: String, type: String, order: Int?): CompatAlias

    fun findByType(type: String): List<CompatAlias>

    fun saveFavorite(value: String, type: String, order: Long)

    fun findFavorites(value: String, type: String): List<CompatAlias>

    fun removeTag(value: String, type: String)

    fun observeCount(): Flow<Long>
}
