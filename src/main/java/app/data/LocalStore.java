/*
 * Declares the local database contract: write methods return void and take either raw column
 * values or one model object, while read methods return SQLDelight Query objects that callers can
 * execute or subscribe to for change notifications. Reads come in two forms: observe methods that
 * yield a fixed row type, and generic query methods that build any caller type T through a kotlin
 * FunctionN mapper. Because the interface extends Transacter, a caller can group several writes
 * inside one transaction, such as a clear followed by a batch of saves.
 */
package app.data;

import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function8;
import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

/**
 * Each generic query calls its mapper once per row, passing the column values in declared order,
 * so the FunctionN arity fixes the row shape. For example, queryAllMapItems hands over 17 values
 * per row and queryTrips 6. Mapper parameters are declared as boxed Long, Double and Boolean
 * rather than primitives.
 */
public interface LocalStore extends Transacter {
    /**
     * Deletion matches on two strings, key and value, while saveFavorite writes three: id, type
     * and name.
     */
    void deleteFavorite(String key, String value);

    void saveRoute(BikeShelter route);

    void clearRoutes();

    /**
     * Returns an unexecuted Query, so the caller decides when to run it and may attach a listener
     * to run it again after later writes.
     */
    Query<UpdateSource> observeRoutes();

    /**
     * Only tripId is a boxed Long, while the coordinates and timestamp are primitives, so tripId
     * is the one argument a Java caller can pass as null.
     */
    void saveLocation(String id, String name, double lat, double lng, String formattedAddress, long timestamp, Long tripId);

    void saveFavorite(String id, String type, String name);

    /**
     * Unlike most observe methods, this one narrows its result by an argument;
     * observeBookmarksByType and observeTrafficByCity follow the same pattern.
     */
    Query<MaxFavoriteOrder> observeFavoriteById(String id);

    Query<IosAppAvailableUpdate> observeLines();

    <T> Query<T> queryTrips(Function6<? super String, ? super Double, ? super Double, ? super Boolean, ? super Boolean, ? super Long, ? extends T> mapper);

    <T> Query<T> queryStationsByName(String id, Function2<? super String, ? super String, ? extends T> mapper);

    /**
     * The id is a boxed Long here, while saveRelay and saveDravetorVehicle take a primitive long.
     */
    void saveTripPoint(Long id, String name, String type, String hash);

    Query<IosAppMandatoryUpdate> observeStations();

    void clearTripPoints();

    <T> Query<T> queryRelaysById(long id, Function5<? super Long, ? super String, ? super String, ? super Long, ? super String, ? extends T> mapper);

    /**
     * Yields a bare Long rather than a row type, as observeLastUpdate does.
     */
    Query<Long> observeLastTripId();

    void saveRelay(long id, String name, String type);

    Query<VendeursCsv> observeFavorites();

    void registerListener(BlaBlaRideBike listener);

    <T> Query<T> queryRelays(String id, Function5<? super Long, ? super String, ? super String, ? super Long, ? super String, ? extends T> mapper);

    void updateStationTime(String id, long timestamp);

    void saveStation(StationDravetor station);

    void clearStations();

    <T> Query<T> queryTripDetails(Function14<? super Long, ? super Long, ? super String, ? super String, ? super String, ? super Double, ? super Double, ? super Long, ? super Long, ? super Long, ? super Long, ? super Long, ? super String, ? super Long, ? extends T> mapper);

    void saveAlert(String id, String type);

    void deleteAlert(String id);

    Query<AndroidAppAvailableUpdate> observeAlerts();

    <T> Query<T> queryNearbyPlaces(long id, Function8<? super Long, ? super String, ? super String, ? super Double, ? super Double, ? super String, ? super Long, ? super Long, ? extends T> mapper);

    void clearAlerts();

    <T> Query<T> queryLinesByName(String name, Function4<? super Long, ? super String, ? super String, ? super String, ? extends T> mapper);

