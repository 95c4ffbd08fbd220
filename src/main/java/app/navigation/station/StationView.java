/*
 * Navigation operations the station screen exposes on top of BaseRouteView: opening schedules,
 * traffic and shuttle info, planning an itinerary to a place, showing a line and station with
 * their EscalatorVo list, applying a map filter at a location, and going up. Some take a
 * NavController to navigate with, others a StationSchedulesView or ListScreenView as the starting
 * screen.
 */
package app.navigation.station;

import com.google.android.gms.maps.model.LatLng;
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;
import com.dalsanex.rtm.domain.model.line.LineVo;
import com.dalsanex.rtm.domain_android.model.around_me.FilterType;
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo;
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo;
import com.dalsanex.rtm.ui.schedules.station.StationSchedulesView;

import java.util.List;

import app.di.fragment.ListScreenView;
import androidx.navigation.NavController;
import traffic.ui.BaseRouteView;

public interface StationView extends BaseRouteView {
    /**
     * fromFavorite is a String here, while StationFragmentArgs and the bundles store a boolean, so
     * callers bridging the two have to convert.
     */
    void openSchedule(StationSchedulesView viewScreen,
                      String lineRef,
                      int direction,String fromFavorite);

    void openItineraryTo(NavController navController,
                         PlaceVo placeDetail, LatLng userLocation);

    void openShuttleInfo(ListScreenView viewScreen);


    void openTraffic(StationSchedulesView viewScreen,
                          String stationConcatId,
                          String fromFavorite);

  
    /**
     * valdalix is a List here, while StationValdalixAction takes an EscalatorVo[]. Code
     * bridging the two has to convert.
     */
    void showValdalix(NavController navController,
                        LineVo line,
                        StationCompleteVo station,
                        List<EscalatorVo> valdalix);
    /**
     * The filter and the user's location are passed together with the NavController that performs
     * the navigation.
     */
    void applyFilterAt(NavController navController, FilterType filterType, LatLng userLocation);

    /** Leaves the station's screen. */
    void navigateUp(StationSchedulesView viewScreen);

}
