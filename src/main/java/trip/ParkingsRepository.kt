package trip

/** The parkings of the transport database, with their levels (served by facilities.ParkingRepository). */
typealias ParkingsRepository = FavoriteDao
