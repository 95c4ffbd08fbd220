package viewmodel

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo

class TrafficViewModel : BaseViewModel() {

    private var loaded = false

    private val liveData by lazy { MutableLiveData<List<TrafficVo>>() }

    /**
     * A traffic is filed under each line id and each parking name it lists, so it can appear under
     * many keys. Each update builds a new map and swaps it in whole, so a reader on any thread
     * sees the old index or the new one, never one half built.
     */
    @Volatile
    var trafficsByKey = HashMap<String, ArrayList<TrafficVo>>()
        private set

    private fun indexTraffics(trafficItem: List<TrafficVo>) = HashMap<String, ArrayList<TrafficVo>>().also { index ->
        trafficItem.forEach {
            it.lineIds.forEach { line ->
                index.getOrPut(line) { ArrayList() }.add(it)
            }
            it.parkingNames.forEach { name ->
                index.getOrPut(name) { ArrayList() }.add(it)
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
        // A new index, so keys from traffics no longer present do not linger.
        trafficsByKey = indexTraffics(traffics)
        trafficLiveData.postValue(traffics)
    }
}
