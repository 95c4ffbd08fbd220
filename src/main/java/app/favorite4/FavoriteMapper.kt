/*
 * Converts database favorite entries into favorite value objects, and supports only that one
 * direction. convert checks the source object and the requested target class and hands matching
 * input to mapEntry. Any other pairing is logged and ends in NotImplementedError.
 */
package app.favorite4

import app.db.FavoriteDb
import app.dto.FavoriteDto
import app.mapping.AbstractConverter
import com.dalsanex.rtm.domain.model.common.FavoriteDomain
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.favorite.FavoriteVo
import app.error.AppError
import logging.Logger
import kotlin.reflect.KClass

class FavoriteMapper : AbstractConverter<FavoriteDto, FavoriteDomain, FavoriteDto, FavoriteDb, FavoriteVo>() {

    override fun <ReturnType : Any> convert(obj: Any, returnType: KClass<ReturnType>): ReturnType {
        if (obj !is FavoriteDb) {
            Logger.log("Not implemented")
            throw NotImplementedError()
        }

        // The unchecked cast holds because returnType has just been compared with
        // FavoriteVo::class, and mapEntry always builds a FavoriteVo.
        if (returnType == FavoriteVo::class) {
            @Suppress("UNCHECKED_CAST")
            return mapEntry(obj) as ReturnType
        } else {
            Logger.log("Not implemented")
            throw NotImplementedError()
        }
    }

    /**
     * A null date aborts with AppError.NullParamHolder. The raw type string is kept as it is and
     * is also resolved through FavoriteType.getFromType, so the result carries both forms.
     */
    fun mapEntry(entry: FavoriteDb): FavoriteDomain {
        return FavoriteVo(
            entry.date ?: throw AppError.NullParamHolder,
            entry.type,
            entry.value,
            entry.favOrder,
            FavoriteType.getFromType(entry.type)
        )
    }
}
