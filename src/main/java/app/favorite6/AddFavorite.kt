/*
 * Adds a favourite through the injected repository. When an order is given, it then saves that
 * favourite again with the order converted to Long.
 */
package app.favorite6

import app.di2.AppModule
import org.kodein.di.instance
import app.error.AppError as AppException
import com.dalsanex.rtm.data.repository.interfaces.app.FavoriteRepository
import usecase2.UseCase

class AddFavorite : UseCase<AddFavorite.Params, Unit>() {

    private val repository: FavoriteRepository by AppModule.di.instance()

    data class Params(val type: String, val value: String, val order: Int? = null)

    override suspend fun doExecute(params: Params?) {
        // Null params are rejected before any call to the repository.
        if (params == null) throw AppException.InvalidParams
        repository.addFavorite(params.value, params.type)
        // A favourite added at a given place in its list is moved there.
        params.order?.let { repository.saveFavorite(params.value, params.type, it.toLong()) }
    }
}
