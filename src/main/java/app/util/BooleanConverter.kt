package app.util

/** SQLite has no boolean column: a flag is stored as 1 or 0. */
object BooleanConverter {
    fun convert(value: Boolean): Long = if (value) 1L else 0L
}
