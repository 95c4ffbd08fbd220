/*
 * A suspending call that turns one string into a list of PlanTripTripWs trips.
 */
package trip

import com.dalsanex.rtm.data.provider.network.model.rtm.plantrip.PlanTripTripWs

import java.lang.reflect.InvocationTargetException

interface PlanTripService {
    /**
     * Adds these exceptions to the signature that Java callers see, so they must handle them.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    suspend fun planTrip(str: String): List<PlanTripTripWs>
}
