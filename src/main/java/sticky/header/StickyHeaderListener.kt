package sticky.header

/** A row of a list with sticky headers; rows of the header types become the sticky header. */
interface HeaderEvent {
    val type: Int
}

/** Binds the sticky header view to the header row it currently shows. */
interface StickyHeaderListener {
    fun onHeaderEvent(data: HeaderEvent)
}
