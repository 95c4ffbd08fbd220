/*
 * Suspending lookup of RelayStation lists by department, city and Int timestamp.
 */
package trip

import model.RelayStation

interface StationService {
    suspend fun findStations(department: String, city: String, timestamp: Int): List<RelayStation>
}