    void saveSearchHistory(String id, String idBis, String description);

    void clearSearchHistory();

    Query<TheoricSheduleInPdf> observeSearchHistory();

    Query<DataBaseIos> observeTrips();

    Query<DataBaseAndroid> observeNotifications();

    void saveBookmark(String name, String description);

    void deleteBookmark(long id);

    Query<String> observeBookmarks();

    Query<MaxHistoryForType> observeBookmarksByType(String name);

    void clearBookmarks();

    void clearNotifications();

    void refreshCache();

    void removeCacheEntry(String id);

    /**
     * saveTripSegment and updateTripSegment share the two leading boxed Long ids, so either can
     * receive null from Java. The update variant takes relayId and placeId in the slots where the
     * save takes name and description.
     */
    void saveTripSegment(Long id, Long idBis, String name, String description, String type);

    void saveVehicle(String id, String type);

    void updateVehicleStatus(String id, String name, long availability);

    void saveCity(String id, String name, String description);

    void registerTripListener(Bikes listener);

    Query<Long> observeLastUpdate();

    void clearCity();

    Query<TarifsCsv> observeCities();

    /**
     * Takes a primitive numeric id, whereas removeCacheEntry, deleteAlert and deleteBlaBlaRide
     * take a String id.
     */
    void deleteById(long id);

    void clearVehicles();

    void updateTripSegment(Long id, Long idBis, String relayId, String placeId, String description);

    void saveTrafficInfo(TotemVehicles info);

    void clearTrafficInfo();

    Query<MaxFavoriteForType> observeTrafficByCity(String id);

    Query<GlobalRtmMap> observeVehicles();

    void saveParking(String id, String description);

    <T> Query<T> queryParkings(Function10<? super Long, ? super String, ? super Long, ? super Long, ? super Long, ? super Long, ? super Long, ? super Double, ? super Double, ? super Long, ? extends T> mapper);

    void saveTordaLio(Long id, String idBis, String relayId, String placeId);

    Query<MaxPlace> observeBicycleStations();

    void clearParkings();

    void clearBicycleStations();

    <T> Query<T> queryDravetorStations(String id, Function8<? super Long, ? super String, ? super String, ? super Double, ? super Double, ? super String, ? super Long, ? super Long, ? extends T> mapper);

    void clearDravetorStations();

    void saveSeller(String id, String description);

    void saveMapItem(String id, String type, String address, String timeConfig, String blablaRuid);

    <T> Query<T> queryMapItems(String id, String description, Function4<? super Long, ? super String, ? super String, ? super String, ? extends T> mapper);

    <T> Query<T> queryMapItemsByType(String id, String description, Function5<? super Long, ? super String, ? super String, ? super Long, ? super String, ? extends T> mapper);

    <T> Query<T> queryMapItemsById(long id, Function4<? super Long, ? super String, ? super String, ? super String, ? extends T> mapper);

    void clearMapItems();

    Query<AndroidAppMandatoryUpdate> observeSellers();

    void clearSellers();

    <T> Query<T> queryDravetorVehicles(String id, Long timestamp, Function8<? super Long, ? super String, ? super String, ? super Double, ? super Double, ? super String, ? super Long, ? super Long, ? extends T> mapper);

    void clearDravetorVehicles();

    void saveDravetorVehicle(long id, String name, String address);

    <T> Query<T> queryAllMapItems(Function17<? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super Double, ? super String, ? super Double, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    <T> Query<T> queryTrafficItems(Function10<? super Long, ? super String, ? super String, ? super Long, ? super Double, ? super Double, ? super String, ? super Long, ? super String, ? super Long, ? extends T> mapper);

    <T> Query<T> queryBlaBlaRides(String id, Function8<? super Long, ? super String, ? super String, ? super Double, ? super Double, ? super String, ? super Long, ? super Long, ? extends T> mapper);

    void clearBlaBlaRides();

    void deleteBlaBlaRide(String id);
}
