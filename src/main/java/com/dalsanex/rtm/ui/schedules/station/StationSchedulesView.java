/*
 * Declares what a station schedules screen can be told to render. This covers map content such as
 * directions, routes, a centered position and vehicles, and passage lists that can be shown,
 * appended or updated. It also covers theoretical and per-course schedules, traffic, filters and
 * station details, and loading, empty, retry and error states. The nested helper forwards
 * showSchedules calls that leave out the flag, filling in FALSE first.
 */
package com.dalsanex.rtm.ui.schedules.station;

import com.google.android.gms.maps.model.LatLng;
import com.dalsanex.rtm.domain.model.line.LineVo;
import com.dalsanex.rtm.domain.model.garviTor.TheoreticalSchedulesByHourVo;
import com.dalsanex.rtm.domain_android.model.around_me.FilterType;
import com.dalsanex.rtm.domain_android.model.passage.PassageWithLineVo;
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo;
import com.dalsanex.rtm.domain_android.model.stationdetailscourse.PassageCourseVo;
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo;
import com.dalsanex.rtm.domain_android.model.vehicule.VehicleVo;

import java.util.List;

import kotlin.Pair;

import traffic.ui.BaseView;

import com.google.android.gms.maps.model.PolylineOptions;

public interface StationSchedulesView extends BaseView {
    void showDirections(List<PolylineOptions> directions);
    void showPassages(List<PassageWithLineVo> passages);
    void clearStation();
    void showStationDetails(StationCompleteVo station, LineVo line);
    void hideError();
    /**
     * The wildcard bounds let a caller pass a List of Pair whose parts are subtypes of LineVo and
     * StationCompleteVo, not only the exact types.
     */
    void showStationLinePairs(List<? extends Pair<? extends LineVo, ? extends StationCompleteVo>> pairs);
    void setFilters(boolean first, boolean second, boolean third, boolean fourth);
    void showRoute(List<LatLng> points, int color);
    void showStation(StationCompleteVo station);
    void clearSchedules();
    void setMapEnabled(boolean enabled);
    void setTitle(String title);
    void showMap();
    void showLines(List<? extends Pair<? extends LineVo, ? extends StationCompleteVo>> pairs);
    void setRefreshing(boolean refreshing);
    void centerMap(LatLng latLng);
    void showTheoreticalSchedules(List<TheoreticalSchedulesByHourVo> schedules);
    void appendPassages(List<PassageWithLineVo> passages);
    void showHeader(StationCompleteVo station);
    /**
     * The flag is a boxed Boolean, so it can arrive as null. The defaults helper substitutes FALSE
     * only when the mask marks the flag as omitted, never for an explicit null.
     */
    void showSchedules(List<PassageCourseVo> courses, Boolean flag);
    void showPririVik(List<? extends Pair<? extends LineVo, ? extends StationCompleteVo>> pairs);
    void updatePassages(List<PassageWithLineVo> passages);
    void showFilters(List<? extends FilterType> filters);
    void showStationInfo(StationCompleteVo station);
    void showRetry();
    void showTraffic(List<TrafficVo> traffic);
    void showEmptyState();
    void showLoadingIndicator();
    void setTrafficVisible(boolean visible);
    void hideSchedules();
    void setScheduleVisible(boolean visible);
    void hideMap();
    void showVehicles(List<VehicleVo> vehicles, int first, int second);
    // Bridge for calls that leave out default arguments; bit 2 of the mask means the flag was omitted.
    final class ShowSchedulesDefaults {
        public static void showSchedules(final StationSchedulesView view, final List<PassageCourseVo> list, Boolean flag, final int mask, final Object marker) {
            // A non-null marker marks a super call, which is rejected with
            // UnsupportedOperationException before the mask is read.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSchedules");
            }
            // For example, mask 2 with flag TRUE forwards FALSE, while mask 0 with a null flag
            // forwards null unchanged.
            if ((mask & 0x2) != 0x0) {
                flag = Boolean.FALSE;
            }
            view.showSchedules(list, flag);
        }
    }
}
