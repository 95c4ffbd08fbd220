package app.search.navigation

import app.pririvik.StationSearch
import com.dalsanex.rtm.domain_android.model.history.HistoryVo
import traffic.ui.BaseView

/**
 * Search of a line or a stop: the history while the query is empty, else the results.
 */
interface ScheduleView : BaseView {
    fun showHistory(history: List<HistoryVo>)

    fun showSearchResults(result: StationSearch.Result)
}
