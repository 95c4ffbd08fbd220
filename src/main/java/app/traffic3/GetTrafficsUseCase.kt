/*
 * Fetches one traffic segment, maps it to alert data and flattens its three traffic groups into
 * one list for the shared traffic view model.
 */
package app.traffic3

import app.common.usecase.UseCase
import app.traffic.AlertTrafficDataMapper
import com.dalsanex.rtm.domain_android.model.traffic.AlertTrafficDataVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import remote.service.SuspendLoader
import viewmodel.TrafficViewModel
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the traffics and publishes them to [trafficSingleton]. On failure an empty list is
 * published and returned.
 */
class GetTrafficsUseCase(
    private val repo: SuspendLoader,
    private val mapper: AlertTrafficDataMapper,
    private val trafficSingleton: TrafficViewModel
) : UseCase<Any, List<TrafficVo>>() {
    /**
     * The groups are appended red first, then today, then coming, and keep that order unless a
     * consumer sorts them again. CancellationException is rethrown so coroutine cancellation
     * propagates instead of becoming an empty result; any other failure publishes and returns an
     * empty list.
     */
    override suspend fun doRun(params: Any?): List<TrafficVo> {
        return try {
            val data = repo.fetchSegment().let {
                mapper.convert(it, AlertTrafficDataVo::class.java)
            }
            val list = ArrayList<TrafficVo>()
            list.addAll(data.trafficsRed)
            list.addAll(data.trafficsToday)
            list.addAll(data.trafficsComming)
            trafficSingleton.updateTraffics(list)
            return list
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val emptyList = emptyList<TrafficVo>()
            trafficSingleton.updateTraffics(emptyList)
            return emptyList
        }
    }
}
