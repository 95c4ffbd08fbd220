/*
 * Writes each given favourite back through the repository with its value, type and order, making
 * one call per item in list order.
 */
package app.favorite6

import app.di2.AppModule
import org.kodein.di.instance
import app.error.AppError as AppException
import com.dalsanex.rtm.data.repository.interfaces.app.FavoriteRepository
import com.dalsanex.rtm.domain.model.favorite.FavoriteVo
import usecase2.UseCase

class SaveFavorites : UseCase<SaveFavorites.Params, Unit>() {

    private val repository: FavoriteRepository by AppModule.di.instance()

    data class Params(val favorites: List<FavoriteVo>)

    override suspend fun doExecute(params: Params?) {
        if (params == null) throw AppException.InvalidParams
        // An empty list passes the null check and makes no repository calls.
        params.favorites.forEach { vo ->
            repository.saveFavorite(vo.value, vo.type, vo.order)
        }
    }
}
