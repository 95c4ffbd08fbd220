package com.dalsanex.rtm.domain.usecase.favorite

import app.di2.AppModule
import app.error.AppError
import com.dalsanex.rtm.data.repository.interfaces.app.FavoriteRepository
import org.kodein.di.instance
import usecase2.UseCase

/** Removes the favourite of a type (LINE, STATION, PLACE, PARKING...) and a reference. */
class RemoveFavoriteUseCase : UseCase<RemoveFavoriteUseCase.Params, Unit>() {

    private val repository: FavoriteRepository by AppModule.di.instance()

    data class Params(val type: String, val referenceId: String)

    override suspend fun doExecute(params: Params?) {
        if (params == null) throw AppError.InvalidParams
        repository.removeTag(params.referenceId, params.type)
    }
}
