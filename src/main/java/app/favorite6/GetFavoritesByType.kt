/*
 * Lists every favourite of one type. It queries the repository by the type's name and maps all the
 * resulting entities to FavoriteVo in a single convertAll call.
 */
package app.favorite6

import app.di2.AppModule
import org.kodein.di.instance
import app.error.AppError as AppException
import com.dalsanex.rtm.data.repository.interfaces.app.FavoriteRepository
import app.favorite4.FavoriteMapper
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.favorite.FavoriteVo
import usecase2.UseCase

class GetFavoritesByType : UseCase<GetFavoritesByType.Params, List<FavoriteVo>>() {

    private val repository: FavoriteRepository by AppModule.di.instance()
    /**
     * Both dependencies come from AppModule.di through Kodein delegates, which resolve them on
     * first access rather than at construction.
     */
    private val mapper: FavoriteMapper by AppModule.di.instance()

    data class Params(val favoriteType: FavoriteType)

    override suspend fun doExecute(params: Params?): List<FavoriteVo> {
        if (params == null) throw AppException.InvalidParams
        val entities = repository.findByType(params.favoriteType.name)
        return mapper.convertAll(entities, FavoriteVo::class)
    }
}
