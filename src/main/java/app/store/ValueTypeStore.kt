package app.store

import compat.CompatAlias
import kotlinx.coroutines.flow.Flow
import com.dalsanex.rtm.data.repository.interfaces.app.FavoriteRepository
import data.repository.BaseRepository
import storage.ValueTypeDao

/**
 * Every method forwards its arguments unchanged to ValueTypeDao, so matching rules and null-id
 * handling are decided there.
 */
class ValueTypeStore : BaseRepository(), FavoriteRepository {

    private var dao = ValueTypeDao()

    /**
     * id may be null and is passed through as is.
     */
    override fun addFavorite(pValue: String, pType: String) {
        dao.addTag(pValue, pType, null)
    }

    /** Adds the favourite of this value and type, at the given place in its list or else after the last one, and returns it. */
    override fun findFavorite(pValue: String, pType: String, order: Int?): CompatAlias =
        dao.addTag(pValue, pType, order?.toLong())

    override fun observeCount(): Flow<Long> {
        return  dao.observeCount()
    }

    override fun findByType(pType: String): List<CompatAlias> {
        return dao.getTagsByType(pType)
    }

    override fun removeTag(pValue: String, pType: String) {
        dao.removeTag(pValue, pType)
    }

    override fun findFavorites(pValue: String, pType: String): List<CompatAlias> {
        return dao.findTags(pValue, pType)
    }

    override fun saveFavorite(pValue: String, pType: String, id: Long) {
        dao.updateTag(pValue, pType, id)
    }
}
