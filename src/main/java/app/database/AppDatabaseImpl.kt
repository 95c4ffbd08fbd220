/*
 * Implements LocalStore over a SqlDriver in the SQLDelight style. Each write method runs one SQL
 * statement through driver.execute and then calls notifyQueries, so live reads run again. Each
 * read method returns a Query whose mapper turns every cursor row into a value. A write passes the
 * same fixed integer identifier to the driver and to notifyQueries. Reads register their listeners
 * in the copy-on-write list fields held here, while writes name the lists to notify through
 * database.queries, grouped by table. Many method names do not match the table they touch, so the
 * SQL string in each method is the guide to what it reads or changes.
 */
package app.database

import app.data.AndroidAppAvailableUpdate
import app.data.AndroidAppMandatoryUpdate
import app.data.BikeShelter
import app.data.Bikes
import app.data.BlaBlaRideBike
import app.data.DataBaseAndroid
import app.data.DataBaseIos
import app.data.GlobalRtmMap
import app.data.IosAppAvailableUpdate
import app.data.IosAppMandatoryUpdate
import app.data.LocalStore
import app.data.MaxFavoriteForType
import app.data.MaxFavoriteOrder
import app.data.MaxHistoryForType
import app.data.MaxPlace
import app.data.StationDravetor
import app.data.TarifsCsv
import app.data.TheoricSheduleInPdf
import app.data.TotemVehicles
import app.data.UpdateSource
import app.data.VendeursCsv
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Extends TransacterImpl, which supplies transaction handling and notifyQueries. Outside a
 * transaction, each write below notifies its listed queries at once. Inside a transaction,
 * TransacterImpl gathers those notifications and sends them when the transaction ends, instead of
 * after each statement.
 */
internal class AppDatabaseImpl(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), LocalStore {
  /**
   * Each list field holds the Query objects currently listening for one group of reads.
   * copyOnWriteList lets a notification walk a snapshot of the listeners while other listeners are
   * added or removed.
   */
  public val placeChanges: MutableList<Query<*>> = copyOnWriteList()

  public val androidAppAvailableChanges: MutableList<Query<*>> = copyOnWriteList()

  public val kotlinDbChanges: MutableList<Query<*>> = copyOnWriteList()

  public val placeIds: MutableList<Query<*>> = copyOnWriteList()

  public val placeById: MutableList<Query<*>> = copyOnWriteList()

  public val placePoiIds: MutableList<Query<*>> = copyOnWriteList()

  public val placeAddresses: MutableList<Query<*>> = copyOnWriteList()

  public val placeLabels: MutableList<Query<*>> = copyOnWriteList()

  public val maxPlaces: MutableList<Query<*>> = copyOnWriteList()

  public val userData: MutableList<Query<*>> = copyOnWriteList()

  public val favoriteTypes: MutableList<Query<*>> = copyOnWriteList()

  public val favorites: MutableList<Query<*>> = copyOnWriteList()

  public val favoriteOrders: MutableList<Query<*>> = copyOnWriteList()

  public val favoriteMaxOrders: MutableList<Query<*>> = copyOnWriteList()

  public val favoriteMaxTypes: MutableList<Query<*>> = copyOnWriteList()

  public val favoriteIds: MutableList<Query<*>> = copyOnWriteList()

  public val historyValues: MutableList<Query<*>> = copyOnWriteList()

  public val historyIds: MutableList<Query<*>> = copyOnWriteList()

  public val historyTypeLikes: MutableList<Query<*>> = copyOnWriteList()

  public val userKeys: MutableList<Query<*>> = copyOnWriteList()

  public val historyMaxTypes: MutableList<Query<*>> = copyOnWriteList()

  /**
   * HistoryByIdQuery registers its listeners here. Every History write in this class includes this
   * list in notifyQueries, so reading History by id refreshes after any History change.
   */
  public val bikeStationLinks: MutableList<Query<*>> = copyOnWriteList()

  public val updateFiles: MutableList<Query<*>> = copyOnWriteList()

  public val dataBaseIos: MutableList<Query<*>> = copyOnWriteList()

  public val dataBaseAndroids: MutableList<Query<*>> = copyOnWriteList()

  public val iosAppMandatoryUpdates: MutableList<Query<*>> = copyOnWriteList()

  public val androidAppMandatoryUpdates: MutableList<Query<*>> = copyOnWriteList()

  public val kotlinDbs: MutableList<Query<*>> = copyOnWriteList()

  public val theoricShedulePdfs: MutableList<Query<*>> = copyOnWriteList()

  public val tarifsCsvs: MutableList<Query<*>> = copyOnWriteList()

  public val noRealTimeIds: MutableList<Query<*>> = copyOnWriteList()

  public val iosAppAvailableUpdates: MutableList<Query<*>> = copyOnWriteList()

  public val androidAppAvailableUpdates: MutableList<Query<*>> = copyOnWriteList()

  public val globalRtmMaps: MutableList<Query<*>> = copyOnWriteList()

  public val vendeursCsvs: MutableList<Query<*>> = copyOnWriteList()

  /**
   * queryTrafficItems registers the full StationDravetor read here. saveStation and
   * clearBlaBlaRides are the writes that notify it.
   */
  public val stationCitizes: MutableList<Query<*>> = copyOnWriteList()

  public val stationDravetorIds: MutableList<Query<*>> = copyOnWriteList()

  public val bikeStationIds: MutableList<Query<*>> = copyOnWriteList()

  public val bikeStationNames: MutableList<Query<*>> = copyOnWriteList()

  public val totemVehicles: MutableList<Query<*>> = copyOnWriteList()

  public val totemVehicleDetails: MutableList<Query<*>> = copyOnWriteList()

  public val bikeShelters: MutableList<Query<*>> = copyOnWriteList()

  public val bikeShelterCodes: MutableList<Query<*>> = copyOnWriteList()

  public val bikeShelterIds: MutableList<Query<*>> = copyOnWriteList()

  public val bikeShelterStations: MutableList<Query<*>> = copyOnWriteList()

  /**
   * getBikes, built by queryTripDetails, listens on this list. registerTripListener and
   * clearRoutes notify it.
   */
  public val bikes: MutableList<Query<*>> = copyOnWriteList()

  public val bikeStands: MutableList<Query<*>> = copyOnWriteList()

  public val bikesByStand: MutableList<Query<*>> = copyOnWriteList()

  public val bikeLinks: MutableList<Query<*>> = copyOnWriteList()

  public val stationDravetorSummaries: MutableList<Query<*>> = copyOnWriteList()

  public val bikeShelterSummaries: MutableList<Query<*>> = copyOnWriteList()

  public val blaBlaRideBikes: MutableList<Query<*>> = copyOnWriteList()

  public override fun deleteFavorite(type: String, value: String) {
    // Removes every Favorite row whose type and value both match exactly; when no row matches,
    // nothing happens and no error is raised. The constant 1 in "WHERE 1 AND" is always true, so
    // each condition can be appended with AND.
    driver.execute(-550846873, """DELETE FROM Favorite WHERE 1 AND type = ? AND value = ?""", 2) {
      bindString(1, type)
      bindString(2, value)
    }
    // All six Favorite lists are notified because removing a row can change any of those reads,
    // including the per-type MAX(favOrder) and MAX(id) results.
    notifyQueries(-550846873, {
      database.queries.favoriteTypes + database.queries.favorites +
          database.queries.favoriteOrders + database.queries.favoriteMaxOrders +
          database.queries.favoriteMaxTypes + database.queries.favoriteIds
    })
  }

