/*
 * Synchronous Line lookups by ids, name, code, route or stop; single-key finders return one Line,
 * others lists, and buildKey maps a prefix and code to a String.
 */
package remote.service;

import java.util.List;

import model.Line;

public interface RouteRepository {
    String buildKey(String prefix, String code);

    List<Line> listAll();

    List<Line> findAllByIds(List<String> ids);

    List<Line> findByName(String name);

    Line findByIdentifier(String key);

    List<Line> findByCode(String code);

    Line findById(String id);

    List<Line> listByRoute(String routeId);

    List<Line> listByStop(String stopId);
}
