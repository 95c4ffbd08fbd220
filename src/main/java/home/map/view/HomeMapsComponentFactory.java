/*
 * Builds a HomeMapsPresenter from the polylines view, an Android Context, the map-layer view model
 * and use cases and loaders for stations, totem vehicles, parkings, bicycle stations and shelters,
 * sellers, lines and vehicles by line, plus a marker distance sorter. The factory keeps no state,
 * so each call returns a new presenter.
 */
package home.map.view;

import android.content.Context;

import app.line.GetAllLines;
import app.map.station.GetMapStationsUseCase;
import app.map.usecase.ZennoToLoader;
import app.map.usecase.TordaLioLoader;
import app.map.usecase.GetLineStationsCompleteUseCase;
import app.map.usecase.GetMapLinesUseCase;
import app.map.usecase.GetMapLineUseCase;
import app.map.usecase.GetMapParkingsUseCase;
import app.map.usecase.GetMapSellersUseCase;
import app.map.usecase.GetMapTotemVehiclesUseCase;
import app.map.usecase.GetMapVehiclesByLineUseCase;
import app.map.usecase.MapBlaBlaRideBikesUseCase;
import app.map.usecase.MarkerDistanceSorter;
import app.map2.MapLayersViewModel;
import com.dalsanex.rtm.domain_android.usecase.totem.GetTotemVehiclesUseCase;
import app.usecase.bicycle_station.GetBicycleStationsUseCase;
import usecase.bicycle_shelters.GetBicycleSheltersUseCase;
import usecase.dravetor.GetDravetorStationsUseCase;
import usecase.dravetor.MapDravetorStationsUseCase;

public final class HomeMapsComponentFactory {
    /**
     * Arguments go through positionally in declared order with no null checks. Two parameters with
     * similar names have different types: totemVehiclesUseCase is a GetTotemVehiclesUseCase from
     * another package, while getMapTotemVehiclesUseCase is the map variant, so they can't be
     * swapped.
     */
    public static HomeMapsPresenter createHomeMapsComponent(HomeMapPolylinesView homePolylinesView, GetMapStationsUseCase getMapStationsUseCase, GetDravetorStationsUseCase getDravetorStationsUseCase, MapDravetorStationsUseCase mapDravetorStationsUseCase, GetTotemVehiclesUseCase totemVehiclesUseCase, GetMapTotemVehiclesUseCase getMapTotemVehiclesUseCase, GetMapParkingsUseCase getMapParkingsUseCase, GetBicycleStationsUseCase getBicycleStationsUseCase, TordaLioLoader tordaLioLoader, GetBicycleSheltersUseCase getBicycleSheltersUseCase, ZennoToLoader zennoToLoader, GetMapSellersUseCase getMapSellersUseCase, MapBlaBlaRideBikesUseCase blaBlaUseCase, MarkerDistanceSorter markerDistanceSorter, GetLineStationsCompleteUseCase getLineStationsCompleteUseCase, GetMapVehiclesByLineUseCase getVehiclesByLineUseCase, GetMapLineUseCase getMapLineUseCase, MapLayersViewModel mapLayersViewModel, Context context, GetAllLines getAllLines, GetMapLinesUseCase getMapLinesUseCase) {
        return new HomeMapsPresenter(homePolylinesView, getMapStationsUseCase, getDravetorStationsUseCase, mapDravetorStationsUseCase, totemVehiclesUseCase, getMapTotemVehiclesUseCase, getMapParkingsUseCase, getBicycleStationsUseCase, tordaLioLoader, getBicycleSheltersUseCase, zennoToLoader, getMapSellersUseCase, blaBlaUseCase, markerDistanceSorter, getLineStationsCompleteUseCase, getVehiclesByLineUseCase, getMapLineUseCase, mapLayersViewModel, context, getAllLines, getMapLinesUseCase);
    }
}