  public override fun saveRoute(BikeShelter: BikeShelter) {
    // Inserts one BikeShelter row with 16 fields bound by position. The id column, which
    // queryAllMapItems reads back at cursor index 0, is not among the inserted columns, so the
    // table must supply it. trimMargin strips the indentation and the leading | from each line,
    // leaving a plain two-line INSERT.
    driver.execute(910847594,
        """
    |INSERT INTO BikeShelter(idBikeShelter, address, capacity, proximityStopCodes, correspondence, dateTime, latitude, place, longitude, name, shelterOrder, resume, rev, title, subTitle, desc)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 16) {
      bindString(1, BikeShelter.idBikeShelter)
      bindString(2, BikeShelter.address)
      bindString(3, BikeShelter.capacity)
      bindString(4, BikeShelter.proximityStopCodes)
      bindString(5, BikeShelter.correspondence)
      bindString(6, BikeShelter.dateTime)
      // Only latitude and longitude go through bindDouble. The other 14 fields are bound as
      // strings, and a null field is stored as SQL NULL.
      bindDouble(7, BikeShelter.latitude)
      bindString(8, BikeShelter.place)
      bindDouble(9, BikeShelter.longitude)
      bindString(10, BikeShelter.name)
      bindString(11, BikeShelter.shelterOrder)
      bindString(12, BikeShelter.resume)
      bindString(13, BikeShelter.rev)
      bindString(14, BikeShelter.title)
      bindString(15, BikeShelter.subTitle)
      bindString(16, BikeShelter.desc)
    }
    notifyQueries(910847594, {
      database.queries.bikeShelters + database.queries.bikeShelterCodes +
          database.queries.bikeShelterIds + database.queries.bikeShelterStations
    })
  }

  public override fun clearRoutes() {
    // Deletes every Bikes row, since there is no WHERE clause. The four Bikes lists are then
    // notified, so getBikes reads run again and return no rows.
    driver.execute(-965242937, """DELETE FROM Bikes""", 0)
    notifyQueries(-965242937, {
      database.queries.bikes + database.queries.bikeStands + database.queries.bikesByStand +
          database.queries.bikeLinks
    })
  }

  /**
   * Wraps queryKotlinDbs. It builds one UpdateSource per KotlinDb row from the three non-null
   * string columns, in the order url, url2, updateDate.
   */
  public override fun observeRoutes(): Query<UpdateSource> = queryKotlinDbs { url, url2, updateDate ->
    UpdateSource(
      url,
      url2,
      updateDate
    )
  }

  public override fun saveLocation(
    address: String,
    label: String,
    latitude: Double,
    longitude: Double,
    poiId: String?,
    pointType: Long,
    roadNumber: Long?,
  ) {
    // Inserts one Place row without binding id. queryMaxPlaces later reports the largest id. poiId
    // and roadNumber may be null and are then stored as SQL NULL, which PlaceByPoiIdQuery matches
    // only through its IS form.
    driver.execute(66440142,
        """INSERT INTO Place (address, label, latitude, longitude, poiId, pointType,roadNumber) VALUES (?, ?, ?, ?, ?, ?, ?)""",
        7) {
      bindString(1, address)
      bindString(2, label)
      bindDouble(3, latitude)
      bindDouble(4, longitude)
      bindString(5, poiId)
      bindLong(6, pointType)
      bindLong(7, roadNumber)
    }
    // maxPlaces is notified along with the lookup lists because a new row can raise MAX(id).
    notifyQueries(66440142, {
      database.queries.placeIds + database.queries.placeById + database.queries.placePoiIds +
          database.queries.placeAddresses + database.queries.placeLabels +
          database.queries.maxPlaces
    })
  }

  public override fun saveFavorite(
    url: String,
    url2: String,
    updateDate: String,
  ) {
    // Appends a KotlinDb row and replaces nothing. Repeated calls leave several rows, and
    // observeRoutes returns all of them until clearCity empties the table.
    driver.execute(-1865733832, """INSERT INTO KotlinDb (url, url2, updateDate) VALUES (?, ? , ?)""",
        3) {
      bindString(1, url)
      bindString(2, url2)
      bindString(3, updateDate)
    }
    notifyQueries(-1865733832, {
      database.queries.kotlinDbs
    })
  }

  /**
   * Returns a one-row Query holding the highest favOrder for the given type. The value is null
   * when that type has no Favorite rows, or when all of its favOrder values are null.
   */
  public override fun observeFavoriteById(type: String): Query<MaxFavoriteOrder> =
      queryMaxFavoriteOrder(type) { max ->
    MaxFavoriteOrder(
      max
    )
  }

  /**
   * Maps each IosAppAvailableUpdate row to the data class in column order. Every column is read as
   * nullable, so no row can fail the mapping on a NULL.
   */
  public override fun observeLines(): Query<IosAppAvailableUpdate> =
      queryIosAppAvailableUpdates { showPopup, build, buildName, url, desc ->
    IosAppAvailableUpdate(
      showPopup,
      build,
      buildName,
      url,
      desc
    )
  }

  /**
   * isReserved and isDisabled come back from SQLite as Long. The comparison with 1L turns 1 into
   * true and any other stored value, such as 0, into false, which matches the 1L/0L encoding that
   * registerListener writes. A NULL in any of the six columns throws NullPointerException at the
   * !! while mapping that row.
   */
  public override fun <T : Any> queryTrips(mapper: (
    id: String,
    latitude: Double,
    longitude: Double,
    isReserved: Boolean,
    isDisabled: Boolean,
    battery: Long,
  ) -> T): Query<T> = Query(-1541812796, blaBlaRideBikes, driver,
      "DatabaseApp.sq", "getBlaBlaRideBikes", "SELECT * FROM BlaBlaRideBike WHERE 1", { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getDouble(1)!!,
        cursor.getDouble(2)!!,
        cursor.getLong(3)!! == 1L,
        cursor.getLong(4)!! == 1L,
        cursor.getLong(5)!!
      )
    })

  /**
   * All five GlobalRtmMap columns are asserted non-null, so a NULL in any of them throws while
   * mapping. saveMapItem only accepts non-null strings for those columns.
   */
  public fun <T : Any> selectGlobalRtmMap(mapper: (
    updateDate: String,
    url1: String,
    url2: String,
    url3: String,
    url4: String,
  ) -> T): Query<T> = Query(2044570858, globalRtmMaps, driver,
      "DatabaseApp.sq", "getGlobalRtmMap", "SELECT * FROM GlobalRtmMap WHERE 1", { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!,
        cursor.getString(4)!!
      )
    })

  /**
   * Reads UserData rows by exact key and passes both columns through as nullable strings. After
   * saveParking stores a key, this query runs again through the userData notification and returns
   * the stored value.
   */
  public override fun <T : Any> queryStationsByName(key: String, mapper: Function2<String?, String?,
      T>): Query<T> = UserDataQuery(key) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1)
    )
  }

  public override fun saveTripPoint(
    build: Long?,
    buildName: String?,
    url: String?,
    desc: String?,
  ) {
    // Writes AndroidAppMandatoryUpdate columns in the order build, buildName, url, desc, which is
    // the order queryAndroidAppMandatoryUpdates reads them back. Null arguments are stored as SQL
    // NULL.
    driver.execute(-239567433,
        """INSERT INTO AndroidAppMandatoryUpdate (build, buildName, url, desc) VALUES (?, ?, ?, ?)""",
        4) {
      bindLong(1, build)
      bindString(2, buildName)
      bindString(3, url)
      bindString(4, desc)
    }
    notifyQueries(-239567433, {
      database.queries.androidAppMandatoryUpdates
    })
  }

  /**
   * Reads IosAppAvailableUpdate in the column order showPopup, build, buildName, url, desc, which
   * is the insert order of saveTripSegment. Every column is nullable.
   */
  public fun <T : Any> queryIosAppAvailableUpdates(mapper: Function5<Long?, Long?, String?, String?,
      String?, T>): Query<T> = Query(2021183432,
      iosAppAvailableUpdates, driver, "DatabaseApp.sq", "getIosAppAvailableUpdate",
      "SELECT * FROM IosAppAvailableUpdate WHERE 1", { cursor ->
      mapper(
        cursor.getLong(0),
        cursor.getLong(1),
        cursor.getString(2),
        cursor.getString(3),
        cursor.getString(4)
      )
    })

  /**
   * Passes the columns through in the iOS order, so the IosAppMandatoryUpdate constructor receives
   * desc third and url fourth.
   */
  public override fun observeStations(): Query<IosAppMandatoryUpdate> =
      queryIosAppMandatoryUpdates { build, buildName, desc, url ->
    IosAppMandatoryUpdate(
      build,
      buildName,
      desc,
      url
    )
  }

  /**
   * In iOS mandatory rows, desc comes before url (columns 2 and 3), the reverse of
   * AndroidAppMandatoryUpdate. saveTordaLio binds in this same order.
   */
  public fun <T : Any> queryIosAppMandatoryUpdates(mapper: Function4<Long?, String?, String?, String?,
      T>): Query<T> = Query(-233020712, iosAppMandatoryUpdates, driver,
      "DatabaseApp.sq", "getIosAppMandatoryUpdate",
      "SELECT * FROM IosAppMandatoryUpdate WHERE 1", { cursor ->
      mapper(
        cursor.getLong(0),
        cursor.getString(1),
        cursor.getString(2),
        cursor.getString(3)
      )
    })

  public override fun clearTripPoints() {
    // Deletes every AndroidAppMandatoryUpdate row; saveTripPoint adds rows back one at a time.
    driver.execute(-1194225915, """DELETE FROM AndroidAppMandatoryUpdate""", 0)
    notifyQueries(-1194225915, {
      database.queries.androidAppMandatoryUpdates
    })
  }

  /**
   * Looks up one Favorite row by id. Only favOrder, at index 3, may be null; every other column is
   * asserted non-null. An unknown id gives an empty result, not an error.
   */
  public override fun <T : Any> queryRelaysById(id: Long, mapper: (
    id: Long,
    value: String,
    type: String,
    favOrder: Long?,
    date: String,
  ) -> T): Query<T> = FavoriteByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3),
      cursor.getString(4)!!
    )
  }

  /**
   * Reads only column 0 of each UpdateFile row, asserting it non-null. deleteBookmark inserts
   * these rows and clearDravetorStations empties the table.
   */
  public override fun observeLastTripId(): Query<Long> = Query(-163895333,
      updateFiles, driver, "DatabaseApp.sq", "getUpdateFile", "SELECT * FROM UpdateFile WHERE 1",
      { cursor ->
      cursor.getLong(0)!!
    })

  /**
   * Returns every KotlinDb row in whatever order SQLite yields, since there is no ORDER BY. All
   * three string columns must be non-null.
   */
  public fun <T : Any> queryKotlinDbs(mapper: Function3<String, String, String, T>): Query<T> =
      Query(-1378616107, kotlinDbs, driver, "DatabaseApp.sq", "getKotlinDb",
      "SELECT * FROM KotlinDb WHERE 1", { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!
      )
    })

  public override fun saveRelay(
    favOrder: Long,
    value: String,
    type: String,
  ) {
    // Sets favOrder on every Favorite row that matches both value and type. No row is inserted
    // when none match. When updateVehicleStatus has left several rows for the same pair, all of
    // them get the new order.
    driver.execute(-1922665595, """UPDATE Favorite SET favOrder = ? WHERE 1 AND value= ? AND type = ?""",
        3) {
      bindLong(1, favOrder)
      bindString(2, value)
      bindString(3, type)
    }
    notifyQueries(-1922665595, {
      database.queries.favoriteTypes + database.queries.favorites +
          database.queries.favoriteOrders + database.queries.favoriteMaxOrders +
          database.queries.favoriteMaxTypes + database.queries.favoriteIds
    })
  }

  /**
   * Builds one VendeursCsv per row. The third column, url1, stays nullable because
   * saveSearchHistory may store NULL there.
   */
  public override fun observeFavorites(): Query<VendeursCsv> =
      queryVendeursCsvs { updateDate, url, url1 ->
    VendeursCsv(
      updateDate,
      url,
      url1
    )
  }

  public override fun registerListener(BlaBlaRideBike: BlaBlaRideBike) {
    // Inserts one BlaBlaRideBike row, including its caller-supplied string id. The two flags are
    // stored as integers, as described below.
    driver.execute(1756224178, """
    |INSERT INTO BlaBlaRideBike(id, latitude, longitude, isReserved, isDisabled, battery)
    |VALUES (?, ?, ?, ?, ?, ?)
    """.trimMargin(), 6) {
      bindString(1, BlaBlaRideBike.id)
      bindDouble(2, BlaBlaRideBike.latitude)
      bindDouble(3, BlaBlaRideBike.longitude)
      // Booleans are written as 1L or 0L because queryTrips decodes them by comparing with 1L. Any
      // other encoding would read back as false.
      bindLong(4, if (BlaBlaRideBike.isReserved) 1L else 0L)
      bindLong(5, if (BlaBlaRideBike.isDisabled) 1L else 0L)
      bindLong(6, BlaBlaRideBike.battery)
    }
    notifyQueries(1756224178, {
      database.queries.blaBlaRideBikes
    })
  }

  /**
   * Returns the Favorite rows of one exact type, ordered by favOrder ascending. In SQLite, rows
   * with a NULL favOrder sort before all numbered rows in ascending order.
   */
  public override fun <T : Any> queryRelays(type: String, mapper: (
    id: Long,
    value: String,
    type: String,
    favOrder: Long?,
    date: String,
  ) -> T): Query<T> = FavoriteByTypeQuery(type) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3),
      cursor.getString(4)!!
    )
  }

  public override fun updateStationTime(label: String, id: Long) {
    // Changes only the label of the Place with this id; an unknown id updates nothing. placeLabels
    // is among the notified lists, so results of the lookup by label run again and a renamed row
    // moves between label results.
    driver.execute(-190808215, """UPDATE Place SET label = ? WHERE 1 AND id= ?""", 2) {
      bindString(1, label)
      bindLong(2, id)
    }
    notifyQueries(-190808215, {
      database.queries.placeIds + database.queries.placeById + database.queries.placePoiIds +
          database.queries.placeAddresses + database.queries.placeLabels +
          database.queries.maxPlaces
    })
  }

  public override fun saveStation(StationDravetor: StationDravetor) {
    // Inserts one StationDravetor row with all ten fields, including stationId, which
    // queryTrafficItems reads back at index 0. The nullable fields are stored as NULL.
    driver.execute(858565987,
        """INSERT INTO StationDravetor (stationId, name, city, cityId, gpsLatitude, gpsLongitude, externalRemark , providerId, icon, type) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        10) {
      bindLong(1, StationDravetor.stationId)
      bindString(2, StationDravetor.name)
      bindString(3, StationDravetor.city)
      bindLong(4, StationDravetor.cityId)
      bindDouble(5, StationDravetor.gpsLatitude)
      bindDouble(6, StationDravetor.gpsLongitude)
      bindString(7, StationDravetor.externalRemark)
      bindLong(8, StationDravetor.providerId)
      bindString(9, StationDravetor.icon)
      bindLong(10, StationDravetor.type)
    }
    notifyQueries(858565987, {
      database.queries.stationCitizes + database.queries.stationDravetorIds
    })
  }

