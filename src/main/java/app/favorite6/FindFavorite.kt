package app.favorite6

import app.di2.AppModule
import app.error.AppError as AppException
import com.dalsanex.rtm.data.repository.interfaces.app.FavoriteRepository
import app.favorite4.FavoriteMapper
import com.dalsanex.rtm.domain.model.favorite.FavoriteVo
import js.Delegates
import ms.Reflection
import ms.TypeReference
import ms.TypeToken
import usecase2.UseCase

class FindFavorite : UseCase<FindFavorite.Params, FavoriteVo?>() {

    private val repository: FavoriteRepository by Delegates.instance(
        AppModule.di,
        TypeToken(Reflection.typeToken(object : TypeReference<FavoriteRepository>() {}.type), FavoriteRepository::class.java),
        null
    )
    private val mapper: FavoriteMapper by Delegates.instance(
        AppModule.di,
        TypeToken(Reflection.typeToken(object : TypeReference<FavoriteMapper>() {}.type), FavoriteMapper::class.java),
        null
    )

    /**
     * order is nullable and is passed to the repository unchanged.
     */
    data class Params(val key: String, val value: String, val order: Int?)

    override suspend fun doExecute(params: Params?): FavoriteVo? {
        // A null Params is rejected with InvalidParams before any query runs.
        if (params == null) throw AppException.InvalidParams
        // The repository takes value before key, the reverse of the Params order.
        val entity = repository.findFavorite(params.value, params.key, params.order)
        return mapper.convert(entity, FavoriteVo::class)
    }
}
