package favorites

/** Posted once a favourite has been removed. */
class FavoriteRemovedEvent
