package app.filter

/** Posted when the favourites leave their edit mode. */
class LeaveFavoriteEditEvent
