/*
 * Refreshes the stored bicycle shelter data and returns it as view objects. A single shelter
 * record is fetched, the store is cleared, the record is saved, and the stored list is read back
 * and mapped. Each callback-based data source call is wrapped in suspendCoroutine, so the steps
 * run strictly one after another. If any step fails, the stored list is read and mapped without
 * refreshing.
 */
package usecase.bicycle_shelters

import app.zennoto.ZennoToMapper
import app.di2.AppModule
import com.dalsanex.rtm.domain_android.model.bicycle_shelters.BicycleSheltersVo
import entity.BikeShelter
import org.kodein.di.instance
import trip.BikeShelterDataSource
import usecase2.UseCase
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GetBicycleSheltersUseCase(
    private val mapper: ZennoToMapper
) : UseCase<Void?, List<BicycleSheltersVo>>() {
    override suspend fun doExecute(params: Void?): List<BicycleSheltersVo> {
        return try {
            // A null error from the data source is turned into a bare Exception, so the catch
            // block still sees the failure; the same pattern repeats for every call below.
            val result = suspendCoroutine<BikeShelter> { continuation ->
                bikeShelterRepositoryImpl.fetchBikeShelter({
                    continuation.resume(it)
                }, { t ->
                    t?.let { continuation.resumeWithException(it) }
                        ?: continuation.resumeWithException(Exception())
                })
            }
            // Clearing runs only after the fetch succeeded, so a failed fetch leaves the
            // previously stored shelters untouched for the fallback.
            suspendCoroutine<Void?> { continuation ->
                bikeShelterRepositoryImpl.deleteAll({ continuation.resume(null) }, { t ->
                    t?.let { continuation.resumeWithException(it) }
                        ?: continuation.resumeWithException(Exception())
                })
            }
            suspendCoroutine<Void?> { continuation ->
                bikeShelterRepositoryImpl.saveBikeShelter(result, { continuation.resume(null) }, { t ->
                    t?.let { continuation.resumeWithException(it) }
                        ?: continuation.resumeWithException(Exception())
                })
            }
            // Reads back from the store rather than mapping result, so the output is whatever
            // saveBikeShelter persisted.
            val items = suspendCoroutine<List<BikeShelter>> { continuation ->
                bikeShelterRepositoryImpl.fetchBikeShelters({ items ->
                    continuation.resume(items)
                }, { t ->
                    t?.let { continuation.resumeWithException(it) }
                        ?: continuation.resumeWithException(Exception())
                })
            }
            mapper.convertAll(items, BicycleSheltersVo::class)
        } catch (e: Exception) {
            // On any failure, fall back to fetching the shelter list only
            val items = suspendCoroutine<List<BikeShelter>> { continuation ->
                bikeShelterRepositoryImpl.fetchBikeShelters({ items ->
                    continuation.resume(items)
                }, { t ->
                    t?.let { continuation.resumeWithException(it) }
                        ?: continuation.resumeWithException(Exception())
                })
            }
            // If this fallback read fails too, its exception is not caught here and leaves
            // doExecute.
            mapper.convertAll(items, BicycleSheltersVo::class)
        }
    }

    /**
     * The data source is resolved through the Kodein delegate when the property is first accessed.
     */
    private val bikeShelterRepositoryImpl: BikeShelterDataSource by AppModule.di().instance()
}
