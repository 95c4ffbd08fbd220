/*
 * Declares the view that observes update availability and shows schedules grouped by a String key,
 * then by an Integer key.
 */
package app.lines;

import androidx.lifecycle.LiveData;

import com.dalsanex.rtm.domain.model.line.LineVo;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import traffic.ui.BaseView;

public interface ScheduleListView extends BaseView {
    void observeUpdateAvailable(final LiveData<Boolean> isUpdateAvailable);

    /**
     * Each inner SortedMap keeps its lists ordered by the Integer key.
     */
    void showSchedules(final Map<String, ? extends SortedMap<Integer, List<LineVo>>> schedules,
                       final boolean segmentSchedule);
}
