/*
 * Declares the user actions a station screen handles, such as favorites, day navigation, filters,
 * traffic alerts, line loading and moving to a position. A nested helper forwards goTo calls that
 * leave out the position, passing null in its place, and routes release to the shared fragment
 * view helper.
 */
package com.dalsanex.rtm.ui.schedules.station;

import com.google.android.gms.maps.model.LatLng;
import com.dalsanex.rtm.domain.model.line.LineVo;
import com.dalsanex.rtm.domain_android.model.around_me.FilterType;
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo;
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import traffic.ui.BaseActivityUtils;

public interface StationView extends BaseActivityUtils {
    void onNearbyFilterClick(FilterType filterType);
    void onPreviousDayClick();
    void toggleOtherLineFavorite(String concatId);
    void onValdalixClick();
    void onNextDayClick();
    void showStationDetails(StationCompleteVo station, LineVo line);
    void refreshExpert();
    void onLineClick();
    void loadLines(String query, int count, Function1<? super String, Unit> callback);
    void toggleFavorite();
    void toggleConnectionFavorite(String concatId);
    void onTrafficAlertConfirmed();
    void dismiss();
    void goTo(LatLng latLng);
    void onTrafficClick(TrafficVo traffic);
    // Bridges for calls that leave out default arguments or use inherited default methods.
    final class GoToDefaults {
        public static void goTo(final StationView view, LatLng latLng, final int mask, final Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goTo");
            }
            // Here the lowest mask bit marks latLng as omitted. For example, goTo(view, point, 1,
            // null) forwards null rather than point, so goTo implementations must accept a null
            // position.
            if ((mask & 0x1) != 0x0) {
                latLng = null;
            }
            view.goTo(latLng);
        }
        
        /**
         * Gives callers a release entry point through this class by delegating to the helper in
         * BaseActivityUtils.
         */
        public static void release(final StationView view) {
            BaseActivityUtils.BaseFragmentViewHelper.release(view);
        }
    }
}
