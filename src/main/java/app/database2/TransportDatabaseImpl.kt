/*
 * Backs the Database interface with SQLite through one SqlDriver. TransportDatabaseImpl gets its
 * transaction handling from TransacterImpl and exposes a queries object built on the same driver.
 * The nested Schema builds every table, then every index, on a fresh database, and migrate
 * upgrades an existing one. create and migrate must end in the same layout: the only migration
 * step adds ParkingZoneDetail, with the same columns as in create. version is the number that
 * callers compare with a stored version to choose between the two paths.
 */
package app.database2

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import app.transit.Database

/**
 * Takes one SqlDriver and shares it between the TransacterImpl superclass and the queries object,
 * so transactions and queries go through the same driver.
 */
internal class TransportDatabaseImpl(
    driver: SqlDriver
) : TransacterImpl(driver), Database {
  /**
   * Built during construction after the TransacterImpl superclass has been initialised, so the
   * instance passed as this already holds its driver.
   */
  override val queries: DatabaseImpl = DatabaseImpl(this, driver)

  /**
   * Holds no state: create and migrate take the driver as a parameter, so the same Schema object
   * works with any driver.
   */
  public object Schema : SqlDriver.Schema {
    // Runs each statement in order with no IF NOT EXISTS, so it expects an empty database, and
    // SQLite rejects the first CREATE TABLE if that table already exists. All tables are created
    // before any index because CREATE INDEX needs its table to exist.
    override fun create(driver: SqlDriver) {
      // Each call passes a null identifier and a parameter count of 0 because these statements
      // bind no values. trimMargin removes everything up to and including the leading | on each
      // line and drops the blank first and last lines. In Parking, every TEXT column is NOT NULL,
      // so inserts must supply a value for each one, while the INTEGER counts may be null.
      driver.execute(null, """
          |CREATE TABLE Parking (
          |  idWs TEXT NOT NULL,
          |  rev TEXT NOT NULL,
          |  dateTime TEXT NOT NULL,
          |  levelId TEXT NOT NULL,
          |  parkingCode TEXT NOT NULL,
          |  parkingName TEXT NOT NULL,
          |  capacity INTEGER,
          |  dynId INTEGER,
          |  dynLevel INTEGER,
          |  dynMode TEXT NOT NULL,
          |  dynStatus TEXT NOT NULL,
          |  dynCapacity INTEGER,
          |  dynAvailablePlaces INTEGER,
          |  globalMode TEXT NOT NULL,
          |  globalStatus TEXT NOT NULL,
          |  globalCapacity INTEGER,
          |  globalAvailablePlaces INTEGER,
          |  schedules TEXT NOT NULL,
          |  address TEXT NOT NULL,
          |  place TEXT NOT NULL,
          |  longitude REAL NOT NULL,
          |  latitude REAL NOT NULL,
          |  correspondences TEXT NOT NULL,
          |  monitored INTEGER,
          |  levels INTEGER,
          |  proximityStopsCodes TEXT NOT NULL,
          |  desc TEXT NOT NULL,
          |  photoUrl TEXT NOT NULL,
          |  parkingOrder INTEGER
          |)
          """.trimMargin(), 0)
      // Has no NOT NULL or key constraint, so rows with a null idParking or repeated days are
      // accepted.
      driver.execute(null, """
          |CREATE TABLE ParkingSchedule (
          |  idParking TEXT,
          |  day INTEGER,
          |  schedule TEXT
          |)
          """.trimMargin(), 0)
      // Must match the copy in migrate column for column, or a fresh install and an upgraded
      // database would end up with different layouts.
      driver.execute(null, """
          |CREATE TABLE ParkingZoneDetail (
          |  idParking TEXT,
          |  zone TEXT,
          |  active INTEGER,
          |  capacite INTEGER,
          |  status TEXT,
          |  free INTEGER,
          |  total INTEGER
          |)
          """.trimMargin(), 0)
      // Has no primary key, so rows with a repeated lineRef are allowed, and lookups by lineRef
      // use the LinesRef index created below.
      driver.execute(null, """
          |CREATE TABLE Line (
          |    lineRef TEXT NOT NULL,
          |    cialName TEXT NOT NULL,
          |    color TEXT,
          |    type INTEGER,
          |    forthGraph TEXT,
          |    backGraph TEXT,
          |    terminus1 TEXT,
          |    terminus2 TEXT,
          |    operator  TEXT,
          |    operatorName TEXT,
          |    numLine TEXT,
          |    newType INTEGER,
          |    newType2 INTEGER
          |)
          """.trimMargin(), 0)
      // AUTOINCREMENT stops SQLite from reusing an id even after rows are deleted.
      // wheelChairAccess becomes 0 when an insert leaves it out.
      driver.execute(null, """
          |CREATE TABLE Station (
          |  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |  ptNetworkName TEXT NOT NULL,
          |  place TEXT NOT NULL,
          |  longitude REAL NOT NULL,
          |  latitude REAL NOT NULL,
          |  type INTEGER NOT NULL,
          |  operator TEXT NOT NULL,
          |  shortName TEXT,
          |  wheelChairAccess INTEGER DEFAULT 0 NOT NULL,
          |  lineName TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Uses the same id scheme as Station, and every column except shortName is required.
      driver.execute(null, """
          |CREATE TABLE StationLine (
          |  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |  lineRef TEXT NOT NULL,
          |  ptNetworkName TEXT NOT NULL,
          |  place TEXT NOT NULL,
          |  autoOrdo INTEGER NOT NULL,
          |  direction INTEGER NOT NULL,
          |  concatId TEXT NOT NULL,
          |  shortName TEXT
          |)
          """.trimMargin(), 0)
      // id is not marked NOT NULL, but as an INTEGER PRIMARY KEY it stands for the rowid, so
      // SQLite still assigns it when an insert leaves it out.
      driver.execute(null, """
          |CREATE TABLE Trick (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT,
          |  idTrick INTEGER,
          |  title TEXT,
          |  desc TEXT,
          |  imageUrl TEXT,
          |  category TEXT,
          |  appVersion TEXT
          |)
          """.trimMargin(), 0)
      // id has no uniqueness constraint, so the EscalatorId index below speeds up lookups but does
      // not reject duplicate ids.
      driver.execute(null, """
          |CREATE TABLE Escalator (
          |    id TEXT NOT NULL,
          |    rev TEXT NOT NULL,
          |    eventDate TEXT NOT NULL,
          |    equipmentId TEXT NOT NULL,
          |    equipmentType TEXT NOT NULL,
          |    place TEXT NOT NULL,
          |    equipmentNum TEXT NOT NULL,
          |    equipmentName TEXT NOT NULL,
          |    lines TEXT NOT NULL,
          |    aai TEXT NOT NULL,
          |    startDate TEXT NOT NULL,
          |    endDate TEXT NOT NULL,
          |    desc TEXT NOT NULL,
          |    histo TEXT
          |)
          """.trimMargin(), 0)
      // Linked to Escalator only through matching idEscalator values. No foreign key is declared,
      // so SQLite does not check that the escalator row exists.
      driver.execute(null, """
          |CREATE TABLE EscalatorAlert (
          |    idEscalator TEXT NOT NULL,
          |    alertDate TEXT,
          |    alertText TEXT,
          |    alertLink TEXT,
          |    alertOpenInNewWindow INTEGER DEFAULT 0 NOT NULL
          |)
          """.trimMargin(), 0)
      // key is not unique, so the same key can be stored more than once.
      driver.execute(null, """
          |CREATE TABLE GarviTorPdf(
          |    key TEXT NOT NULL,
          |    value TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Holds up to six product slots, and only availableProduct1 is required.
      driver.execute(null, """
          |CREATE TABLE Seller(
          |    thirdPartyCode TEXT,
          |    commerceType TEXT NOT NULL,
          |    address TEXT NOT NULL,
          |    postalCode INTEGER NOT NULL,
          |    city TEXT NOT NULL,
          |    latitude REAL NOT NULL,
          |    longitude REAL NOT NULL,
          |    availableProduct1 TEXT NOT NULL,
          |    availableProduct2 TEXT,
          |    availableProduct3 TEXT,
          |    availableProduct4 TEXT,
          |    availableProduct5 TEXT,
          |    availableProduct6 TEXT
          |)
          """.trimMargin(), 0)
      // Only products and priceOrder are required, and price is stored as TEXT rather than a
      // number.
      driver.execute(null, """
          |CREATE TABLE Price(
          |    products TEXT NOT NULL,
          |    status TEXT,
          |    conditions TEXT,
          |    price TEXT,
          |    completePrice TEXT,
          |    types TEXT,
          |    priceOrder INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // startDate and endDate are stored as INTEGER, unlike the TEXT date columns in Parking and
      // Escalator.
      driver.execute(null, """
          |CREATE TABLE Interstitial (
          |  id TEXT,
          |  endDate INTEGER,
          |  backgroundColor TEXT,
          |  interval TEXT,
          |  title TEXT,
          |  imageUrl TEXT,
          |  startDate INTEGER
          |)
          """.trimMargin(), 0)
      // isSubsidiary becomes 0 when an insert leaves it out.
      driver.execute(null, """
          |CREATE TABLE Network (
          |    code TEXT,
          |    networkId INTEGER,
          |    name TEXT,
          |    ticketingNetworkId TEXT,
          |    title TEXT,
          |    subTitle TEXT,
          |    isSubsidiary INTEGER DEFAULT 0 NOT NULL
          |)
          """.trimMargin(), 0)
      // Has the same columns as Line plus networkId, and every column here is nullable.
      driver.execute(null, """
          |CREATE TABLE SubsidiaryLine (
          |  lineRef TEXT,
          |  cialName TEXT,
          |  color TEXT,
          |  type INTEGER,
          |  forthGraph TEXT,
          |  backGraph TEXT,
          |  terminus1 TEXT,
          |  terminus2 TEXT,
          |  operator  TEXT,
          |  operatorName TEXT,
          |  networkId INTEGER,
          |  numLine TEXT,
          |  newType INTEGER,
          |  newType2 INTEGER
          |)
          """.trimMargin(), 0)
      // Same layout as StationLine, but every column except id is nullable.
      driver.execute(null, """
          |CREATE TABLE SubsidiaryStationLine (
          |  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |  lineRef TEXT,
          |  ptNetworkName TEXT,
          |  place TEXT,
          |  autoOrdo INTEGER,
          |  direction INTEGER,
          |  concatId TEXT,
          |  shortName TEXT
          |)
          """.trimMargin(), 0)
      // Same layout as Station, but every column except id and wheelChairAccess is nullable.
      driver.execute(null, """
          |CREATE TABLE SubsidiaryStation (
          |  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |  ptNetworkName TEXT,
          |  place TEXT,
          |  longitude REAL,
          |  latitude REAL,
          |  type INTEGER,
          |  operator TEXT,
          |  shortName TEXT,
          |  wheelChairAccess INTEGER DEFAULT 0 NOT NULL,
          |  lineName TEXT
          |)
          """.trimMargin(), 0)
      // All SQLite index names in a database share one namespace, so each name here, including
      // short ones like type and category, must be unique across every table. None of these
      // indexes is UNIQUE, so they speed up lookups without rejecting duplicate values.
      driver.execute(null, "CREATE INDEX idWs ON Parking(idWs)", 0)
      driver.execute(null, "CREATE INDEX idParking ON ParkingSchedule(idParking)", 0)
      driver.execute(null, "CREATE INDEX idZoneParking ON ParkingZoneDetail(idParking)", 0)
      driver.execute(null, "CREATE INDEX LinesRef ON Line(lineRef)", 0)
      driver.execute(null, "CREATE INDEX nomPtReseau ON Station(ptNetworkName)", 0)
      driver.execute(null, "CREATE INDEX comLieu ON Station(place)", 0)
      driver.execute(null, "CREATE INDEX type ON Station(type)", 0)
      driver.execute(null, "CREATE INDEX StationsLineLineRef ON StationLine(lineRef)", 0)
      driver.execute(null, "CREATE INDEX StationsLinePtNetworkName ON StationLine(ptNetworkName)", 0)
      driver.execute(null, "CREATE INDEX StationsLineplace ON StationLine(place)", 0)
      driver.execute(null, "CREATE INDEX idTrick ON Trick(idTrick)", 0)
      driver.execute(null, "CREATE INDEX category ON Trick(category)", 0)
      driver.execute(null, "CREATE INDEX appVersion ON Trick(appVersion)", 0)
      driver.execute(null, "CREATE INDEX EscalatorId ON Escalator(id)", 0)
      driver.execute(null, "CREATE INDEX EscalatorLine ON Escalator(lines)", 0)
      driver.execute(null, "CREATE INDEX idEscalator ON EscalatorAlert(idEscalator)", 0)
      driver.execute(null, "CREATE INDEX SubsidiaryLinesRef ON SubsidiaryLine(lineRef)", 0)
      driver.execute(null, "CREATE INDEX SubsidiaryStationsLineLineRef ON SubsidiaryStationLine(lineRef)", 0)
      driver.execute(null, "CREATE INDEX SubsidiaryStationsLinePtNetworkName ON SubsidiaryStationLine(ptNetworkName)", 0)
      driver.execute(null, "CREATE INDEX SubsidiaryStationsLineplace ON SubsidiaryStationLine(place)", 0)
      driver.execute(null, "CREATE INDEX SubsidiaryStationPtNetwork ON SubsidiaryStation(ptNetworkName)", 0)
      driver.execute(null, "CREATE INDEX SubsidiaryStationPlace ON SubsidiaryStation(place)", 0)
      driver.execute(null, "CREATE INDEX SubsidiaryStationType ON SubsidiaryStation(type)", 0)
    }

    // Receives the stored version and the target version and applies each step whose boundary
    // falls inside that range. The upgrade to 5 is the only step here.
    override fun migrate(
        driver: SqlDriver,
        oldVersion: Int,
        newVersion: Int
    ) {
      // Examples: 4 to 5 and 3 to 5 both run this step, and 5 to 5 skips it. Any upgrade that
      // starts at 4 or lower and ends above 4 adds ParkingZoneDetail, which create already builds
      // for new installs.
      if (oldVersion <= 4 && newVersion > 4) {
        driver.execute(null, """
            |CREATE TABLE ParkingZoneDetail (
            |  idParking TEXT,
            |  zone TEXT,
            |  active INTEGER,
            |  capacite INTEGER,
            |  status TEXT,
            |  free INTEGER,
            |  total INTEGER
            |)
            """.trimMargin(), 0)
      }
    }

    // Raising this number needs a matching branch in migrate and the same change in create, so
    // that upgraded and fresh databases stay the same.
    public override val version: Int
      get() = 5
  }
}
