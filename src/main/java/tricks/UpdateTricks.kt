/*
 * Replaces the stored favourite tricks with a freshly loaded set. It loads first and only then
 * clears and adds, so a load that throws leaves the old set in place.
 */
package tricks

import app.common.usecase.UseCase
import app.di2.kodein
import com.dalsanex.rtm.data.repository.interfaces.hcnx.TricksRepository
import org.kodein.di.instance

class UpdateTricks: UseCase<Unit, Unit>() {
    private val tricksRepository: TricksRepository by kodein.instance()

    override suspend fun doRun(params: Unit?) {
        tricksRepository
            .loadFavorites()
            .let {
                tricksRepository.clearFavorites()
                tricksRepository.addFavorite(it)
            }
    }
}