  public override fun clearStations() {
    // Deletes every AndroidAppAvailableUpdate row, so observeAlerts then returns no rows.
    driver.execute(1059978229, """DELETE FROM AndroidAppAvailableUpdate""", 0)
    notifyQueries(1059978229, {
      database.queries.androidAppAvailableUpdates
    })
  }

  /**
   * Maps the 14 Bikes columns in table order. Only lastUpdate, at index 13, may be null. Column 0
   * is the row id, which registerTripListener does not bind, so every other field sits one index
   * after its insert position.
   */
  public override fun <T : Any> queryTripDetails(mapper: (
    id: Long,
    number: Long,
    contractName: String,
    name: String,
    address: String,
    latitude: Double,
    longitude: Double,
    banking: Long,
    bonus: Long,
    bikeStands: Long,
    availableBikeStands: Long,
    availableBikes: Long,
    status: String,
    lastUpdate: Long?,
  ) -> T): Query<T> = Query(-406887172, bikes, driver,
      "DatabaseApp.sq", "getBikes", "SELECT * FROM Bikes WHERE 1", { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!,
        cursor.getString(4)!!,
        cursor.getDouble(5)!!,
        cursor.getDouble(6)!!,
        cursor.getLong(7)!!,
        cursor.getLong(8)!!,
        cursor.getLong(9)!!,
        cursor.getLong(10)!!,
        cursor.getLong(11)!!,
        cursor.getString(12)!!,
        cursor.getLong(13)
      )
    })

  public override fun saveAlert(value: String, type: String) {
    // Appends a History row dated by SQLite's datetime('now'), which gives UTC text of the form
    // YYYY-MM-DD HH:MM:SS. Because that text sorts in time order, the ORDER BY date clauses in the
    // History queries rank these rows by when they were saved.
    driver.execute(845627803,
        """INSERT INTO History (value, type, date) VALUES (?, ?, datetime('now'))""", 2) {
      bindString(1, value)
      bindString(2, type)
    }
    notifyQueries(845627803, {
      database.queries.historyValues + database.queries.historyIds +
          database.queries.historyTypeLikes + database.queries.userKeys +
          database.queries.historyMaxTypes + database.queries.bikeStationLinks
    })
  }

  /**
   * Reads AndroidAppAvailableUpdate in the column order showPopup, build, buildName, url, desc,
   * which is the order updateTripSegment inserts them. All five values are nullable.
   */
  public fun <T : Any> queryAndroidAppAvailableUpdates(mapper: Function5<Long?, Long?, String?, String?,
      String?, T>): Query<T> = Query(-689691478, androidAppAvailableUpdates,
      driver, "DatabaseApp.sq", "getAndroidAppAvailableUpdate",
      "SELECT * FROM AndroidAppAvailableUpdate WHERE 1", { cursor ->
      mapper(
        cursor.getLong(0),
        cursor.getLong(1),
        cursor.getString(2),
        cursor.getString(3),
        cursor.getString(4)
      )
    })

  public override fun deleteAlert(type: String) {
    // Matches type with LIKE, so the argument is a pattern: % and _ act as wildcards, and SQLite's
    // LIKE ignores ASCII letter case. For example, bus% selects rows of type bus and busline
    // alike, among the rows that also pass the date condition.
    driver.execute(942389314,
        """DELETE FROM History WHERE 1 AND type LIKE ? AND date < datetime('now', '+030 days')""", 1) {
      bindString(1, type)
    }
    notifyQueries(942389314, {
      database.queries.historyValues + database.queries.historyIds +
          database.queries.historyTypeLikes + database.queries.userKeys +
          database.queries.historyMaxTypes + database.queries.bikeStationLinks
    })
  }

  /**
   * Reads url at index 2 and desc at index 3. observeSellers relies on this order to fill
   * AndroidAppMandatoryUpdate.
   */
  public fun <T : Any> queryAndroidAppMandatoryUpdates(mapper: Function4<Long?, String?, String?, String?,
      T>): Query<T> = Query(1351071674, androidAppMandatoryUpdates, driver,
      "DatabaseApp.sq", "getAndroidAppMandatoryUpdate",
      "SELECT * FROM AndroidAppMandatoryUpdate WHERE 1", { cursor ->
      mapper(
        cursor.getLong(0),
        cursor.getString(1),
        cursor.getString(2),
        cursor.getString(3)
      )
    })

  /**
   * updateDate and url are asserted non-null. The third column, url1, may be null because saveCity
   * stores its nullable url2 argument there.
   */
  public fun <T : Any> queryTarifsCsvs(mapper: Function3<String, String, String?, T>): Query<T> =
      Query(632295007, tarifsCsvs, driver, "DatabaseApp.sq", "getTarifsCsv",
      "SELECT * FROM TarifsCsv WHERE 1", { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)
      )
    })

  /**
   * Wraps AndroidAppAvailableUpdate rows, which updateTripSegment writes and clearStations
   * removes.
   */
  public override fun observeAlerts(): Query<AndroidAppAvailableUpdate> =
      queryAndroidAppAvailableUpdates { showPopup, build, buildName, url, desc ->
    AndroidAppAvailableUpdate(
      showPopup,
      build,
      buildName,
      url,
      desc
    )
  }

  /**
   * Returns the Place row with exactly this id, or no row. The Place column order is id, address,
   * label, latitude, longitude, poiId, pointType, roadNumber; poiId and roadNumber are read as
   * nullable. The other three Place lookups in this class use the same order.
   */
  public override fun <T : Any> queryNearbyPlaces(id: Long, mapper: (
    id: Long,
    address: String,
    label: String,
    latitude: Double,
    longitude: Double,
    poiId: String?,
    pointType: Long,
    roadNumber: Long?,
  ) -> T): Query<T> = PlaceByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getDouble(3)!!,
      cursor.getDouble(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getLong(7)
    )
  }

  /**
   * Reads two non-null strings, updateDate then url, in the order saveSeller writes them.
   */
  public fun <T : Any> queryDataBaseAndroids(mapper: Function2<String, String, T>):
      Query<T> = Query(722635806, dataBaseAndroids, driver, "DatabaseApp.sq",
      "getDataBaseAndroid", "SELECT * FROM DataBaseAndroid WHERE 1", { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!
      )
    })

  /**
   * version is column 0, read as a Long; saveDravetorVehicle writes it.
   */
  public fun <T : Any> queryTheoricShedulePdfs(mapper: Function3<Long, String, String?, T>):
      Query<T> = Query(-38315189, theoricShedulePdfs, driver, "DatabaseApp.sq",
      "getTheoricSheduleInPdf", "SELECT * FROM TheoricSheduleInPdf WHERE 1", { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)
      )
    })

  public override fun clearAlerts() {
    // Empties IosAppAvailableUpdate, the table that saveTripSegment fills and observeLines reads.
    driver.execute(-1135606637, """DELETE FROM IosAppAvailableUpdate""", 0)
    notifyQueries(-1135606637, {
      database.queries.iosAppAvailableUpdates
    })
  }

  /**
   * Delegates to HistoryByTypeLikeQuery, so type is a LIKE pattern and at most ten rows come back,
   * latest date first.
   */
  public override fun <T : Any> queryLinesByName(type: String, mapper: (
    id: Long,
    value: String,
    type: String,
    date: String,
  ) -> T): Query<T> = HistoryByTypeLikeQuery(type) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  /**
   * Reads the DataBaseIos rows written by saveBookmark: updateDate, then url, both asserted
   * non-null.
   */
  public fun <T : Any> queryDataBaseIos(mapper: Function2<String, String, T>): Query<T> =
      Query(-2002772676, dataBaseIos, driver, "DatabaseApp.sq", "getDataBaseIos",
      "SELECT * FROM DataBaseIos WHERE 1", { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!
      )
    })

  /**
   * Reads updateDate and url as required values and url1 as nullable, in the order
   * saveSearchHistory inserts them.
   */
  public fun <T : Any> queryVendeursCsvs(mapper: Function3<String, String, String?, T>):
      Query<T> = Query(-310995494, vendeursCsvs, driver, "DatabaseApp.sq",
      "getVendeursCsv", "SELECT * FROM VendeursCsv WHERE 1", { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)
      )
    })

  public override fun saveSearchHistory(
    updateDate: String,
    url: String,
    url2: String?,
  ) {
    // Stores the url2 argument in the column named url1. A null url2 is kept as NULL and read back
    // as null by queryVendeursCsvs.
    driver.execute(659352215, """INSERT INTO VendeursCsv (updateDate, url, url1) VALUES (?, ?, ?)""",
        3) {
      bindString(1, updateDate)
      bindString(2, url)
      bindString(3, url2)
    }
    notifyQueries(659352215, {
      database.queries.vendeursCsvs
    })
  }

  public override fun clearDravetorVehicles() {
    // Deletes every VendeursCsv row, undoing all saveSearchHistory calls so far.
    driver.execute(-1468316473, """DELETE FROM VendeursCsv""", 0)
    notifyQueries(-1468316473, {
      database.queries.vendeursCsvs
    })
  }

  public override fun clearSearchHistory() {
    // Deletes every BikeShelter row and notifies the four shelter lists, so queryAllMapItems runs
    // again and returns nothing.
    driver.execute(-1514466023, """DELETE FROM BikeShelter""", 0)
    notifyQueries(-1514466023, {
      database.queries.bikeShelters + database.queries.bikeShelterCodes +
          database.queries.bikeShelterIds + database.queries.bikeShelterStations
    })
  }

  /**
   * An aggregate such as MAX(id) always yields exactly one row. With no Favorite of that type, the
   * column is NULL, so mapper receives null rather than the query being empty.
   */
  public fun <T : Any> queryMaxFavoriteForType(type: String, mapper: Function1<Long?, T>):
      Query<T> = MaxFavoriteForTypeQuery(type) { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  /**
   * Builds one TheoricSheduleInPdf per row and keeps version as a Long.
   */
  public override fun observeSearchHistory(): Query<TheoricSheduleInPdf> =
      queryTheoricShedulePdfs { version, url, url1 ->
    TheoricSheduleInPdf(
      version,
      url,
      url1
    )
  }

  /**
   * Wraps the DataBaseIos rows into DataBaseIos objects, keeping updateDate before url.
   */
  public override fun observeTrips(): Query<DataBaseIos> = queryDataBaseIos { updateDate, url ->
    DataBaseIos(
      updateDate,
      url
    )
  }

  /**
   * MAX ignores NULLs. If a type's rows have favOrder 1, 4 and NULL, the result is 4; if the type
   * has no rows, it is null.
   */
  public fun <T : Any> queryMaxFavoriteOrder(type: String, mapper: Function1<Long?, T>):
      Query<T> = MaxFavoriteOrderQuery(type) { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  /**
   * Wraps the DataBaseAndroid rows that saveSeller adds and clearParkings removes.
   */
  public override fun observeNotifications(): Query<DataBaseAndroid> =
      queryDataBaseAndroids { updateDate, url ->
    DataBaseAndroid(
      updateDate,
      url
    )
  }

  /**
   * Returns the largest History id for an exact type match. No LIKE and no date condition apply
   * here, unlike queryLinesByName.
   */
  public fun <T : Any> queryMaxHistoryForType(type: String, mapper: Function1<Long?, T>):
      Query<T> = MaxHistoryForTypeQuery(type) { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  /**
   * Takes MAX(id) over the whole Place table. For example, if the rows have ids 1, 2 and 5, the
   * mapper gets 5; an empty table gives null.
   */
  public fun <T: Any> queryMaxPlaces(mapper: (max: Long?) -> T): Query<T> {
    return  Query(-1962448893, maxPlaces, driver, "DatabaseApp.sq",
            "maxPlace", "SELECT MAX(id) FROM Place WHERE 1", { cursor ->
      mapper(
              cursor.getLong(0)
      )
    })
  }

  public override fun saveBookmark(updateDate: String, url: String) {
    // Appends a DataBaseIos row. clearSellers is the only method in this class that deletes from
    // that table.
    driver.execute(-1032424967,
        """INSERT INTO DataBaseIos (updateDate, url) VALUES (?, ?)""", 2) {
      bindString(1, updateDate)
      bindString(2, url)
    }
    notifyQueries(-1032424967, {
      database.queries.dataBaseIos
    })
  }

  public override fun deleteBookmark(id: Long) {
    // Inserts the id into UpdateFile and removes nothing. Calling it twice with the same id stores
    // two rows unless the table's own constraints refuse the second one.
    driver.execute(-132593794,
        """INSERT INTO UpdateFile (disableLepiloteSchedules) VALUES (?)""", 1) {
      bindLong(1, id)
    }
    notifyQueries(-132593794, {
      database.queries.updateFiles
    })
  }

  /**
   * Returns column 0 of each NoRealTimeId row as a non-null String. deleteBlaBlaRide adds these
   * ids and clearVehicles removes all of them.
   */
  public override fun observeBookmarks(): Query<String> = Query(-2119054051,
      noRealTimeIds, driver, "DatabaseApp.sq", "getNoRealTimeId", "SELECT * FROM NoRealTimeId WHERE 1",
      { cursor ->
      cursor.getString(0)!!
    })

  /**
   * Wraps queryMaxHistoryForType. The MaxHistoryForType value is null when no History row has that
   * exact type.
   */
  public override fun observeBookmarksByType(type: String): Query<MaxHistoryForType> =
      queryMaxHistoryForType(type) { max ->
    MaxHistoryForType(
      max
    )
  }

  public override fun clearBookmarks() {
    // Deletes every GlobalRtmMap row that saveMapItem wrote; observeVehicles then returns no rows.
    driver.execute(1829820351, """DELETE FROM GlobalRtmMap""", 0)
    notifyQueries(1829820351, {
      database.queries.globalRtmMaps
    })
  }

  public override fun clearNotifications() {
    // Deletes every TheoricSheduleInPdf row that saveDravetorVehicle wrote.
    driver.execute(-86292778, """DELETE FROM TheoricSheduleInPdf""", 0)
    notifyQueries(-86292778, {
      database.queries.theoricShedulePdfs
    })
  }

  public override fun refreshCache() {
    // Empties BlaBlaRideBike. queryTrips returns nothing until registerListener inserts rows
    // again.
    driver.execute(327104207, """DELETE FROM BlaBlaRideBike""", 0)
    notifyQueries(327104207, {
      database.queries.blaBlaRideBikes
    })
  }

  public override fun removeCacheEntry(type: String) {
    // Runs the same delete as deleteAlert but compares type with = instead of LIKE. The match is
    // therefore exact, and % or _ in the argument are plain characters.
    driver.execute(-125464053,
        """DELETE FROM History WHERE 1 AND type = ? AND date < datetime('now', '+030 days')""", 1) {
      bindString(1, type)
    }
    notifyQueries(-125464053, {
      database.queries.historyValues + database.queries.historyIds +
          database.queries.historyTypeLikes + database.queries.userKeys +
          database.queries.historyMaxTypes + database.queries.bikeStationLinks
    })
  }

  public override fun saveTripSegment(
    showPopup: Long?,
    latestVersionCode: Long?,
    minimumVersion: String?,
    releaseNotes: String?,
    releaseUrl: String?,
  ) {
    // Parameters map to columns by position: latestVersionCode goes to build, minimumVersion to
    // buildName, releaseNotes to url and releaseUrl to desc. observeLines reads them back under
    // those column names.
    driver.execute(
      -699524027,
      """INSERT INTO IosAppAvailableUpdate (showPopup, build, buildName, url, desc) VALUES (?, ?, ?, ?, ?)""",
      5
    ) {
      bindLong(1, showPopup)
      bindLong(2, latestVersionCode)
      bindString(3, minimumVersion)
      bindString(4, releaseNotes)
      bindString(5, releaseUrl)
    }
    notifyQueries(-699524027, { database.queries.iosAppAvailableUpdates })
  }

  public override fun saveVehicle(type: String, value: String) {
    // Deletes History rows matching both type and value exactly, with no date condition. This
    // removes every copy that repeated saveAlert calls left for the pair.
    driver.execute(290035956, """DELETE FROM History WHERE type = ? AND value = ?""", 2) {
      bindString(1, type)
      bindString(2, value)
    }
    notifyQueries(290035956, {
      database.queries.historyValues + database.queries.historyIds +
          database.queries.historyTypeLikes + database.queries.userKeys +
          database.queries.historyMaxTypes + database.queries.bikeStationLinks
    })
  }

  public override fun updateVehicleStatus(
    value: String,
    type: String,
    favOrder: Long,
  ) {
    // Adds a new row on each call, dated with the current UTC time. Nothing here prevents a second
    // row for the same value and type. deleteFavorite removes all of them.
    driver.execute(-1469706891,
        """INSERT INTO Favorite (value, type, favOrder, date) VALUES (?, ?, ?, datetime('now'))""",
        3) {
      bindString(1, value)
      bindString(2, type)
      bindLong(3, favOrder)
    }
    // Notifies all six Favorite lists, because the new row can change both MAX(id) and
    // MAX(favOrder) for its type as well as every Favorite lookup.
    notifyQueries(-1469706891, {
      database.queries.favoriteTypes + database.queries.favorites +
          database.queries.favoriteOrders + database.queries.favoriteMaxOrders +
          database.queries.favoriteMaxTypes + database.queries.favoriteIds
    })
  }

  public override fun saveCity(
    updateDate: String,
    url: String,
    url2: String?,
  ) {
    // Inserts into TarifsCsv, storing the url2 argument in the url1 column. observeCities reads it
    // from index 2 as a nullable value.
    driver.execute(-1583452580, """INSERT INTO TarifsCsv (updateDate, url, url1) VALUES (?, ?, ?)""",
        3) {
      bindString(1, updateDate)
      bindString(2, url)
      bindString(3, url2)
    }
    notifyQueries(-1583452580, {
      database.queries.tarifsCsvs
    })
  }

  public override fun registerTripListener(Bikes: Bikes) {
    // Binds 13 of the 14 Bikes columns and leaves id to the table. queryTripDetails reads id at
    // index 0, so each field read there sits one index after its place in this insert.
    driver.execute(877279257, """
    |INSERT INTO Bikes (number, contractName, name, address, latitude, longitude, banking, bonus, bikeStands, availableBikeStands, availableBikes, status, lastUpdate)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 13) {
      bindLong(1, Bikes.number)
      bindString(2, Bikes.contractName)
      bindString(3, Bikes.name)
      bindString(4, Bikes.address)
      bindDouble(5, Bikes.latitude)
      bindDouble(6, Bikes.longitude)
      bindLong(7, Bikes.banking)
      bindLong(8, Bikes.bonus)
      bindLong(9, Bikes.bikeStands)
      bindLong(10, Bikes.availableBikeStands)
      bindLong(11, Bikes.availableBikes)
      bindString(12, Bikes.status)
      bindLong(13, Bikes.lastUpdate)
    }
    notifyQueries(877279257, {
      database.queries.bikes + database.queries.bikeStands + database.queries.bikesByStand +
          database.queries.bikeLinks
    })
  }

  /**
   * count(*) returns one row even for an empty table, so the value is 0, never NULL, and the !!
   * only guards the nullable cursor API. The query listens on the favorites list, which every
   * Favorite write in this class notifies.
   */
  public override fun observeLastUpdate(): Query<Long> = Query(-2075043043,
      favorites, driver, "DatabaseApp.sq", "getFavoriteCount", "SELECT count(*) FROM Favorite",
      { cursor ->
      val count_ = cursor.getLong(0)
      count_!!
    })

  public override fun clearCity() {
    // Empties KotlinDb, removing every row that saveFavorite appended.
    driver.execute(-946873814, """DELETE FROM KotlinDb""", 0)
    notifyQueries(-946873814, {
      database.queries.kotlinDbs
    })
  }

  /**
   * Wraps the TarifsCsv rows; url1 may be null.
   */
  public override fun observeCities(): Query<TarifsCsv> = queryTarifsCsvs { updateDate, url, url1 ->
    TarifsCsv(
      updateDate,
      url,
      url1
    )
  }

  public override fun deleteById(id: Long) {
    // Removes the Place with this id. maxPlaces is among the notified lists because deleting the
    // row with the top id lowers MAX(id).
    driver.execute(-952233956, """DELETE FROM Place WHERE 1 AND id = ?""", 1) {
      bindLong(1, id)
    }
    notifyQueries(-952233956, {
      database.queries.placeIds + database.queries.placeById + database.queries.placePoiIds +
          database.queries.placeAddresses + database.queries.placeLabels +
          database.queries.maxPlaces
    })
  }

  public override fun clearVehicles() {
    // Empties NoRealTimeId, the table that deleteBlaBlaRide adds ids to.
    driver.execute(1961162738, """DELETE FROM NoRealTimeId""", 0)
    notifyQueries(1961162738, {
      database.queries.noRealTimeIds
    })
  }

  public override fun updateTripSegment(
    showPopup: Long?,
    latestVersionCode: Long?,
    minimumVersion: String?,
    releaseNotes: String?,
    releaseUrl: String?,
  ) {
    // Uses the same parameter-to-column mapping as saveTripSegment, but writes the row into
    // AndroidAppAvailableUpdate, which observeAlerts reads.
    driver.execute(
      2014636711,
      """INSERT INTO AndroidAppAvailableUpdate (showPopup, build, buildName, url, desc) VALUES (?, ?, ?, ?, ?)""",
      5
    ) {
      bindLong(1, showPopup)
      bindLong(2, latestVersionCode)
      bindString(3, minimumVersion)
      bindString(4, releaseNotes)
      bindString(5, releaseUrl)
    }
    notifyQueries(2014636711, { database.queries.androidAppAvailableUpdates })
  }

  public override fun saveTrafficInfo(TotemVehicles: TotemVehicles) {
    // Stores vehicleId in the id column. isCharging and ble are bound as Longs, and queryParkings
    // returns them as Long, not Boolean.
    driver.execute(1327104398,
        """INSERT INTO TotemVehicles (id, imat, batteryLevel, isCharging, ble, privilegeAmount, autonomy, longitude, latitude, timestamp) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        10) {
      bindLong(1, TotemVehicles.vehicleId)
      bindString(2, TotemVehicles.imat)
      bindLong(3, TotemVehicles.batteryLevel)
      bindLong(4, TotemVehicles.isCharging)
      bindLong(5, TotemVehicles.ble)
      bindLong(6, TotemVehicles.privilegeAmount)
      bindLong(7, TotemVehicles.autonomy)
      bindDouble(8, TotemVehicles.longitude)
      bindDouble(9, TotemVehicles.latitude)
      bindLong(10, TotemVehicles.timestamp)
    }
    notifyQueries(1327104398, {
      database.queries.totemVehicles + database.queries.totemVehicleDetails
    })
  }

  public override fun clearTrafficInfo() {
    // Deletes every TotemVehicles row and notifies both vehicle lists, so queryParkings runs again
    // and returns nothing.
    driver.execute(207853501, """DELETE FROM TotemVehicles WHERE 1""", 0)
    notifyQueries(207853501, {
      database.queries.totemVehicles + database.queries.totemVehicleDetails
    })
  }

  /**
   * Wraps queryMaxFavoriteForType: the highest Favorite id for the type, or null when that type
   * has no rows.
   */
  public override fun observeTrafficByCity(type: String): Query<MaxFavoriteForType> =
      queryMaxFavoriteForType(type) { max ->
    MaxFavoriteForType(
      max
    )
  }

  /**
   * Builds one GlobalRtmMap per row from its five non-null strings.
   */
  public override fun observeVehicles(): Query<GlobalRtmMap> =
      selectGlobalRtmMap { updateDate, url1, url2, url3, url4 ->
    GlobalRtmMap(
      updateDate,
      url1,
      url2,
      url3,
      url4
    )
  }

  public override fun saveParking(key: String, value: String) {
    // INSERT OR REPLACE works as follows in SQLite: when the new row breaks a uniqueness
    // constraint on UserData, the conflicting row is deleted and this one is inserted, so saving
    // the same key again updates its value. Without such a constraint, each call adds a row.
    driver.execute(1906043543,
        """INSERT OR REPLACE INTO UserData (key, value) VALUES (?, ?)""", 2) {
      bindString(1, key)
      bindString(2, value)
    }
    notifyQueries(1906043543, {
      database.queries.userData
    })
  }

  /**
   * Asserts all ten TotemVehicles columns non-null. longitude is read at index 7, before latitude
   * at index 8, matching the order saveTrafficInfo writes them.
   */
  public override fun <T : Any> queryParkings(mapper: (
    id: Long,
    imat: String,
    batteryLevel: Long,
    isCharging: Long,
    ble: Long,
    privilegeAmount: Long,
    autonomy: Long,
    longitude: Double,
    latitude: Double,
    timestamp: Long,
  ) -> T): Query<T> = Query(-1724815374, totemVehicles, driver, "DatabaseApp.sq",
      "getTotemVehicles", "SELECT * FROM TotemVehicles WHERE 1", { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getLong(2)!!,
        cursor.getLong(3)!!,
        cursor.getLong(4)!!,
        cursor.getLong(5)!!,
        cursor.getLong(6)!!,
        cursor.getDouble(7)!!,
        cursor.getDouble(8)!!,
        cursor.getLong(9)!!
      )
    })

  public override fun saveTordaLio(
    build: Long?,
    buildName: String?,
    desc: String?,
    url: String?,
  ) {
    // Null arguments are stored as SQL NULL; observeStations reads every column back as a nullable
    // value.
    driver.execute(1341239125,
        """INSERT INTO IosAppMandatoryUpdate (build, buildName, desc, url) VALUES (?, ?, ?, ?)""", 4) {
      bindLong(1, build)
      bindString(2, buildName)
      bindString(3, desc)
      bindString(4, url)
    }
    notifyQueries(1341239125, {
      database.queries.iosAppMandatoryUpdates
    })
  }

  /**
   * Wraps queryMaxPlaces. MaxPlace holds null while Place is empty.
   */
  public override fun observeBicycleStations(): Query<MaxPlace> = queryMaxPlaces { max ->
    MaxPlace(
      max
    )
  }

  public override fun clearParkings() {
    // Deletes every DataBaseAndroid row that saveSeller wrote.
    driver.execute(-1703414487, """DELETE FROM DataBaseAndroid""", 0)
    notifyQueries(-1703414487, {
      database.queries.dataBaseAndroids
    })
  }

  public override fun clearBicycleStations() {
    // Deletes every TarifsCsv row, the table that saveCity fills and observeCities reads.
    driver.execute(1131404202, """DELETE FROM TarifsCsv""", 0)
    notifyQueries(1131404202, {
      database.queries.tarifsCsvs
    })
  }

  /**
   * Returns the Place rows whose address equals the argument exactly. Several rows can match,
   * because saveLocation does no duplicate check before inserting.
   */
  public override fun <T : Any> queryDravetorStations(address: String, mapper: (
    id: Long,
    address: String,
    label: String,
    latitude: Double,
    longitude: Double,
    poiId: String?,
    pointType: Long,
    roadNumber: Long?,
  ) -> T): Query<T> = PlaceByAddressQuery(address) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getDouble(3)!!,
      cursor.getDouble(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getLong(7)
    )
  }

  public override fun clearDravetorStations() {
    // Empties UpdateFile, removing the values deleteBookmark inserted.
    driver.execute(-1871379472, """DELETE FROM UpdateFile""", 0)
    notifyQueries(-1871379472, {
      database.queries.updateFiles
    })
  }

  public override fun saveSeller(updateDate: String, url: String) {
    // Appends one DataBaseAndroid row with two non-null strings, which queryDataBaseAndroids
    // asserts on read.
    driver.execute(872823387, """INSERT INTO DataBaseAndroid (updateDate, url) VALUES (?, ?)""", 2) {
      bindString(1, updateDate)
      bindString(2, url)
    }
    notifyQueries(872823387, {
      database.queries.dataBaseAndroids
    })
  }

  public override fun saveMapItem(
    updateDate: String,
    url1: String,
    url2: String,
    url3: String,
    url4: String,
  ) {
    // All five arguments are non-null strings, which selectGlobalRtmMap later asserts with !!.
    driver.execute(2060578765,
        """INSERT INTO GlobalRtmMap (updateDate, url1, url2, url3, url4) VALUES (?, ?, ?, ?, ?)""",
        5) {
      bindString(1, updateDate)
      bindString(2, url1)
      bindString(3, url2)
      bindString(4, url3)
      bindString(5, url4)
    }
    notifyQueries(2060578765, {
      database.queries.globalRtmMaps
    })
  }

  /**
   * Returns History rows matching value and type exactly, latest date first, through
   * HistoryByValueAndTypeQuery. The arguments come in the order value, then type.
   */
  public override fun <T : Any> queryMapItems(
    value: String,
    type: String,
    mapper: (
      id: Long,
      value: String,
      type: String,
      date: String,
    ) -> T,
  ): Query<T> = HistoryByValueAndTypeQuery(value, type) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  /**
   * The arguments come in the order type, then value, the reverse of queryMapItems, and are passed
   * on in that order to FavoriteByTypeAndValueQuery.
   */
  public override fun <T : Any> queryMapItemsByType(
    type: String,
    value: String,
    mapper: (
      id: Long,
      value: String,
      type: String,
      favOrder: Long?,
      date: String,
    ) -> T,
  ): Query<T> = FavoriteByTypeAndValueQuery(type, value) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3),
      cursor.getString(4)!!
    )
  }

  /**
   * Returns the History row with this id, or nothing. All four columns are asserted non-null.
   */
  public override fun <T : Any> queryMapItemsById(id: Long, mapper: (
    id: Long,
    value: String,
    type: String,
    date: String,
  ) -> T): Query<T> = HistoryByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  public override fun clearMapItems() {
    // Deletes every IosAppMandatoryUpdate row written by saveTordaLio.
    driver.execute(905156515, """DELETE FROM IosAppMandatoryUpdate""", 0)
    notifyQueries(905156515, {
      database.queries.iosAppMandatoryUpdates
    })
  }

  /**
   * Builds AndroidAppMandatoryUpdate from the columns in the order build, buildName, url, desc.
   */
  public override fun observeSellers(): Query<AndroidAppMandatoryUpdate> =
      queryAndroidAppMandatoryUpdates { build, buildName, url, desc ->
    AndroidAppMandatoryUpdate(
      build,
      buildName,
      url,
      desc
    )
  }

  public override fun clearSellers() {
    // Deletes every DataBaseIos row that saveBookmark added.
    driver.execute(899793863, """DELETE FROM DataBaseIos""", 0)
    notifyQueries(899793863, {
      database.queries.dataBaseIos
    })
  }

  /**
   * Finds Place rows by poiId and roadNumber together. A null for either argument matches rows
   * where that column is NULL; for example, poiId null with roadNumber 12 selects rows that have
   * no poiId and road number 12.
   */
  public override fun <T : Any> queryDravetorVehicles(
    poiId: String?,
    roadNumber: Long?,
    mapper: (
      id: Long,
      address: String,
      label: String,
      latitude: Double,
      longitude: Double,
      poiId: String?,
      pointType: Long,
      roadNumber: Long?,
    ) -> T,
  ): Query<T> = PlaceByPoiIdQuery(poiId, roadNumber) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getDouble(3)!!,
      cursor.getDouble(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getLong(7)
    )
  }

  public override fun saveDravetorVehicle(
    version: Long,
    url: String,
    url2: String?,
  ) {
    // Writes version as a Long into the first column. url2 goes into the url1 column and may be
    // NULL.
    driver.execute(-327179512,
        """INSERT INTO TheoricSheduleInPdf (version, url, url1) VALUES (?, ?, ?)""", 3) {
      bindLong(1, version)
      bindString(2, url)
      bindString(3, url2)
    }
    notifyQueries(-327179512, {
      database.queries.theoricShedulePdfs
    })
  }

  /**
   * Reads the 17 BikeShelter columns with the row id first, so every field sits one index after
   * its place in saveRoute's insert. Nullable fields such as address, capacity and rev are read
   * without !!.
   */
  public override fun <T : Any> queryAllMapItems(mapper: (
    id: Long,
    idBikeShelter: String,
    address: String?,
    capacity: String?,
    proximityStopCodes: String?,
    correspondence: String,
    dateTime: String?,
    latitude: Double,
    place: String?,
    longitude: Double,
    name: String,
    shelterOrder: String?,
    resume: String,
    rev: String?,
    title: String,
    subTitle: String,
    desc: String,
  ) -> T): Query<T> = Query(510944165, bikeShelters, driver, "DatabaseApp.sq",
      "getBikeShelters", "SELECT * FROM BikeShelter WHERE 1", { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2),
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5)!!,
        cursor.getString(6),
        cursor.getDouble(7)!!,
        cursor.getString(8),
        cursor.getDouble(9)!!,
        cursor.getString(10)!!,
        cursor.getString(11),
        cursor.getString(12)!!,
        cursor.getString(13),
        cursor.getString(14)!!,
        cursor.getString(15)!!,
        cursor.getString(16)!!
      )
    })

  /**
   * city, cityId, externalRemark, providerId and icon may be null. stationId, name, both
   * coordinates and type must be present, or mapping the row throws.
   */
  public override fun <T : Any> queryTrafficItems(mapper: (
    stationId: Long,
    name: String,
    city: String?,
    cityId: Long?,
    gpsLatitude: Double,
    gpsLongitude: Double,
    externalRemark: String?,
    providerId: Long?,
    icon: String?,
    type: Long,
  ) -> T): Query<T> = Query(-1728926175, stationCitizes, driver,
      "DatabaseApp.sq", "getStationDravetor", "SELECT * FROM StationDravetor WHERE 1", { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2),
        cursor.getLong(3),
        cursor.getDouble(4)!!,
        cursor.getDouble(5)!!,
        cursor.getString(6),
        cursor.getLong(7),
        cursor.getString(8),
        cursor.getLong(9)!!
      )
    })

  /**
   * Returns the Place rows with this exact label. updateStationTime rewrites labels and notifies
   * placeLabels, so these results follow renames.
   */
  public override fun <T : Any> queryBlaBlaRides(label: String, mapper: (
    id: Long,
    address: String,
    label: String,
    latitude: Double,
    longitude: Double,
    poiId: String?,
    pointType: Long,
    roadNumber: Long?,
  ) -> T): Query<T> = PlaceByLabelQuery(label) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getDouble(3)!!,
      cursor.getDouble(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getLong(7)
    )
  }

  public override fun clearBlaBlaRides() {
    // Deletes every StationDravetor row and notifies both station lists.
    driver.execute(-1943676682, """DELETE FROM StationDravetor""", 0)
    notifyQueries(-1943676682, {
      database.queries.stationCitizes + database.queries.stationDravetorIds
    })
  }

  public override fun deleteBlaBlaRide(id: String) {
    // Adds the id to NoRealTimeId rather than removing anything; observeBookmarks lists these ids.
    driver.execute(-2103046144, """INSERT INTO NoRealTimeId (id) VALUES (?)""", 1) {
      bindString(1, id)
    }
    notifyQueries(-2103046144, {
      database.queries.noRealTimeIds
    })
  }

  /**
   * A Query subclass whose execute runs the statement each time the query is read or runs again,
   * binding the arguments it captured. It registers in favoriteOrders, so only writes that notify
   * that list refresh it.
   */
  private inner class FavoriteByTypeAndValueQuery<out T : Any>(
    val type: String,
    val value: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(favoriteOrders, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-982589166,
        """SELECT * FROM Favorite WHERE 1 AND type = ? AND value = ?""", 2) {
      bindString(1, type)
      bindString(2, value)
    }

    /**
     * toString names the source file and the query label, for logs and error messages.
     */
    override fun toString(): String = "DatabaseApp.sq:getFavorite"
  }

  /**
   * Registers in favoriteIds, which every Favorite write in this class notifies.
   */
  private inner class FavoriteByIdQuery<out T : Any>(
    val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(favoriteIds, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(665180211,
        """SELECT * FROM Favorite WHERE 1 AND id = ?""", 1) {
      bindLong(1, id)
    }

    override fun toString(): String = "DatabaseApp.sq:getFavoriteWithId"
  }

  private inner class FavoriteByTypeQuery<out T : Any>(
    val type: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(favoriteTypes, mapper) {
    /**
     * Sorting by favOrder gives the order saveRelay assigns. Rows with the same favOrder come back
     * in whatever order SQLite yields.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-711592878,
        """SELECT * FROM Favorite WHERE 1 AND type = ? ORDER BY favOrder ASC""", 1) {
      bindString(1, type)
    }

    override fun toString(): String = "DatabaseApp.sq:getFavoriteWithType"
  }

  /**
   * Registers in bikeStationLinks, which every History write here notifies.
   */
  private inner class HistoryByIdQuery<out T : Any>(
    val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(bikeStationLinks, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-2106076033,
        """SELECT * FROM History WHERE 1 AND id = ?""", 1) {
      bindLong(1, id)
    }

    override fun toString(): String = "DatabaseApp.sq:getHistoryWithId"
  }

  private inner class HistoryByTypeLikeQuery<out T : Any>(
    val type: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(historyTypeLikes, mapper) {
    /**
     * datetime(date) normalizes the stored text before comparing. ORDER BY date DESC with LIMIT 10
     * keeps the ten rows with the latest date text; for example, with 15 matching rows the five
     * oldest are left out.
     */
    override fun execute(): SqlCursor = driver.executeQuery(115487317,
        """SELECT * FROM History WHERE 1 AND type LIKE ? AND datetime(date) < datetime('now', '+030 days') ORDER BY date DESC  LIMIT 10""",
        1) {
      bindString(1, type)
    }

    override fun toString(): String = "DatabaseApp.sq:getHistoryWithTypeLike"
  }

  private inner class HistoryByValueAndTypeQuery<out T : Any>(
    val value: String,
    val type: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(historyValues, mapper) {
    /**
     * Has no LIMIT, unlike HistoryByTypeLikeQuery, so every matching row is returned, latest
     * first.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-25736860,
        """SELECT * FROM History WHERE 1 AND value = ? AND type = ? AND datetime(date) < datetime('now', '+030 days')  ORDER BY date DESC""",
        2) {
      bindString(1, value)
      bindString(2, type)
    }

    override fun toString(): String = "DatabaseApp.sq:getHistoryWithValueAndType"
  }

  private inner class PlaceByAddressQuery<out T : Any>(
    val address: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(placeAddresses, mapper) {
    /**
     * Registers in placeAddresses. The address comparison is exact and case-sensitive, since it
     * uses = on text.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1482478019,
        """SELECT * FROM Place WHERE 1 AND address = ?""", 1) {
      bindString(1, address)
    }

    override fun toString(): String = "DatabaseApp.sq:getPlaceWithAddress"
  }

  private inner class PlaceByIdQuery<out T : Any>(
    val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(placeById, mapper) {
    /**
     * Registers in placeById, which saveLocation, updateStationTime and deleteById all notify.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-82677454,
        """SELECT * FROM Place WHERE 1 AND id = ?""", 1) {
      bindLong(1, id)
    }

    override fun toString(): String = "DatabaseApp.sq:getPlaceWithId"
  }

  private inner class PlaceByLabelQuery<out T : Any>(
    val label: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(placeLabels, mapper) {
    /**
     * Registers in placeLabels and matches the label exactly.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-2024992899,
        """SELECT * FROM Place WHERE 1 AND label = ?""", 1) {
      bindString(1, label)
    }

    override fun toString(): String = "DatabaseApp.sq:getPlaceWithLabel"
  }

  private inner class PlaceByPoiIdQuery<out T : Any>(
    val poiId: String?,
    val roadNumber: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(placePoiIds, mapper) {
    // "IS" matches null values, which "=" never does; the SQL varies, so no statement id is cached.
    override fun execute(): SqlCursor = driver.executeQuery(null,
        """SELECT * FROM Place WHERE 1 AND poiId ${ if (poiId == null) "IS" else "=" } ? AND roadNumber ${ if (roadNumber != null) "=" else "IS"} ?""",
        2) {
      // Both binders accept null and then bind SQL NULL, which the IS form compares against.
      bindString(1, poiId)
      bindLong(2, roadNumber)
    }

    override fun toString(): String = "DatabaseApp.sq:getPlaceWithPoiId"
  }

  private inner class UserDataQuery<out T : Any>(
    val key: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(userData, mapper) {
    /**
     * Registers in userData, the only list saveParking notifies.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1994623371,
        """SELECT * FROM UserData WHERE 1 AND key = ?""", 1) {
      bindString(1, key)
    }

    override fun toString(): String = "DatabaseApp.sq:getUserData"
  }

  private inner class MaxFavoriteForTypeQuery<out T : Any>(
    val type: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(favoriteMaxTypes, mapper) {
    /**
     * Registers in favoriteMaxTypes and returns one row even when the type has no Favorite rows.
     */
    override fun execute(): SqlCursor = driver.executeQuery(854527587,
        """SELECT MAX(id) FROM Favorite WHERE 1 AND type = ?""", 1) {
      bindString(1, type)
    }

    override fun toString(): String = "DatabaseApp.sq:maxFavoriteForType"
  }

  private inner class MaxFavoriteOrderQuery<out T : Any>(
    val type: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(favoriteMaxOrders, mapper) {
    /**
     * Registers in favoriteMaxOrders, so saveRelay's order changes refresh it.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-294632946,
        """SELECT MAX(favOrder) FROM Favorite WHERE 1 AND type = ?""", 1) {
      bindString(1, type)
    }

    override fun toString(): String = "DatabaseApp.sq:maxFavoriteOrder"
  }

  private inner class MaxHistoryForTypeQuery<out T : Any>(
    val type: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(historyMaxTypes, mapper) {
    /**
     * Registers in historyMaxTypes and applies no date condition, unlike the other History queries
     * that filter by date.
     */
    override fun execute(): SqlCursor = driver.executeQuery(410170611,
        """SELECT MAX(id) FROM History WHERE 1 AND type = ?""", 1) {
      bindString(1, type)
    }

    override fun toString(): String = "DatabaseApp.sq:maxHistoryForType"
  }
}
