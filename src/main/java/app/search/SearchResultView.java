package app.search;

import com.dalsanex.rtm.domain_android.model.history.HistoryVo;
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo;

import java.util.List;

import traffic.ui.BaseView;
import viewmodel.TrafficViewModel;

/**
 * View showing segment search results and the search history.
 */
public interface SearchResultView extends BaseView {
    /**
     * Show found segments
     * @param segments segments found by the search
     * @param query search query
     */
    void showSegments(List<? extends SegmentVo> segments, String query);

    /**
     * Show search history
     * @param historyItems history entries to show
     */
    void showHistory(List<? extends HistoryVo> historyItems);

    /**
     * Show the search result
     * @param model traffic view model to show
     */
    void showSearchResult(
            boolean isFilterReset,
            TrafficViewModel model
    );
}
