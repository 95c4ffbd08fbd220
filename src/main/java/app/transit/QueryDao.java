/*
 * Declares reads and writes in the shape of a SQLDelight query interface: every read returns a
 * Query that runs only when executed, not when the method is called. The generic reads take a
 * Kotlin FunctionN mapper that receives one row's columns in order and builds the caller's type,
 * so the mapper's arity and parameter types must match the selected columns. The non-generic reads
 * return fixed row types instead. The save methods and deleteRoute take one record or id and
 * return void, and the argument-free clearing methods return nothing either.
 */
package app.transit;

import com.squareup.sqldelight.Query;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;

import java.util.Collection;

public interface QueryDao {
    <T> Query<T> selectTrips(Function7<? super Long, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    <T> Query<T> selectLines(String id,
            Function7<? super String, ? super String, ? super Long, ? super Long, ? super String, ? super Long, ? super Long, ? extends T> mapper);

    /**
     * Takes no arguments and returns SubsidiaryLine rows; findRouteRecord, listSegments,
     * findSegment, findSegmentRecord and listRoutesIn return the same row type, keyed by one id or
     * by a collection of ids.
     */
    Query<SubsidiaryLine> listRoutes();

    /**
     * Parking lookups here, queryParkingWithCode and queryParkingWithName yield Parking records,
     * which saveStop stores.
     */
    Query<Parking> queryParkingAll();

    /**
     * Stores one Trick record; the save method names do not follow their record types, so go by
     * the parameter: saveStop takes Parking, saveVehicle Escalator, saveTrip EscalatorAlert,
     * saveSegment ParkingSchedule and saveLocation ParkingZoneDetail.
     */
    void saveRoute(Trick item);

    /**
     * clear, deleteAll, clearAll, refresh and clearAllTables take no arguments and return nothing, so
     * a caller learns nothing about their outcome from the call itself.
     */
    void clear();

    /**
     * Returns a Query rather than a row, so an id with no match shows up only when the query is
     * executed and yields no rows.
     */
    Query<SubsidiaryLine> findRouteRecord(String id);

    /**
     * Narrows by an id and a boxed Long; findTripAt adds a third String, while findStopRecord,
     * findLineRecord and findStationLine take only the id and return the same
     * SubsidiaryStationLine rows.
     */
    Query<SubsidiaryStationLine> findRoute(String id, Long value);

    void deleteAll();

    <T> Query<T> queryTrips(String id,
            Function7<? super Long, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    <T> Query<T> queryAll(Function7<? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super Long, ? extends T> mapper);

    void saveStop(Parking item);

    /**
     * Returns SubsidiaryStation rows for one id; listTrips returns the same type but takes no id.
     */
    Query<SubsidiaryStation> findTrip(String id);

    <T> Query<T> selectStops(Function10<? super Long, ? super String, ? super String, ? super Double, ? super Double, ? super Long, ? super String, ? super String, ? super Boolean, ? super String, ? extends T> mapper);

    <T> Query<T> selectStopsByName(String id,
            Function10<? super Long, ? super String, ? super String, ? super Double, ? super Double, ? super Long, ? super String, ? super String, ? super Boolean, ? super String, ? extends T> mapper);

    <T> Query<T> mapSegments(String id, Function1<? super String, ? extends T> mapper);

    <T> Query<T> selectStopsByCode(String id,
            Function10<? super Long, ? super String, ? super String, ? super Double, ? super Double, ? super Long, ? super String, ? super String, ? super Boolean, ? super String, ? extends T> mapper);

    void saveVehicle(Escalator item);

    void saveTrip(EscalatorAlert item);

    <T> Query<T> selectTripsWith(String id,
            Function13<? super String, ? super String, ? super String, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? extends T> mapper);

    Query<SubsidiaryStation> listTrips();

    <T> Query<T> queryLocations(String id,
            Function9<? super String, ? super String, ? super String, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    <T> Query<T> queryStops(Function9<? super String, ? super String, ? super String, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    <T> Query<T> queryTripsAll(Function13<? super String, ? super String, ? super String, ? super Long, ? super String, ? super Double, ? super Double, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    void saveSegment(ParkingSchedule item);

    void saveLocation(ParkingZoneDetail item);

    /**
     * Takes no arguments and yields GetTricksCategories rows, a type no other method in this
     * interface returns.
     */
    Query<GetTricksCategories> loadRoutes();

    <T> Query<T> queryTripsByRoute(String id,
            Function13<? super String, ? super String, ? super String, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? extends T> mapper);

    void clearAll();

    <T> Query<T> queryVehiclesTimed(String id,
            Function8<? super Long, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? super String, ? super String, ? extends T> mapper);

    Query<Parking> queryParkingWithCode(String id);

    <T> Query<T> queryRoutes(String id,
            Function9<? super String, ? super String, ? super String, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    <T> Query<T> queryRoutesIn(Collection<String> ids,
            Function9<? super String, ? super String, ? super String, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    Query<SubsidiaryStationLine> findStopRecord(String id);

    <T> Query<T> queryVehicles(String id,
            Function9<? super String, ? super String, ? super String, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    /**
     * The middle value is a boxed Long and can receive null, whereas queryTripsAt, with the same
     * three leading parameters, takes a primitive long that cannot.
     */
    Query<SubsidiaryStationLine> findTripAt(String id, Long value, String filter);

    <T> Query<T> queryTripsAt(String id, long value, String filter,
            Function8<? super Long, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? super String, ? super String, ? extends T> mapper);

    Query<SubsidiaryStationLine> findLineRecord(String id);

    /**
     * Removes by a single id and, being void, reports no count of rows affected.
     */
    void deleteRoute(String id);

    <T> Query<T> queryRoutesTimed(String id,
            Function8<? super Long, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? super String, ? super String, ? extends T> mapper);

    <T> Query<T> queryParkingsAll(String id, Function3<? super String, ? super Long, ? super String, ? extends T> mapper);

    Query<Parking> queryParkingWithName(String id);

    <T> Query<T> queryStopsAt(String id,
            Function13<? super String, ? super String, ? super String, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? extends T> mapper);

    /**
     * Returns Network rows, a type no other method here produces.
     */
    Query<Network> listLocations();

    Query<SubsidiaryLine> listSegments(String id);

    <T> Query<T> queryLocationsAt(String id, long value,
            Function8<? super Long, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? super String, ? super String, ? extends T> mapper);

    <T> Query<T> queryStopsByRoute(String id,
            Function8<? super Long, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? super String, ? super String, ? extends T> mapper);

    <T> Query<T> queryValdalixWithPlace(String id,
            Function14<? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    Query<SubsidiaryStationLine> findStationLine(String id);

    <T> Query<T> queryPlansAt(Long id,
            Function8<? super Long, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? super String, ? super String, ? extends T> mapper);

    <T> Query<T> queryValdalixAll(Function14<? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    /**
     * Yields GetColorSubsidiaryLine rows for one id, a separate type from the SubsidiaryLine rows
     * of findSegment.
     */
    Query<GetColorSubsidiaryLine> findColorLine(String id);

    <T> Query<T> queryStopsWithin(String id,
            Function10<? super Long, ? super String, ? super String, ? super Double, ? super Double, ? super Long, ? super String, ? super String, ? super Boolean, ? super String, ? extends T> mapper);

    <T> Query<T> queryRoutesFiltered(String id,
            Function5<? super String, ? super String, ? super String, ? super String, ? super Boolean, ? extends T> mapper);

    /**
     * Has the same signature as findSegmentRecord, so callers choose between the two by name
     * alone.
     */
    Query<SubsidiaryLine> findSegment(String id);

    Query<SubsidiaryLine> findSegmentRecord(String id);

    void refresh();

    /**
     * Takes a Collection of ids rather than a single one, as queryRoutesIn does, and returns
     * SubsidiaryLine rows.
     */
    Query<SubsidiaryLine> listRoutesIn(Collection<String> ids);

    void clearAllTables();
}
