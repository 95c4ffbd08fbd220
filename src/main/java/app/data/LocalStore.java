package app.data;

import do_.b_2;
import do_.f_2;
import do_.i_2;
import do_.p_2;
import do_.r_2;
import do_.s_2;
import do_.t_2;
import do_.v_2;
import wk.a_2;

/**
 * Storage contract for the app's local data. Each query method hands every row's columns to the
 * mapper in its declared parameter order, so that order must match the underlying columns.
 */
public interface LocalStore {
    void saveSetting(String key, String value);

    void saveRoute(BikeShelter route);

    void clearRoutes();

    a_2<UpdateSource> observeRoutes();

    /**
     * tripId is a boxed Long, unlike timestamp, so passing null compiles here; how null is stored
     * is up to the implementation.
     */
    void saveLocation(String id, String name, double lat, double lng, String formattedAddress, long timestamp, Long tripId);

    void saveFavorite(String id, String type, String name);

    a_2<MaxFavoriteOrder> observeFavoriteById(String id);

    a_2<IosAppAvailableUpdate> observeLines();

    <T> a_2<T> queryTrips(t_2<? super String, ? super Double, ? super Double, ? super Boolean, ? super Boolean, ? super Long, ? extends T> mapper);

    <T> a_2<T> queryStationsByName(String id, p_2<? super String, ? super String, ? extends T> mapper);

    /**
     * The id is a boxed Long here, while saveRelay and saveDravetorVehicle take a primitive long.
     */
    void saveTripPoint(Long id, String name, String type, String hash);

    a_2<IosAppMandatoryUpdate> observeStations();

    void clearTripPoints();

    <T> a_2<T> queryRelaysById(long id, s_2<? super Long, ? super String, ? super String, ? super Long, ? super String, ? extends T> mapper);

    a_2<Long> observeLastTripId();

    void saveRelay(long id, String name, String type);

    a_2<VendeursCsv> observeFavorites();

    /**
     * Only the listener is passed here; removing it is not part of this interface.
     */
    void registerListener(BlaBlaRideBike listener);

    <T> a_2<T> queryRelays(String id, s_2<? super Long, ? super String, ? super String, ? super Long, ? super String, ? extends T> mapper);

    /**
     * Only the timestamp is written for the given id; other station fields are passed through
     * saveStation.
     */
    void updateStationTime(String id, long timestamp);

    void saveStation(StationDravetor station);

    void clearStations();

    <T> a_2<T> queryTripDetails(f_2<? super Long, ? super Long, ? super String, ? super String, ? super String, ? super Double, ? super Double, ? super Long, ? super Long, ? super Long, ? super Long, ? super Long, ? super String, ? super Long, ? extends T> mapper);

    void saveAlert(String id, String type);

    void deleteAlert(String id);

    a_2<AndroidAppAvailableUpdate> observeAlerts();

    <T> a_2<T> queryNearbyPlaces(long id, v_2<? super Long, ? super String, ? super String, ? super Double, ? super Double, ? super String, ? super Long, ? super Long, ? extends T> mapper);

    void clearAlerts();

    <T> a_2<T> queryLinesByName(String name, r_2<? super Long, ? super String, ? super String, ? super String, ? extends T> mapper);

    void saveSearchHistory(String id, String idBis, String description);

    void clearSearchHistory();

    a_2<TheoricSheduleInPdf> observeSearchHistory();

    a_2<DataBaseIos> observeTrips();

    a_2<DataBaseAndroid> observeNotifications();

    void saveBookmark(String name, String description);

    void deleteBookmark(long id);

    a_2<String> observeBookmarks();

    a_2<MaxHistoryForType> observeBookmarksByType(String name);

    void clearBookmarks();

    void clearNotifications();

    void refreshCache();

    void removeCacheEntry(String id);

    /**
     * Both ids are boxed Longs, so null compiles for either; updateTripSegment takes the same two
     * ids first.
     */
    void saveTripSegment(Long id, Long idBis, String name, String description, String type);

    void saveVehicle(String id, String type);

    void updateVehicleStatus(String id, String name, long availability);

    void saveCity(String id, String name, String description);

    void registerTripListener(Bikes listener);

    a_2<Long> observeLastUpdate();

    void clearCity();

    a_2<TarifsCsv> observeCities();

    /**
     * Takes a primitive long, so a caller holding a null Long gets a NullPointerException when it
     * is unboxed.
     */
    void deleteById(long id);

    void clearVehicles();

    /**
     * The leading id and idBis follow the same order as in saveTripSegment.
     */
    void updateTripSegment(Long id, Long idBis, String relayId, String placeId, String description);

    void saveTrafficInfo(TotemVehicles info);

    void clearTrafficInfo();

    a_2<MaxFavoriteForType> observeTrafficByCity(String id);

    a_2<GlobalRtmMap> observeVehicles();

    void saveParking(String id, String description);

    <T> a_2<T> queryParkings(b_2<? super Long, ? super String, ? super Long, ? super Long, ? super Long, ? super Long, ? super Long, ? super Double, ? super Double, ? super Long, ? extends T> mapper);

    void saveTordaLio(Long id, String idBis, String relayId, String placeId);

    a_2<MaxPlace> observeBicycleStations();

    void clearParkings();

    void clearBicycleStations();

    <T> a_2<T> queryDravetorStations(String id, v_2<? super Long, ? super String, ? super String, ? super Double, ? super Double, ? super String, ? super Long, ? super Long, ? extends T> mapper);

    void clearDravetorStations();

    void saveSeller(String id, String description);

    void saveMapItem(String id, String type, String address, String timeConfig, String blablaRuid);

    <T> a_2<T> queryMapItems(String id, String description, r_2<? super Long, ? super String, ? super String, ? super String, ? extends T> mapper);

    <T> a_2<T> queryMapItemsByType(String id, String description, s_2<? super Long, ? super String, ? super String, ? super Long, ? super String, ? extends T> mapper);

    <T> a_2<T> queryMapItemsById(long id, r_2<? super Long, ? super String, ? super String, ? super String, ? extends T> mapper);

    void clearMapItems();

    a_2<AndroidAppMandatoryUpdate> observeSellers();

    void clearSellers();

    <T> a_2<T> queryDravetorVehicles(String id, Long timestamp, v_2<? super Long, ? super String, ? super String, ? super Double, ? super Double, ? super String, ? super Long, ? super Long, ? extends T> mapper);

    void clearDravetorVehicles();

    void saveDravetorVehicle(long id, String name, String address);

    <T> a_2<T> queryAllMapItems(i_2<? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super Double, ? super String, ? super Double, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    <T> a_2<T> queryTrafficItems(b_2<? super Long, ? super String, ? super String, ? super Long, ? super Double, ? super Double, ? super String, ? super Long, ? super String, ? super Long, ? extends T> mapper);

    <T> a_2<T> queryBlaBlaRides(String id, v_2<? super Long, ? super String, ? super String, ? super Double, ? super Double, ? super String, ? super Long, ? super Long, ? extends T> mapper);

    void clearBlaBlaRides();

    void deleteBlaBlaRide(String id);
}
