/*
 * Defines what the around-me map screen must be able to display. Most show methods take a map
 * item, the distance to it as a float and its LatLng, giving each item kind its own call with the
 * same three-part shape. The remaining methods toggle favorite state and banners and set filters,
 * traffic lists, an address text and the empty state.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;
import com.dalsanex.rtm.domain_android.model.around_me.FilterType;
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorVehicleVo;
import com.dalsanex.rtm.domain_android.model.map.MapBicycleSheltersVo;
import com.dalsanex.rtm.domain_android.model.map.MapTordaLioVo;
import com.dalsanex.rtm.domain_android.model.map.MapBlaBlaRideBikeVo;
import com.dalsanex.rtm.domain_android.model.map.MapDravetorStationVo;
import com.dalsanex.rtm.domain_android.model.map.MapParkingVo;
import com.dalsanex.rtm.domain_android.model.map.MapSellerVo;
import com.dalsanex.rtm.domain_android.model.map.MapTotemVehicleVo;
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo;

import java.util.List;

import kotlin.Unit;
import traffic.ui.BaseView;

public interface AroundMeMapView extends BaseView {
    void showBicycleShelters(MapBicycleSheltersVo mapItem, float distance, LatLng coord);
    void showParking(MapParkingVo mapItem, float distance, LatLng coord);
    void showBlaBlaRide(MapBlaBlaRideBikeVo mapItem, float distance, LatLng coord);
    /**
     * Takes only an int vehicle id rather than a map item with distance and coordinates.
     */
    void showVehiclePhoto(int vehicleId);
    void showDravetorStation(MapDravetorStationVo mapItem, float distance, LatLng coord);
    void showFavorite(boolean isFavorite);
    void showSeller(MapSellerVo mapItem, float distance, LatLng coord);
    void showFavoriteBanner(boolean added);
    /**
     * The listener is a kotlin Function0 returning Unit, so a Java lambda passed here must return
     * Unit.INSTANCE.
     */
    void showExternalLinkPopUp(kotlin.jvm.functions.Function0<Unit> clickListener);
    void setFilters(List<? extends FilterType> filters);
    void showDravetorVehicle(DravetorVehicleVo mapItem, float distance, LatLng coord);
    void showTraffic(List<TrafficVo> trafficFilters);
    void showTordaLio(MapTordaLioVo mapItem, float distance, LatLng coord);
    void showTotemVehicle(MapTotemVehicleVo mapItem, float distance, LatLng coord);
    void showAddress(String address);
    void setEmptyVisible(boolean visible);
}
