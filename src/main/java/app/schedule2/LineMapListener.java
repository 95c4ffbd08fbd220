/*
 * Callbacks a line map screen raises to its host, each receiving the LineMapView that fired it: go
 * back, open a traffic item, or open a station with its line, bounds and direction flag.
 */
package app.schedule2;

import com.google.android.gms.maps.model.LatLng;
import com.dalsanex.rtm.domain.model.line.LineVo;
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo;
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo;

import traffic.ui.BaseRouteView;

public interface LineMapListener extends BaseRouteView {

    void navigateUp(LineMapView mapLineView);

    void openTraffic(LineMapView lineMapView, TrafficVo traffic, String googleMapID);

    void openStation(LineMapView lineMapView, LineVo lineVo, StationCompleteVo firstStation, LatLng[] bounds, boolean autoDetectedDirection);
}
