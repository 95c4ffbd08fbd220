package app.transit;

import do_.q_2;
import do_.s_2;
import do_.u_2;
import do_.v_2;
import do_.w_2;

import java.util.Collection;

/**
 * Each generic query passes its mapper one result's values in the order of the mapper's type
 * parameters and returns what the mapper builds. Many neighbouring positions share a type, String
 * or Long, so swapping two still compiles but feeds values to the wrong argument; keep
 * implementations and callers in the same order.
 */
public interface QueryDao {
    <T> wk.a_2<T> selectTrips(u_2<? super Long, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    <T> wk.a_2<T> selectTripsByRoute(String id,
            u_2<? super String, ? super String, ? super Long, ? super Long, ? super String, ? super Long, ? super Long, ? extends T> mapper);

    /**
     * Returns SubsidiaryLine records with no mapper; findRouteRecord, listSegments, findSegment,
     * findSegmentRecord and listRoutesIn return the same type.
     */
    wk.a_2<SubsidiaryLine> listRoutes();

    /**
     * Stop lookups here, findStop and queryStops yield Parking records, while saveStop takes a
     * Stop.
     */
    wk.a_2<Parking> listStops();

    void saveRoute(Route item);

    /**
     * clearCache, flushCache, clearAll, refresh and reset take no arguments and return nothing, so
     * a caller learns nothing about their outcome from the call itself.
     */
    void clearCache();

    wk.a_2<SubsidiaryLine> findRouteRecord(String id);

    wk.a_2<SubsidiaryStationLine> findRoute(String id, Long value);

    void flushCache();

    <T> wk.a_2<T> queryTrips(String id,
            u_2<? super Long, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    <T> wk.a_2<T> queryAll(u_2<? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super Long, ? extends T> mapper);

    void saveStop(Stop item);

    /**
     * The single-id lookup yields the same SubsidiaryStation type as listTrips.
     */
    wk.a_2<SubsidiaryStation> findTrip(String id);

    <T> wk.a_2<T> selectAllStops(do_.b_2<? super Long, ? super String, ? super String, ? super Double, ? super Double, ? super Long, ? super String, ? super String, ? super Boolean, ? super String, ? extends T> mapper);

    <T> wk.a_2<T> selectStopsByName(String id,
            do_.b_2<? super Long, ? super String, ? super String, ? super Double, ? super Double, ? super Long, ? super String, ? super String, ? super Boolean, ? super String, ? extends T> mapper);

    <T> wk.a_2<T> mapSegments(String id, do_.l_2<? super String, ? extends T> mapper);

    <T> wk.a_2<T> selectStopsByCode(String id,
            do_.b_2<? super Long, ? super String, ? super String, ? super Double, ? super Double, ? super Long, ? super String, ? super String, ? super Boolean, ? super String, ? extends T> mapper);

    void saveParking(Parking item);

    void saveTrip(Trip item);

    <T> wk.a_2<T> selectTripsWith(String id,
            do_.e_2<? super String, ? super String, ? super String, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? extends T> mapper);

    wk.a_2<SubsidiaryStation> listTrips();

    <T> wk.a_2<T> queryLocations(String id,
            w_2<? super String, ? super String, ? super String, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    <T> wk.a_2<T> selectStops(w_2<? super String, ? super String, ? super String, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    <T> wk.a_2<T> queryTripsAll(do_.e_2<? super String, ? super String, ? super String, ? super Long, ? super String, ? super Double, ? super Double, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    /**
     * The parameter type decides what is stored: a ParkingSchedule here, a ParkingZoneDetail in
     * saveLocation.
     */
    void saveSegment(ParkingSchedule item);

    void saveLocation(ParkingZoneDetail item);

    wk.a_2<GetTricksCategories> loadRoutes();

    <T> wk.a_2<T> queryTripsByRoute(String id,
            do_.e_2<? super String, ? super String, ? super String, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? extends T> mapper);

    void clearAll();

    <T> wk.a_2<T> selectStopsByRoute(String id,
            v_2<? super Long, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? super String, ? super String, ? extends T> mapper);

    wk.a_2<Parking> findStop(String id);

    <T> wk.a_2<T> queryRoutes(String id,
            w_2<? super String, ? super String, ? super String, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    <T> wk.a_2<T> queryRoutesIn(Collection<String> ids,
            w_2<? super String, ? super String, ? super String, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    /**
     * findStopRecord, findLineRecord and findStationLine take one id and yield
     * SubsidiaryStationLine; findRoute and findTripAt yield the same type but narrow by extra
     * arguments.
     */
    wk.a_2<SubsidiaryStationLine> findStopRecord(String id);

    <T> wk.a_2<T> queryRouteDetails(String id,
            w_2<? super String, ? super String, ? super String, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    /**
     * The value is a boxed Long, so null may be passed. queryTripsAt takes a primitive long, and
     * handing it a null Long throws NullPointerException on unboxing at the call.
     */
    wk.a_2<SubsidiaryStationLine> findTripAt(String id, Long value, String filter);

    <T> wk.a_2<T> queryTripsAt(String id, long value, String filter,
            v_2<? super Long, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? super String, ? super String, ? extends T> mapper);

    wk.a_2<SubsidiaryStationLine> findLineRecord(String id);

    void deleteRoute(String id);

    <T> wk.a_2<T> queryRoutesTimed(String id,
            v_2<? super Long, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? super String, ? super String, ? extends T> mapper);

    <T> wk.a_2<T> queryVehicleStops(String id, q_2<? super String, ? super Long, ? super String, ? extends T> mapper);

    wk.a_2<Parking> queryStops(String id);

    <T> wk.a_2<T> queryStopsAt(String id,
            do_.e_2<? super String, ? super String, ? super String, ? super Long, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? extends T> mapper);

    wk.a_2<Network2> listLocations();

    wk.a_2<SubsidiaryLine> listSegments(String id);

    <T> wk.a_2<T> queryLocationsAt(String id, long value,
            v_2<? super Long, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? super String, ? super String, ? extends T> mapper);

    <T> wk.a_2<T> queryStopsByRoute(String id,
            v_2<? super Long, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? super String, ? super String, ? extends T> mapper);

    <T> wk.a_2<T> queryPlans(String id,
            do_.f_2<? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    /**
     * queryPlansAt below is keyed by a Long id, unlike the String ids used elsewhere.
     */
    wk.a_2<SubsidiaryStationLine> findStationLine(String id);

    <T> wk.a_2<T> queryPlansAt(Long id,
            v_2<? super Long, ? super String, ? super String, ? super String, ? super Long, ? super Long, ? super String, ? super String, ? extends T> mapper);

    <T> wk.a_2<T> queryAllPlans(do_.f_2<? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? super String, ? extends T> mapper);

    wk.a_2<GetColorSubsidiaryLine> findColorLine(String id);

    <T> wk.a_2<T> queryStopsWithin(String id,
            do_.b_2<? super Long, ? super String, ? super String, ? super Double, ? super Double, ? super Long, ? super String, ? super String, ? super Boolean, ? super String, ? extends T> mapper);

    <T> wk.a_2<T> queryRoutesFiltered(String id,
            s_2<? super String, ? super String, ? super String, ? super String, ? super Boolean, ? extends T> mapper);

    wk.a_2<SubsidiaryLine> findSegment(String id);

    wk.a_2<SubsidiaryLine> findSegmentRecord(String id);

    void refresh();

    wk.a_2<SubsidiaryLine> listRoutesIn(Collection<String> ids);

    void reset();
}
