package sticky.header

/** A row of a list whose section headers stick: its type tells the decorator whether it is a header. */
interface StickyItem {
    val type: Int
}

/** Binds the sticky header view to the header row that it stands for. */
interface HeaderBinder<T> {
    fun bind(item: T)
}
