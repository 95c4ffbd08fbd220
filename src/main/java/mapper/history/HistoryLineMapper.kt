/*
 * Merges a history entry with line details into a HistoryLineVo.
 */
package mapper.history

import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.history.HistoryLineVo
import com.dalsanex.rtm.domain_android.model.history.HistoryVo
import app.util.UiUtils

class HistoryLineMapper {

    /**
     * The five history fields come first, by position. A missing terminus becomes an empty string,
     * and the color string is parsed by UiUtils.parseColorOrDefault.
     */
    fun toHistoryLine(line: LineVo, historyVo: HistoryVo) = HistoryLineVo(
        historyVo.date,
        historyVo.type,
        historyVo.value,
        historyVo.historyFrom,
        historyVo.historyType,
        line.ref,
        line.commercialLineName,
        UiUtils.parseColorOrDefault(line.color),
        line.terminus1 ?: "",
        line.terminus2 ?: "",
        line.isSubsidiary
    )

}
