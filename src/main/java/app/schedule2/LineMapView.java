/*
 * Display operations a line map screen offers: drawing route polylines, vehicle, traffic and
 * station markers, fitting routes in view and showing a direction, plus access to its
 * StationTrafficView presenter and button container.
 */
package app.schedule2;

import com.dalsanex.rtm.domain_android.model.map.MapLineVo;
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo;
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo;
import com.dalsanex.rtm.domain_android.model.vehicule.VehicleVo;

import java.util.List;
import java.util.Map;

import traffic.ui.BaseView;

public interface LineMapView extends BaseView {

    void showRoutes(List<com.google.android.gms.maps.model.PolylineOptions> routes);

    void showVehicles(List<VehicleVo> vehicules, int direction, int stationIndex);

    void showTrafficMarkers(List<TrafficVo> traffics);

    void showMapLine(MapLineVo mapLineVo);

    /**
     * Stations arrive grouped in a map under Integer keys, together with the line's map data.
     */
    void showStationsByLine(Map<Integer, ? extends List<? extends StationCompleteVo>> stationsByDirection, MapLineVo mapLineVo);

    void setupViews();

    void fitRoutesInView();

    void showDirection(int direction);

    StationTrafficView getPresenter();

    android.view.View getFabContainer();
}
