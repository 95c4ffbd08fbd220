/*
 * Builds, for each favorite schedule, the passages of its line in its direction. Favorites are
 * read synchronously from the favorite use case, the passages use case is called once with all
 * their network refs, and then each favorite picks its line from that result and keeps only the
 * passages in its direction.
 */
package app.passage2

import app.common.usecase.UseCase
import app.di2.AppModule
import com.dalsanex.rtm.domain.model.favorite.FavoriteScheduleVo
import app.favorite2.GetFavoriteSchedulesUseCase as GetFavoriteScheduleUseCase
import com.dalsanex.rtm.domain_android.model.passage.PassageWithLineVo
import org.kodein.di.instance

class FavoritePassagesLoader(
    private val getPassagesUseCase: GetPassagesUseCase
) : UseCase<Unit, Map<FavoriteScheduleVo, PassageWithLineVo?>>()
{
    /**
     * Resolved from the app DI module, unlike the passages use case, which is passed to the
     * constructor.
     */
    private val getFavoriteScheduleUseCase: GetFavoriteScheduleUseCase by AppModule.getModule().instance()

    override suspend fun doRun(params: Unit?): Map<FavoriteScheduleVo, PassageWithLineVo?> {
        val map = hashMapOf<FavoriteScheduleVo, PassageWithLineVo?>()
        // Only the first element of the returned pair is used.
        val favoriteSchedules = getFavoriteScheduleUseCase.executeSync().first
        // Favorites that share a network ref add that ref more than once, and the list is passed
        // on as it is.
        val ptNetworkRefs = favoriteSchedules.map { it.ptNetworkRef }
        val lineToPassages = getPassagesUseCase.executeSync(
            GetPassagesUseCase.Params(ptNetworkRefs)
        )
        favoriteSchedules.forEach { favoriteSchedule ->
            // Passages of the favorite's line, restricted to the favorite's direction
            val passages = lineToPassages[favoriteSchedule.ptNetworkRef]?.find {
                it.line.ref == favoriteSchedule.lineRef
            }?.let {
                it.copy(passages = it.passages.filter { p ->
                    p.direction == favoriteSchedule.direction
                })
            }
            map[favoriteSchedule] = passages
        }
        return map
    }
}
