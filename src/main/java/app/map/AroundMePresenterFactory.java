/*
 * Builds an AroundMeMapPresenter by handing all nine dependencies to its constructor in the order
 * they arrive.
 */
package app.map;

import app.map.usecase.AddressGeocoder;
import app.map2.MapLayersViewModel;
import app.traffic3.TrafficSortUseCase;
import preference.usecase.GetPreferenceUseCase;
import preference.usecase.SetPreferenceUseCase;
import usecase.dravetor.GetDravetorVehicleUseCase;
import viewmodel.TrafficViewModel;

public final class AroundMePresenterFactory {
    /**
     * Arguments pass by position, so the constructor receives geocoder as the
     * GetDravetorVehicleUseCase and useCase as the AddressGeocoder. Reordering the parameters here
     * changes what it receives.
     */
    public static AroundMeMapPresenter create(AroundMeMapView mapView, AroundMePresenter interactor, GetPreferenceUseCase preferences, SetPreferenceUseCase alarmManager, GetDravetorVehicleUseCase geocoder, AddressGeocoder useCase, TrafficSortUseCase trafficInfo, MapLayersViewModel mapFragmentUIManager, TrafficViewModel trafficViewModel) {
        return new AroundMeMapPresenter(mapView, interactor, preferences, alarmManager, geocoder, useCase, trafficInfo, mapFragmentUIManager, trafficViewModel);
    }
}
