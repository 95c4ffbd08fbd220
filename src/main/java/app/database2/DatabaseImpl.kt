/*
 * Implements QueryDao directly over an SqlDriver with hand-written SQL. Reads go through select,
 * which wraps a statement and its positional arguments in a lazy SQLDelight Query that re-binds
 * them on each run and maps the cursor by column index. Per-table helpers fix the SELECT and the
 * column mapping, so the public methods pass only a WHERE or ORDER BY clause and its values.
 * Writes go through write, which runs one or more statements with one argument list and then
 * signals a change to the registered queries. Most inserts name no columns, so their value order
 * must match the table layout that the positional reads also rely on.
 */
package app.database2

import app.transit.Escalator
import app.transit.EscalatorAlert
import app.transit.GetColorSubsidiaryLine
import app.transit.GetTricksCategories
import app.transit.Network
import app.transit.Parking
import app.transit.ParkingSchedule
import app.transit.ParkingZoneDetail
import app.transit.QueryDao
import app.transit.SubsidiaryLine
import app.transit.SubsidiaryStation
import app.transit.SubsidiaryStationLine
import app.transit.Trick
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * The queries of the transport database (database_rtm.db) on the tables of
 * TransportDatabaseImpl.Schema. Every read is registered in one list, which every write notifies.
 */
