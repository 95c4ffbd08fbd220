/*
 * Stores DbRecord rows: loadFavorite suspends, while the lookups by name or city code return lists
 * at once.
 */
package trip

import model.DbRecord

interface FavoriteDao {
    suspend fun loadFavorite(): DbRecord

    fun saveFavorite(dbRecord: DbRecord)

    fun clear()

    fun findByName(name: String): List<DbRecord>

    fun findByCity(code: String): List<DbRecord>

    fun getAll(): List<DbRecord>
}
