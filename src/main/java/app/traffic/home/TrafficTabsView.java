package app.traffic.home;

import androidx.lifecycle.LiveData;

import com.dalsanex.rtm.domain_android.model.segment.TabNumberTrafficsAndColorVo;

import java.util.HashMap;

import traffic.ui.BaseView;

/**
 * View contract for the traffic tabs: show per-tab counts and colours keyed by String, watch a
 * LiveData update flag, and rebuild the tabs.
 */
public interface TrafficTabsView extends BaseView {
    void showTabNumbers(HashMap<String, TabNumberTrafficsAndColorVo> trafficTabNumbersMap);

    void observeUpdateAvailable(LiveData<Boolean> isUpdateAvailable);

    void rebuildTabs();
}
