/*
 * Builds the SQLDelight user database. Two extensions on KClass<BikeDatabase> hand out the schema
 * and a factory, so callers reach both from BikeDatabase::class. The database is a TransacterImpl
 * on the given driver, and its queries object is built with this same object and driver.
 * Schema.create must run once on an empty database before any query is used. Running it on a
 * database that already has these tables fails, as no statement uses IF NOT EXISTS.
 */
package app.database

import app.data.BikeDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * Lets code that only knows the BikeDatabase interface reach the schema as
 * BikeDatabase::class.schema.
 */
internal val KClass<BikeDatabase>.schema: SqlDriver.Schema
  get() = AppDatabase.Schema

/**
 * Each call builds a new AppDatabase on the given driver.
 */
internal fun KClass<BikeDatabase>.create(driver: SqlDriver): BikeDatabase = AppDatabase(driver)

/**
 * The user database (database_app.db): its tables are the ones that the statements of
 * AppDatabaseImpl read and write, with their columns in the order that its cursors read them.
 */
internal class AppDatabase(
  driver: SqlDriver
) : TransacterImpl(driver), BikeDatabase {
  override val queries: AppDatabaseImpl = AppDatabaseImpl(this, driver)

  public object Schema : SqlDriver.Schema {
    // The schema version is 1, and migrate holds no step for any pair of versions.
    override val version: Int
      get() = 1

    override fun create(driver: SqlDriver) {
      // Runs each statement through driver.execute with no cache identifier and zero parameters.
      // No table references another, so the order of creation doesn't matter. isReserved and
      // isDisabled store booleans as INTEGER 0 or 1. IosAppMandatoryUpdate lists desc before url,
      // unlike AndroidAppMandatoryUpdate, so its factory takes them in that order. Tables without
      // a primary key, such as UpdateFile or KotlinDb, can hold duplicate rows, while UserData
      // keeps one row per key.
      listOf(
        "CREATE TABLE Favorite (id INTEGER PRIMARY KEY AUTOINCREMENT, value TEXT NOT NULL, type TEXT NOT NULL, favOrder INTEGER, date TEXT NOT NULL)",
        "CREATE TABLE History (id INTEGER PRIMARY KEY AUTOINCREMENT, value TEXT NOT NULL, type TEXT NOT NULL, date TEXT NOT NULL)",
        "CREATE TABLE Place (id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT NOT NULL, label TEXT NOT NULL, latitude REAL NOT NULL, longitude REAL NOT NULL, poiId TEXT, pointType INTEGER NOT NULL, roadNumber INTEGER)",
        "CREATE TABLE UserData (key TEXT PRIMARY KEY, value TEXT)",
        "CREATE TABLE UpdateFile (disableLepiloteSchedules INTEGER NOT NULL)",
        "CREATE TABLE KotlinDb (url TEXT NOT NULL, url2 TEXT NOT NULL, updateDate TEXT NOT NULL)",
        "CREATE TABLE NoRealTimeId (id TEXT NOT NULL)",
        "CREATE TABLE TotemVehicles (id INTEGER NOT NULL, imat TEXT NOT NULL, batteryLevel INTEGER NOT NULL, isCharging INTEGER NOT NULL, ble INTEGER NOT NULL, privilegeAmount INTEGER NOT NULL, autonomy INTEGER NOT NULL, longitude REAL NOT NULL, latitude REAL NOT NULL, timestamp INTEGER NOT NULL)",
        "CREATE TABLE TheoricSheduleInPdf (version INTEGER NOT NULL, url TEXT NOT NULL, url1 TEXT)",
        "CREATE TABLE TarifsCsv (updateDate TEXT NOT NULL, url TEXT NOT NULL, url1 TEXT)",
        "CREATE TABLE VendeursCsv (updateDate TEXT NOT NULL, url TEXT NOT NULL, url1 TEXT)",
        "CREATE TABLE StationDravetor (stationId INTEGER NOT NULL, name TEXT NOT NULL, city TEXT, cityId INTEGER, gpsLatitude REAL NOT NULL, gpsLongitude REAL NOT NULL, externalRemark TEXT, providerId INTEGER, icon TEXT, type INTEGER NOT NULL)",
        "CREATE TABLE GlobalRtmMap (updateDate TEXT NOT NULL, url1 TEXT NOT NULL, url2 TEXT NOT NULL, url3 TEXT NOT NULL, url4 TEXT NOT NULL)",
        "CREATE TABLE DataBaseAndroid (updateDate TEXT NOT NULL, url TEXT NOT NULL)",
        "CREATE TABLE DataBaseIos (updateDate TEXT NOT NULL, url TEXT NOT NULL)",
        "CREATE TABLE AndroidAppAvailableUpdate (showPopup INTEGER, build INTEGER, buildName TEXT, url TEXT, desc TEXT)",
        "CREATE TABLE IosAppAvailableUpdate (showPopup INTEGER, build INTEGER, buildName TEXT, url TEXT, desc TEXT)",
        "CREATE TABLE AndroidAppMandatoryUpdate (build INTEGER, buildName TEXT, url TEXT, desc TEXT)",
        "CREATE TABLE IosAppMandatoryUpdate (build INTEGER, buildName TEXT, desc TEXT, url TEXT)",
        "CREATE TABLE Bikes (id INTEGER PRIMARY KEY AUTOINCREMENT, number INTEGER NOT NULL, contractName TEXT NOT NULL, name TEXT NOT NULL, address TEXT NOT NULL, latitude REAL NOT NULL, longitude REAL NOT NULL, banking INTEGER NOT NULL, bonus INTEGER NOT NULL, bikeStands INTEGER NOT NULL, availableBikeStands INTEGER NOT NULL, availableBikes INTEGER NOT NULL, status TEXT NOT NULL, lastUpdate INTEGER)",
        "CREATE TABLE BikeShelter (id INTEGER PRIMARY KEY AUTOINCREMENT, idBikeShelter TEXT NOT NULL, address TEXT, capacity TEXT, proximityStopCodes TEXT, correspondence TEXT NOT NULL, dateTime TEXT, latitude REAL NOT NULL, place TEXT, longitude REAL NOT NULL, name TEXT NOT NULL, shelterOrder TEXT, resume TEXT NOT NULL, rev TEXT, title TEXT NOT NULL, subTitle TEXT NOT NULL, desc TEXT NOT NULL)",
        "CREATE TABLE BlaBlaRideBike (id TEXT NOT NULL, latitude REAL NOT NULL, longitude REAL NOT NULL, isReserved INTEGER NOT NULL, isDisabled INTEGER NOT NULL, battery INTEGER NOT NULL)"
      ).forEach { driver.execute(null, it, 0) }
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
    }
  }
}
