package viewmodel

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo

class TrafficViewModel : BaseViewModel() {

    private var loaded = false

    private val liveData by lazy { MutableLiveData<List<TrafficVo>>() }

    /**
     * A traffic is filed under each line id and each parking name it lists, so it can appear under
     * many keys.
     */
    val trafficsByKey = HashMap<String, ArrayList<TrafficVo>>()

    private fun indexTraffics(trafficItem: List<TrafficVo>) {
        trafficItem.forEach {
            it.lineIds.forEach { line ->
                trafficsByKey.getOrPut(line) { ArrayList() }.add(it)
            }
            it.parkingNames.forEach { name ->
                trafficsByKey.getOrPut(name) { ArrayList() }.add(it)
            }
        }
    }

    fun findTraffic(trafficId: String) = trafficLiveData.value?.firstOrNull { it.id == trafficId }

    val trafficLiveData
        get() = liveData

    fun isLoaded(): Boolean = loaded

    /**
     * setValue notifies active observers at once, before the index below is rebuilt, so they still
     * see the previous index.
     */
    fun updateTraffics(traffics: List<TrafficVo>) {
        loaded = true
        trafficLiveData.value = traffics
        // Cleared first so keys from traffics no longer present do not linger.
        trafficsByKey.clear()
        indexTraffics(traffics)
    }
}
