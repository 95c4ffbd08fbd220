/*
 * Holds a settable segment list and a lazily created LiveData of segments grouped under two sorted
 * string keys; hasSegments treats a null or empty map as no segments.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import java.util.SortedMap

class SegmentViewModel : BaseViewModel() {

    var segments: ArrayList<SegmentVo>? = null
        set(value) {
            field = value
        }

    private val liveData by lazy { MutableLiveData<SortedMap<String, SortedMap<String, List<SegmentVo>>>>() }

    val segmentsLiveData
        get() = liveData

    fun hasSegments(): Boolean = !segmentsLiveData.value.isNullOrEmpty()
}
