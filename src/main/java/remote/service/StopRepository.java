/*
 * Returns NetworkPoint records one at a time by a String key, or all together through
 * listAllStops.
 */
package remote.service;

import java.util.List;

import model.NetworkPoint;

public interface StopRepository {
    NetworkPoint findVehicleById(String id);

    NetworkPoint findBySegment(String segmentId);

    NetworkPoint findByPlan(String planId);

    List<NetworkPoint> listAllStops();
}
