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
     * Called from the use cases' work threads: the value reaches the observers on the main thread,
     * after the index below is rebuilt.
     */
    fun updateTraffics(traffics: List<TrafficVo>) {
        loaded = true
        trafficLiveData.postValue(traffics)
        // Cleared first so keys from traffics no longer present do not linger.
        trafficsByKey.clear()
        indexTraffics(traffics)
    }
}