internal class DatabaseImpl(
  private val database: TransportDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), QueryDao {
  /**
   * Every Query built in select shares this list. Its copy-on-write behaviour lets notification
   * iterate over it while listeners are being added or removed, without a
   * ConcurrentModificationException.
   */
  private val queries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Nothing runs when this is called. Each execution of the returned Query runs the SQL again with
   * the same captured args. Args must be Long, Double, Boolean, String or null; any other type
   * fails the String cast in the else branch with ClassCastException when the query runs.
   */
  private fun <T : Any> select(sql: String, vararg args: Any?, mapper: (SqlCursor) -> T): Query<T> =
      object : Query<T>(queries, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(null, sql, args.size) {
          // SQLite parameters start at 1, so arg i goes to placeholder i + 1, and the arg count
          // must equal the number of ? in sql. Booleans become 1 or 0, which flag reads back, and
          // null falls through to bindString and binds SQL NULL.
          args.forEachIndexed { i, arg ->
            when (arg) {
              is Long -> bindLong(i + 1, arg)
              is Double -> bindDouble(i + 1, arg)
              is Boolean -> bindLong(i + 1, if (arg) 1L else 0L)
              else -> bindString(i + 1, arg as String?)
            }
          }
        }

        // Labels the query with its SQL for logs, for example "Database.sq:SELECT * FROM Network".
        override fun toString(): String = "Database.sq:$sql"
      }

  /**
   * Runs the statements in the given order and binds the same args list to each one, so every
   * statement must take exactly args.size placeholders. The type rules of select apply here too.
   */
  private fun write(vararg statements: String, args: List<Any?> = emptyList()) {
    for (sql in statements) {
      driver.execute(null, sql, args.size) {
        args.forEachIndexed { i, arg ->
          when (arg) {
            is Long -> bindLong(i + 1, arg)
            is Double -> bindDouble(i + 1, arg)
            is Boolean -> bindLong(i + 1, if (arg) 1L else 0L)
            else -> bindString(i + 1, arg as String?)
          }
        }
      }
    }
    // This is reached only after all statements succeed. If one throws, the earlier ones stay
    // applied and no listener hears of them. Inside a transaction the notification is held until
    // the transaction ends, keyed by the hash of the first statement; outside one, the registered
    // queries are told at once.
    notifyQueries(statements.first().hashCode(), { queries })
  }

  /**
   * Only a stored 1 reads as true. A stored 0, 2 or NULL (for which getLong returns null) all give
   * false.
   */
  private fun SqlCursor.flag(index: Int): Boolean = getLong(index) == 1L

  /**
   * marks(3) gives "?, ?, ?". marks(0) gives an empty string, so an IN list built from it becomes
   * IN (), which SQLite accepts and which matches nothing.
   */
  private fun marks(count: Int): String = List(count) { "?" }.joinToString(", ")

  /**
   * The caller supplies the whole SQL, and the callers use SELECT * FROM Line, so positions follow
   * the table's column order. Of the 13 columns, the first two must not be NULL or the !! throws
   * NullPointerException; the rest may be null.
   */
  private fun <T : Any> line(sql: String, vararg args: Any?, mapper: (String, String, String?, Long?, String?,
      String?, String?, String?, String?, String?, String?, Long?, Long?) -> T): Query<T> =
      select(sql, *args) { c ->
        mapper(c.getString(0)!!, c.getString(1)!!, c.getString(2), c.getLong(3), c.getString(4),
            c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9),
            c.getString(10), c.getLong(11), c.getLong(12))
      }

  /**
   * Names its nine columns, so positions follow this list and not the table layout. The where text
   * is appended after the table name, and an empty one returns all rows.
   */
  private fun <T : Any> lineSummary(where: String, vararg args: Any?, mapper: (String, String, String?, Long?,
      String?, String?, String?, String?, String?) -> T): Query<T> =
      select("SELECT lineRef, cialName, color, type, terminus1, terminus2, operator, operatorName, numLine FROM Line $where",
          *args) { c ->
        mapper(c.getString(0)!!, c.getString(1)!!, c.getString(2), c.getLong(3), c.getString(4),
            c.getString(5), c.getString(6), c.getString(7), c.getString(8))
      }

  /**
   * SELECT * ties the positions to Station's column order. Column 8 goes through flag, so the
   * mapper receives a Boolean.
   */
  private fun <T : Any> station(where: String, vararg args: Any?, mapper: (Long, String, String, Double, Double,
      Long, String, String?, Boolean, String) -> T): Query<T> =
      select("SELECT * FROM Station $where", *args) { c ->
        mapper(c.getLong(0)!!, c.getString(1)!!, c.getString(2)!!, c.getDouble(3)!!, c.getDouble(4)!!,
            c.getLong(5)!!, c.getString(6)!!, c.getString(7), c.flag(8), c.getString(9)!!)
      }

  /**
   * Reads eight columns, and only the last may be NULL; a NULL in any other column throws through
   * !!.
   */
  private fun <T : Any> stationLine(where: String, vararg args: Any?, mapper: (Long, String, String, String, Long,
      Long, String, String?) -> T): Query<T> =
      select("SELECT * FROM StationLine $where", *args) { c ->
        mapper(c.getLong(0)!!, c.getString(1)!!, c.getString(2)!!, c.getString(3)!!, c.getLong(4)!!,
            c.getLong(5)!!, c.getString(6)!!, c.getString(7))
      }

  /**
   * There is no !! here, so NULL columns reach SubsidiaryLine as nulls instead of throwing.
   */
  private fun subsidiaryLines(where: String, vararg args: Any?): Query<SubsidiaryLine> =
      select("SELECT * FROM SubsidiaryLine $where", *args) { c ->
        SubsidiaryLine(c.getString(0), c.getString(1), c.getString(2), c.getLong(3), c.getString(4),
            c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getLong(10),
            c.getString(11), c.getLong(12), c.getLong(13))
      }

  /**
   * Only column 0 must not be NULL.
   */
  private fun subsidiaryStationLines(where: String, vararg args: Any?): Query<SubsidiaryStationLine> =
      select("SELECT * FROM SubsidiaryStationLine $where", *args) { c ->
        SubsidiaryStationLine(c.getLong(0)!!, c.getString(1), c.getString(2), c.getString(3), c.getLong(4),
            c.getLong(5), c.getString(6), c.getString(7))
      }

  /**
   * Columns 3 and 4 come back as nullable Doubles, and column 8 goes through flag.
   */
  private fun subsidiaryStations(where: String, vararg args: Any?): Query<SubsidiaryStation> =
      select("SELECT * FROM SubsidiaryStation $where", *args) { c ->
        SubsidiaryStation(c.getLong(0)!!, c.getString(1), c.getString(2), c.getDouble(3), c.getDouble(4),
            c.getLong(5), c.getString(6), c.getString(7), c.flag(8), c.getString(9))
      }

  /**
   * Reads 29 columns by position, the same count and order that saveStop inserts, because its
   * INSERT names no columns. Adding or moving a Parking column means changing both places.
   */
  private fun parkings(where: String, vararg args: Any?): Query<Parking> =
      select("SELECT * FROM Parking $where", *args) { c ->
        Parking(c.getString(0)!!, c.getString(1)!!, c.getString(2)!!, c.getString(3)!!, c.getString(4)!!,
            c.getString(5)!!, c.getLong(6), c.getLong(7), c.getLong(8), c.getString(9)!!, c.getString(10)!!,
            c.getLong(11), c.getLong(12), c.getString(13)!!, c.getString(14)!!, c.getLong(15), c.getLong(16),
            c.getString(17)!!, c.getString(18)!!, c.getString(19)!!, c.getDouble(20)!!, c.getDouble(21)!!,
            c.getString(22)!!, c.getLong(23), c.getLong(24), c.getString(25)!!, c.getString(26)!!,
            c.getString(27)!!, c.getLong(28))
      }

  /**
   * Only column 0, read as a Long, must not be NULL.
   */
  private fun <T : Any> trick(where: String, vararg args: Any?, mapper: (Long, Long?, String?, String?, String?,
      String?, String?) -> T): Query<T> =
      select("SELECT * FROM Trick $where", *args) { c ->
        mapper(c.getLong(0)!!, c.getLong(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5),
            c.getString(6))
      }

  /**
   * Reads 14 columns, and only the last may be NULL. saveVehicle writes the same 14 in this order.
   */
  private fun <T : Any> escalator(where: String, vararg args: Any?, mapper: (String, String, String, String, String,
      String, String, String, String, String, String, String, String, String?) -> T): Query<T> =
      select("SELECT * FROM Escalator $where", *args) { c ->
        mapper(c.getString(0)!!, c.getString(1)!!, c.getString(2)!!, c.getString(3)!!, c.getString(4)!!,
            c.getString(5)!!, c.getString(6)!!, c.getString(7)!!, c.getString(8)!!, c.getString(9)!!,
            c.getString(10)!!, c.getString(11)!!, c.getString(12)!!, c.getString(13))
      }

  /**
   * An empty where clause leaves "SELECT * FROM Trick " with nothing after the table name, which
   * returns the whole table.
   */
  override fun <T : Any> selectTrips(mapper: (Long, Long?, String?, String?, String?, String?, String?) -> T): Query<T> =
      trick("", mapper = mapper)

  /**
   * Reads the seven ParkingZoneDetail columns that saveLocation writes, in the same order. None of
   * them is forced non-null here.
   */
  override fun <T : Any> selectLines(id: String, mapper: (String?, String?, Long?, Long?, String?, Long?, Long?) -> T):
      Query<T> = select("SELECT * FROM ParkingZoneDetail WHERE idParking = ?", id) { c ->
    mapper(c.getString(0), c.getString(1), c.getLong(2), c.getLong(3), c.getString(4), c.getLong(5), c.getLong(6))
  }

  override fun listRoutes(): Query<SubsidiaryLine> = subsidiaryLines("")

  /**
   * Rows come back sorted by parkingOrder.
   */
  override fun queryParkingAll(): Query<Parking> = parkings("ORDER BY parkingOrder")

  /**
   * Names its six columns, so unlike the other inserts here it does not depend on the table's
   * column order.
   */
  override fun saveRoute(item: Trick) = write(
      "INSERT INTO Trick (idTrick, title, desc, imageUrl, category, appVersion) VALUES (?, ?, ?, ?, ?, ?)",
      args = listOf(item.idTrick, item.title, item.desc, item.imageUrl, item.category, item.appVersion))

  /**
   * Empties Escalator only; EscalatorAlert rows are removed separately by refresh.
   */
  override fun clear() = write("DELETE FROM Escalator")

  override fun findRouteRecord(id: String): Query<SubsidiaryLine> = subsidiaryLines("WHERE lineRef = ?", id)

  /**
   * The lineRef and direction filters are combined, and the rows are ordered by autoOrdo. A null
   * value binds SQL NULL, and direction = NULL is true for no row, so null returns nothing.
   */
  override fun findRoute(id: String, value: Long?): Query<SubsidiaryStationLine> =
      subsidiaryStationLines("WHERE lineRef = ? AND direction = ? ORDER BY autoOrdo", id, value)

  /**
   * Runs three deletes with no args, followed by one notification after the last. They are not
   * grouped into a transaction here, so a failure in a later delete leaves the earlier tables
   * already emptied.
   */
  override fun deleteAll() = write("DELETE FROM Parking", "DELETE FROM ParkingSchedule", "DELETE FROM ParkingZoneDetail")

  /**
   * Exact match on category.
   */
  override fun <T : Any> queryTrips(id: String, mapper: (Long, Long?, String?, String?, String?, String?, String?) -> T):
      Query<T> = trick("WHERE category = ?", id, mapper = mapper)

  /**
   * Returns Price rows sorted by priceOrder. Columns 0 and 6 must not be NULL.
   */
  override fun <T : Any> queryAll(mapper: (String, String?, String?, String?, String?, String?, Long) -> T): Query<T> =
      select("SELECT * FROM Price ORDER BY priceOrder") { c ->
        mapper(c.getString(0)!!, c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5),
            c.getLong(6)!!)
      }

  override fun saveStop(item: Parking) = with(item) {
    // The 29 values must follow Parking's column order exactly, because the statement names no
    // columns; marks(29) supplies the matching placeholders.
    write("INSERT INTO Parking VALUES (${marks(29)})", args = listOf(idWs, rev, dateTime, levelId, parkingCode,
        parkingName, capacity, dynId, dynLevel, dynMode, dynStatus, dynCapacity, dynAvailablePlaces, globalMode,
        globalStatus, globalCapacity, globalAvailablePlaces, schedules, address, place, longitude, latitude,
        correspondences, monitored, levels, proximityStopsCodes, desc, photoUrl, parkingOrder))
  }

  /**
   * Exact match on ptNetworkName.
   */
  override fun findTrip(id: String): Query<SubsidiaryStation> = subsidiaryStations("WHERE ptNetworkName = ?", id)

  override fun <T : Any> selectStops(mapper: (Long, String, String, Double, Double, Long, String, String?, Boolean,
      String) -> T): Query<T> = station("", mapper = mapper)

  override fun <T : Any> selectStopsByName(id: String, mapper: (Long, String, String, Double, Double, Long, String,
      String?, Boolean, String) -> T): Query<T> = station("WHERE place = ?", id, mapper = mapper)

  /**
   * Returns only cialName; a NULL there throws through !!.
   */
  override fun <T : Any> mapSegments(id: String, mapper: (String) -> T): Query<T> =
      select("SELECT cialName FROM Line WHERE lineRef = ?", id) { c -> mapper(c.getString(0)!!) }

  override fun <T : Any> selectStopsByCode(id: String, mapper: (Long, String, String, Double, Double, Long, String,
      String?, Boolean, String) -> T): Query<T> = station("WHERE ptNetworkName = ?", id, mapper = mapper)

  override fun saveVehicle(item: Escalator) = with(item) {
    // A positional insert of 14 values, in the order that escalator reads them back.
    write("INSERT INTO Escalator VALUES (${marks(14)})", args = listOf(id, rev, eventDate, equipmentId, equipmentType,
        place, equipmentNum, equipmentName, lines, aai, startDate, endDate, desc, histo))
  }

  override fun saveTrip(item: EscalatorAlert) = with(item) {
    // If alertOpenInNewWindow is a Boolean, it is stored as 1 or 0, and queryRoutesFiltered reads
    // it back through flag.
    write("INSERT INTO EscalatorAlert VALUES (?, ?, ?, ?, ?)",
        args = listOf(idEscalator, alertDate, alertText, alertLink, alertOpenInNewWindow))
  }

  override fun <T : Any> selectTripsWith(id: String, mapper: (String, String, String?, Long?, String?, String?,
      String?, String?, String?, String?, String?, Long?, Long?) -> T): Query<T> =
      line("SELECT * FROM Line WHERE lineRef = ?", id, mapper = mapper)

  override fun listTrips(): Query<SubsidiaryStation> = subsidiaryStations("")

  /**
   * A substring match. The pattern '%' || ? || '%' is built inside SQL, so id stays a bound value,
   * but a % or _ inside id still acts as a wildcard, and SQLite's LIKE ignores ASCII case. An
   * empty id matches every non-null cialName.
   */
  override fun <T : Any> queryLocations(id: String, mapper: (String, String, String?, Long?, String?, String?, String?,
      String?, String?) -> T): Query<T> = lineSummary("WHERE cialName LIKE '%' || ? || '%'", id, mapper = mapper)

  override fun <T : Any> queryStops(mapper: (String, String, String?, Long?, String?, String?, String?, String?,
      String?) -> T): Query<T> = lineSummary("", mapper = mapper)

  /**
   * Reads all 13 Seller columns. Column 0 and columns 8 to 12 may be NULL; columns 1 to 7 throw
   * through !! if they are NULL.
   */
  override fun <T : Any> queryTripsAll(mapper: (String?, String, String, Long, String, Double, Double, String, String?,
      String?, String?, String?, String?) -> T): Query<T> = select("SELECT * FROM Seller") { c ->
    mapper(c.getString(0), c.getString(1)!!, c.getString(2)!!, c.getLong(3)!!, c.getString(4)!!, c.getDouble(5)!!,
        c.getDouble(6)!!, c.getString(7)!!, c.getString(8), c.getString(9), c.getString(10), c.getString(11),
        c.getString(12))
  }

  /**
   * Inserts three values in ParkingSchedule's column order, which queryParkingsAll reads back by
   * position.
   */
  override fun saveSegment(item: ParkingSchedule) =
      write("INSERT INTO ParkingSchedule VALUES (?, ?, ?)", args = listOf(item.idParking, item.day, item.schedule))

  override fun saveLocation(item: ParkingZoneDetail) = with(item) {
    write("INSERT INTO ParkingZoneDetail VALUES (${marks(7)})",
        args = listOf(idParking, zone, active, capacite, status, free, total))
  }

  /**
   * DISTINCT drops repeated category and appVersion pairs, so a category stored with two
   * appVersions comes back twice.
   */
  override fun loadRoutes(): Query<GetTricksCategories> =
      select("SELECT DISTINCT category, appVersion FROM Trick") { c ->
        GetTricksCategories(c.getString(0), c.getString(1))
      }

  /**
   * Returns the lines that serve a place. The subquery collects lineRefs from the StationLine rows
   * with that place, and IN keeps each Line row once even when several StationLine rows point to
   * it.
   */
  override fun <T : Any> queryTripsByRoute(id: String, mapper: (String, String, String?, Long?, String?, String?,
      String?, String?, String?, String?, String?, Long?, Long?) -> T): Query<T> =
      line("SELECT * FROM Line WHERE lineRef IN (SELECT lineRef FROM StationLine WHERE place = ?)", id,
          mapper = mapper)

  override fun clearAll() = write("DELETE FROM Trick")

  /**
   * Exact match on concatId.
   */
  override fun <T : Any> queryVehiclesTimed(id: String, mapper: (Long, String, String, String, Long, Long, String,
      String?) -> T): Query<T> = stationLine("WHERE concatId = ?", id, mapper = mapper)

  override fun queryParkingWithCode(id: String): Query<Parking> = parkings("WHERE parkingCode = ?", id)

  override fun <T : Any> queryRoutes(id: String, mapper: (String, String, String?, Long?, String?, String?, String?,
      String?, String?) -> T): Query<T> = lineSummary("WHERE lineRef = ?", id, mapper = mapper)

  /**
   * For ids A and B this runs WHERE lineRef IN (?, ?) with the values bound in the collection's
   * iteration order. An empty collection returns no rows, and the collection's size is bounded by
   * SQLite's limit on parameters per statement.
   */
  override fun <T : Any> queryRoutesIn(ids: Collection<String>, mapper: (String, String, String?, Long?, String?,
      String?, String?, String?, String?) -> T): Query<T> =
      lineSummary("WHERE lineRef IN (${marks(ids.size)})", *ids.toTypedArray(), mapper = mapper)

  override fun findStopRecord(id: String): Query<SubsidiaryStationLine> =
      subsidiaryStationLines("WHERE ptNetworkName = ?", id)

  override fun <T : Any> queryVehicles(id: String, mapper: (String, String, String?, Long?, String?, String?, String?,
      String?, String?) -> T): Query<T> = lineSummary("WHERE lineRef = ?", id, mapper = mapper)

  /**
   * Same as findRoute with an extra place filter; a null value again matches no row.
   */
  override fun findTripAt(id: String, value: Long?, filter: String): Query<SubsidiaryStationLine> =
      subsidiaryStationLines("WHERE lineRef = ? AND direction = ? AND place = ? ORDER BY autoOrdo", id, value, filter)

  override fun <T : Any> queryTripsAt(id: String, value: Long, filter: String, mapper: (Long, String, String, String,
      Long, Long, String, String?) -> T): Query<T> =
      stationLine("WHERE lineRef = ? AND direction = ? AND place = ? ORDER BY autoOrdo", id, value, filter,
          mapper = mapper)

  /**
   * Sorts by direction first and then by autoOrdo within each direction, so both directions come
   * back in one list.
   */
  override fun findLineRecord(id: String): Query<SubsidiaryStationLine> =
      subsidiaryStationLines("WHERE lineRef = ? ORDER BY direction, autoOrdo", id)

  /**
   * The same one-element args list is bound to each of the three statements, so each needs exactly
   * one placeholder. The Parking row is matched on idWs, and its schedule and zone rows on
   * idParking. A null id binds NULL and deletes nothing.
   */
  override fun deleteRoute(id: String?) = write("DELETE FROM Parking WHERE idWs = ?",
      "DELETE FROM ParkingSchedule WHERE idParking = ?", "DELETE FROM ParkingZoneDetail WHERE idParking = ?",
      args = listOf(id))

  override fun <T : Any> queryRoutesTimed(id: String, mapper: (Long, String, String, String, Long, Long, String,
      String?) -> T): Query<T> = stationLine("WHERE lineRef = ? ORDER BY direction, autoOrdo", id, mapper = mapper)

  /**
   * Sorted by day; a null id matches no row.
   */
  override fun <T : Any> queryParkingsAll(id: String?, mapper: (String?, Long?, String?) -> T): Query<T> =
      select("SELECT * FROM ParkingSchedule WHERE idParking = ? ORDER BY day", id) { c ->
        mapper(c.getString(0), c.getLong(1), c.getString(2))
      }

  override fun queryParkingWithName(id: String): Query<Parking> = parkings("WHERE parkingName = ?", id)

  /**
   * Like queryTripsByRoute, but the lines are selected through StationLine rows with a matching
   * ptNetworkName.
   */
  override fun <T : Any> queryStopsAt(id: String, mapper: (String, String, String?, Long?, String?, String?, String?,
      String?, String?, String?, String?, Long?, Long?) -> T): Query<T> =
      line("SELECT * FROM Line WHERE lineRef IN (SELECT lineRef FROM StationLine WHERE ptNetworkName = ?)", id,
          mapper = mapper)

  /**
   * Column 6 of Network goes through flag, so only a stored 1 gives true.
   */
  override fun listLocations(): Query<Network> = select("SELECT * FROM Network") { c ->
    Network(c.getString(0), c.getLong(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.flag(6))
  }

  override fun listSegments(id: String): Query<SubsidiaryLine> = subsidiaryLines("WHERE networkId = ?", id)

  /**
   * The non-null counterpart of the stationLine read that findRoute makes on
   * SubsidiaryStationLine, with the same ordering by autoOrdo.
   */
  override fun <T : Any> queryLocationsAt(id: String, value: Long, mapper: (Long, String, String, String, Long, Long,
      String, String?) -> T): Query<T> =
      stationLine("WHERE lineRef = ? AND direction = ? ORDER BY autoOrdo", id, value, mapper = mapper)

  override fun <T : Any> queryStopsByRoute(id: String, mapper: (Long, String, String, String, Long, Long, String,
      String?) -> T): Query<T> = stationLine("WHERE ptNetworkName = ?", id, mapper = mapper)

  override fun <T : Any> queryValdalixWithPlace(id: String, mapper: (String, String, String, String, String, String,
      String, String, String, String, String, String, String, String?) -> T): Query<T> =
      escalator("WHERE place = ?", id, mapper = mapper)

  override fun findStationLine(id: String): Query<SubsidiaryStationLine> =
      subsidiaryStationLines("WHERE concatId = ?", id)

  /**
   * A null id binds NULL, and id = NULL matches no row.
   */
  override fun <T : Any> queryPlansAt(id: Long?, mapper: (Long, String, String, String, Long, Long, String,
      String?) -> T): Query<T> = stationLine("WHERE id = ?", id, mapper = mapper)

  override fun <T : Any> queryValdalixAll(mapper: (String, String, String, String, String, String, String, String,
      String, String, String, String, String, String?) -> T): Query<T> = escalator("", mapper = mapper)

  /**
   * Maps only the color column, which may be NULL.
   */
  override fun findColorLine(id: String): Query<GetColorSubsidiaryLine> =
      select("SELECT color FROM SubsidiaryLine WHERE lineRef = ?", id) { c -> GetColorSubsidiaryLine(c.getString(0)) }

  /**
   * A substring match on ptNetworkName, with the same wildcard and case rules as queryLocations.
   */
  override fun <T : Any> queryStopsWithin(id: String, mapper: (Long, String, String, Double, Double, Long, String,
      String?, Boolean, String) -> T): Query<T> =
      station("WHERE ptNetworkName LIKE '%' || ? || '%'", id, mapper = mapper)

  /**
   * Column 0 must not be NULL, and column 4 goes through flag.
   */
  override fun <T : Any> queryRoutesFiltered(id: String, mapper: (String, String?, String?, String?, Boolean) -> T):
      Query<T> = select("SELECT * FROM EscalatorAlert WHERE idEscalator = ?", id) { c ->
    mapper(c.getString(0)!!, c.getString(1), c.getString(2), c.getString(3), c.flag(4))
  }

  override fun findSegment(id: String): Query<SubsidiaryLine> = subsidiaryLines("WHERE cialName = ?", id)

  override fun findSegmentRecord(id: String): Query<SubsidiaryLine> = subsidiaryLines("WHERE numLine = ?", id)

  /**
   * Empties EscalatorAlert only; Escalator rows are removed by clear.
   */
  override fun refresh() = write("DELETE FROM EscalatorAlert")

  /**
   * Builds the placeholders in the same way as queryRoutesIn, and an empty collection again yields
   * no rows.
   */
  override fun listRoutesIn(ids: Collection<String>): Query<SubsidiaryLine> =
      subsidiaryLines("WHERE lineRef IN (${marks(ids.size)})", *ids.toTypedArray())

  /**
   * Builds seventeen DELETE statements, one per listed table, runs them in list order with no
   * args, and sends one notification at the end. If one statement throws, the tables after it in
   * the list keep their rows.
   */
  override fun clearAllTables() = write(*listOf("Parking", "ParkingSchedule", "ParkingZoneDetail", "Line", "Station",
      "StationLine", "Trick", "Escalator", "EscalatorAlert", "GarviTorPdf", "Seller", "Price", "Interstitial",
      "Network", "SubsidiaryLine", "SubsidiaryStationLine", "SubsidiaryStation").map { "DELETE FROM $it" }
      .toTypedArray())
}
