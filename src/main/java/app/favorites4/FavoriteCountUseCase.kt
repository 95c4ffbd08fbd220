package app.favorites4

import app.di2.AppModule
import com.dalsanex.rtm.data.repository.interfaces.app.FavoriteRepository
import kotlinx.coroutines.flow.Flow
import org.kodein.di.instance
import usecase2.UseCase

/**
 * [UseCase] to count the favorites of [FavoriteRepository].
 */
class FavoriteCountUseCase :
    UseCase<FavoriteCountUseCase.Request, Flow<Long>>() {

    /**
     * Resolved lazily from AppModule.di on first access, not at construction.
     */
    private val repository: FavoriteRepository by AppModule.di.instance()

    /**
     * Carries no fields; any instance gives the same result.
     */
    public class Request

    /**
     * Use case execution. Gets the favorite count from repository.
     * @see [FavoriteRepository.observeCount]
     */
    override suspend fun doExecute(params: Request?): Flow<Long> {
        // The repository Flow is returned unchanged.
        return repository.observeCount()
    }
}
