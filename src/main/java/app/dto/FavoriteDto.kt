package app.dto

/** A stored favourite, as FavoriteMapper reads it. */
typealias FavoriteDto = entity.FavoriteEntity
