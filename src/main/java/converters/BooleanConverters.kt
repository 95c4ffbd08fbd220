package converters

/** SQLite has no boolean column: a flag is stored as 1 or 0. */
fun Boolean.toLong(): Long = if (this) 1L else 0L
