/*
 * Looks up one favourite by value, key and optional order, then maps the repository entity to a
 * FavoriteVo through the injected FavoriteMapper.
 */
package app.favorite6

import app.di2.AppModule
import org.kodein.di.instance
import app.error.AppError as AppException
import com.dalsanex.rtm.data.repository.interfaces.app.FavoriteRepository
import app.favorite4.FavoriteMapper
import com.dalsanex.rtm.domain.model.favorite.FavoriteVo
import usecase2.UseCase

class FindFavorite : UseCase<FindFavorite.Params, FavoriteVo>() {

    private val repository: FavoriteRepository by AppModule.di.instance()
    private val mapper: FavoriteMapper by AppModule.di.instance()

    data class Params(val key: String, val value: String, val order: Int?)

    override suspend fun doExecute(params: Params?): FavoriteVo {
        if (params == null) throw AppException.InvalidParams
        // Arguments go in the order value, key, order, which reverses the order in which Params
        // declares key and value.
        val entity = repository.findFavorite(params.value, params.key, params.order)
        return mapper.convert(entity, FavoriteVo::class)
    }
}
