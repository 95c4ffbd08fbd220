/*
 * Contract for a screen-side handler that stores and reads a favorite count together with a
 * version string. It exposes its loading state as LiveData and the count as a Flow. It also
 * accepts requests to refresh, filter, show a traffic or a detail, handle menu clicks and reload
 * tab numbers.
 */
package app.di.fragment;

import androidx.lifecycle.LiveData;

import app.ui.MenuItem;

import com.dalsanex.rtm.domain_android.model.around_me.FilterType;
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo;

import kotlinx.coroutines.flow.Flow;

import traffic.ui.BaseActivityUtils;

public interface ItineraryEventView extends BaseActivityUtils {

    String getStoredVersion();

    void storeFavoriteCount(long count, String version);

    LiveData<Boolean> getLoadingState();

    long getStoredFavoriteCount();

    void refresh();

    void showTraffic(TrafficVo trafficVo);

    Flow<Long> getFavoriteCountFlow();

    void applyFilter(FilterType filterType);

    void showDetail(MenuItem menuItem);

    void onMenuItemClicked(int itemId);

    void reloadTabNumbers();
}
