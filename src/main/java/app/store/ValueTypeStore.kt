package app.store

import compat.CompatAlias
import cr.b_2
import domain.FavoriteRepository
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
    override fun addTag(pValue: String, pType: String, id: Long?): CompatAlias {
        return dao.addTag(pValue, pType, id)
    }

    override fun observeCount(): b_2<Long> {
        return  dao.observeCount()
    }

    override fun getTagsByType(pType: String): List<CompatAlias> {
        return dao.getTagsByType(pType)
    }

    override fun removeTag(pValue: String, pType: String) {
        dao.removeTag(pValue, pType)
    }

    override fun findTags(pValue: String, pType: String): List<CompatAlias> {
        return dao.findTags(pValue, pType)
    }

    override fun updateTag(pValue: String, pType: String, id: Long) {
        dao.updateTag(pValue, pType, id)
    }
}
