/*
 * Answers whether any favourite matches a value and type, querying the repository with the type's
 * name.
 */
package app.favorite6

import app.di2.AppModule
import org.kodein.di.instance
import app.error.AppError as AppException
import com.dalsanex.rtm.data.repository.interfaces.app.FavoriteRepository
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import usecase2.UseCase

class CheckFavorite : UseCase<CheckFavorite.Params, Boolean>() {

    private val repository: FavoriteRepository by AppModule.di.instance()

    data class Params(val type: FavoriteType, val value: String)

    override suspend fun doExecute(params: Params?): Boolean {
        if (params == null) throw AppException.InvalidParams
        val favorites = repository.findFavorites(params.value, params.type.name)
        // A null result and an empty result both give false; one or more matching rows give true.
        return favorites?.isNotEmpty() == true
    }
}
