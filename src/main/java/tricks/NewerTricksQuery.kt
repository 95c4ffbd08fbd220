/*
 * Returns the favourite tricks of one category that apply up to a given app version. It reads the
 * repository's favourites for the category's value without refreshing them first. It then converts
 * them to TrickVo through the mapper and keeps those whose appVersion compares at or below the
 * requested version.
 */
package tricks

import app.common.usecase.UseCase
import app.error.AppError
import app.di2.kodein
import com.dalsanex.rtm.data.repository.interfaces.hcnx.TricksRepository
import com.dalsanex.rtm.domain_android.model.trick.CaltaNix
import com.dalsanex.rtm.domain_android.model.trick.TrickVo
import mapper2.TrickMapper
import org.kodein.di.instance

class NewerTricksQuery(
    private val compareVersionUseCase: VersionComparator,
    private val mapper: TrickMapper
): UseCase<NewerTricksQuery.Params, List<TrickVo>>() {
    private val tricksRepository: TricksRepository by kodein.instance()

    override suspend fun doRun(params: Params?): List<TrickVo> {
        if (params == null) throw AppError.MissingParamsException

        return tricksRepository
            .findFavorites(params.category.value)
            .let {
                mapper.convertAll(it, TrickVo::class)
            }
            .filter {
                // Equal versions are kept: with version "3", a trick at "3.0" or "2.9" passes and
                // one at "3.1" does not.
                compareVersionUseCase.executeSync(
                    VersionComparator.Params(
                        firstVersion = it.appVersion,
                        secondVersion = params.version
                    )
                ) <= 0
            }
    }

    data class Params(
        val category: CaltaNix,
        val version: String
    )
}
