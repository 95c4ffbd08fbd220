package entity

/** The row types of the user database, under the names its Db classes give them. */
typealias PlaceEntity = compat.CompatLink
typealias HistoryEntity = compat.CompatBridge
typealias UserDataEntity = compat.CompatShim
typealias FavoriteEntity = compat.CompatAlias

typealias BikeShelter = model.BikeShelter
