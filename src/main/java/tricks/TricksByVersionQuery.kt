/*
 * Returns the favourite tricks tied to exactly one app version. It refreshes favourites through
 * UpdateTricks and reads the repository's local favourites. It converts them to TrickVo and keeps
 * only those whose appVersion compares equal to the requested one.
 */
package tricks

import app.error.AppError
import app.di2.kodein
import com.dalsanex.rtm.data.repository.interfaces.hcnx.TricksRepository
import com.dalsanex.rtm.domain_android.model.trick.TrickVo
import mapper2.TrickMapper
import org.kodein.di.instance
import model.TrickItem as TrickDb
import usecase2.UseCase

class TricksByVersionQuery(
    private val compareVersionUseCase: VersionComparator,
    private val updateTricksUseCase: UpdateTricks,
    private val mapper: TrickMapper
): UseCase<TricksByVersionQuery.Params, List<TrickVo>>() {
    private val tricksRepository: TricksRepository by kodein.instance()

    override suspend fun doExecute(params: Params?): List<TrickVo> {
        if (params == null) throw AppError.MissingParamsException

        // Must run before the read below so the filter sees the reloaded favourites.
        updateTricksUseCase.execute()

        return (tricksRepository
            .localFavorites as List<TrickDb>)
            .let {
                mapper.convertAll(it, TrickVo::class)
            }
            .filter {
                compareVersionUseCase.executeSync(
                    VersionComparator.Params(
                        firstVersion = it.appVersion,
                        secondVersion = params.version
                    )
                ) == 0
            }
    }

    data class Params(
        val version: String
    )
}
