/*
 * Lists the categories of favourite tricks that apply to a given app version. It first runs
 * UpdateTricks so the repository holds freshly loaded favourites. It then keeps those whose
 * appVersion is at or below the requested version and maps each one's category to a CaltaNix
 * value.
 */
package tricks

import app.error.AppError
import app.di2.kodein
import com.dalsanex.rtm.data.repository.interfaces.hcnx.TricksRepository
import com.dalsanex.rtm.domain_android.model.trick.CaltaNix
import org.kodein.di.instance
import model.TrickItem as TrickDb
import usecase2.UseCase

class CaltaNixQuery(
    private val compareVersionUseCase: VersionComparator,
    private val updateTricksUseCase: UpdateTricks
): UseCase<CaltaNixQuery.Params, List<CaltaNix>>() {
    private val tricksRepository: TricksRepository by kodein.instance()

    override suspend fun doExecute(params: Params?): List<CaltaNix> {
        if (params == null) throw AppError.MissingParamsException

        updateTricksUseCase.execute()

        return (tricksRepository
            .favorites as List<TrickDb>)
            .filter {
                val version = it.appVersion
                // Tricks without an appVersion are dropped; with version "2.3", a trick at "2.1"
                // is kept and one at "2.4" is not.
                version != null &&
                        compareVersionUseCase.executeSync(
                        VersionComparator.Params(
                            firstVersion = version,
                            secondVersion = params.version
                        )
                    ) <= 0
            }
            .map { it.category?.let{ category -> CaltaNix.getCaltaNixFromValue(category)} ?: throw AppError.MissingEntryException()}
    }

    data class Params(
        val version: String
    )
}
