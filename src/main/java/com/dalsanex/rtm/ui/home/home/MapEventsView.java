/*
 * Declares the map-side callbacks of the home screen: camera and click events, marker display and
 * clearing, filter application, position recording and a query for the current section. The nested
 * helper lets callers drop the last three arguments of getStationInformation, forwarding null for
 * center and bounds and false for flag.
 */
package com.dalsanex.rtm.ui.home.home;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.dalsanex.rtm.domain_android.model.around_me.FilterType;
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo;

import java.util.List;

import app.filter.MapCenterChangedEvent;

import kotlin.Pair;

public interface MapEventsView {

    // Fills in Kotlin default arguments; each set bit of mask marks an omitted argument
    public static final class MapEventsViewDefaults {
        public static void getStationInformation(
                MapEventsView object,
                List<? extends Pair<Float, ? extends MapMarkerVo>> markers,
                LatLng center,
                LatLngBounds bounds,
                boolean flag,
                int mask,
                Object superCall)
        {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStationInformation");
            }
            // markers is never defaulted. Example: mask 12 keeps center, nulls bounds and sets
            // flag to false; mask 14 also nulls center.
            if ((mask & 2) != 0) center = null;
            if ((mask & 4) != 0) bounds = null;
            if ((mask & 8) != 0) flag = false;

            object.getStationInformation(markers, center, bounds, flag);
        }
    }

    void onMapStateChanged(MapCenterChangedEvent mapEvent);

    void showMapMarkers(List<? extends MapMarkerVo> markers);

    void getStationInformation(
            List<? extends Pair<Float, ? extends MapMarkerVo>> markers,
            LatLng center,
            LatLngBounds bounds,
            boolean flag);

    /**
     * getCurrentSection is the one member here that returns a value; every other method is a void
     * notification.
     */
    HomeSection getCurrentSection();

    void onMapReady();

    void onMapClick(LatLng latLng);

    void applyFilter(FilterType filterType);

    void recordPosition(LatLng latlng);

    void showMapZoom(Pair<Float, ? extends Object> mapZoom);

    void clearMarkers();

}
