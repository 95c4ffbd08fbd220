/*
 * Groups all segments by category into a two-level sorted map, posts it to SegmentViewModel's
 * LiveData and also returns it. Categories that pass the anteportes or "aub" test each get their
 * own top-level key. All other categories are gathered under the "RTM" key. Both levels order
 * their keys by categoryOrder from mapCatOrder, with "RTM" forced first.
 */
package app.segment.usecase

import app.common.usecase.UseCase
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import java.util.Comparator
import java.util.Locale
import java.util.SortedMap
import viewmodel.SegmentViewModel

class SegmentsByCategoryUseCase(
    private val getSegmentsUseCase: GetSegmentsUseCase,
    private val helloSingleton: SegmentViewModel
) : UseCase<Nothing?, SortedMap<String, SortedMap<String, List<SegmentVo>>>>() {

    override suspend fun doRun(params: Nothing?): SortedMap<String, SortedMap<String, List<SegmentVo>>> {

        val segments = getSegmentsUseCase.executeSync(null)
        // groupBy never makes an empty group, so the first() calls in the loop below cannot throw.
        val segmentsByCategoryHashMap = segments.groupBy { it.category }
        val segmentsMap = hashMapOf<String, SortedMap<String, List<SegmentVo>>>()
        val segmentsMapNotAnteporte = hashMapOf<String, List<SegmentVo>>()

        val mapCatOrder = HashMap<String, Int>()

        segmentsByCategoryHashMap.forEach {
            // This entry is written before the insert below, because the inner sorted map's
            // comparator reads mapCatOrder as soon as the key is put.
            mapCatOrder[it.value.first().category] = it.value.first().categoryOrder
            // The check for "p" matches any category name that contains the letter p after
            // lowercasing, not only a name equal to "p".
            val isAnteportes =
                    it.key.lowercase(Locale.getDefault()).contains("c13") || it.key.lowercase(Locale.getDefault())
                            .contains("p")
            // Si anteportes ou C13 on le rajoute à la map anteportes
            if (it.key.lowercase(Locale.getDefault()).contains("aub") || isAnteportes)
                (segmentsMap.getOrPut(it.key) {
                    (HashMap<String, List<SegmentVo>>()).toSortedMap(
                            Comparator { first, second ->
                                (mapCatOrder[first] ?: 0).compareTo(mapCatOrder[second] ?: 0)
                            }
                    )
                })[it.key] = it.value
            else
                segmentsMapNotAnteporte[it.key] = it.value
        }


        // Inside "RTM", a category named "RTM" sorts first and the rest follow by categoryOrder,
        // with a missing order counted as 0. Equal orders fall back to name order, because the
        // sorted map treats a comparator result of 0 as the same key.
        segmentsMap["RTM"] = segmentsMapNotAnteporte.toSortedMap(
            object : Comparator<String> {
                override fun compare(o1: String, o2: String): Int {
                    if (o1 == "RTM") {
                        return -1
                    }
                    if (o2 == "RTM") {
                        return 1
                    }
                    val byOrder = (mapCatOrder[o1] ?: 0).compareTo(mapCatOrder[o2] ?: 0)
                    return if (byOrder != 0) byOrder else o1.compareTo(o2)
                }
            }
        )
        // The other top-level keys are anteportes category names, so they sort by their own
        // categoryOrder and then by name. "RTM" sorts ahead of all of them.
        val orderedMap = segmentsMap.toSortedMap(
            object : Comparator<String> {
                override fun compare(o1: String, o2: String): Int {
                    if (o1.contentEquals("RTM")) {
                        return -1
                    }
                    if (o2.contentEquals("RTM")) {
                        return 1
                    }
                    val byOrder = (mapCatOrder[o1] ?: 0).compareTo(mapCatOrder[o2] ?: 0)
                    return if (byOrder != 0) byOrder else o1.compareTo(o2)
                }
            }
        )


        // postValue delivers the map to observers later on the main thread, so
        // segmentsLiveData.value may still hold the old map right after this returns.
        helloSingleton.segmentsLiveData.postValue(orderedMap)
        return orderedMap
    }

}
