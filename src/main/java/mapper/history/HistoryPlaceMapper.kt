/*
 * Wraps a place and a history entry into a HistoryPlaceVo.
 */
package mapper.history

import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo
import com.dalsanex.rtm.domain_android.model.history.HistoryVo

class HistoryPlaceMapper {

    /**
     * The favorite flag is not worked out here; the caller supplies it, and the place is passed on
     * as it is.
     */
    fun toHistoryPlace(placeVo: PlaceVo, historyVo: HistoryVo, isFavorite: Boolean) = HistoryPlaceVo(
        historyVo.date,
        historyVo.type,
        historyVo.value,
        historyVo.historyFrom,
        historyVo.historyType,
        placeVo,
        isFavorite
    )

}
