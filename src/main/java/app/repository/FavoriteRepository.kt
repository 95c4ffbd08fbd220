package app.repository

/** The user's favourites, under the name the database reload gives them. */
typealias FavoriteRepository = com.dalsanex.rtm.data.repository.interfaces.app.FavoriteRepository
