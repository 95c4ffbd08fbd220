package app.keys

/**
 * Set on each marker that MapsFragment draws; a marker whose tag says it isn't clickable can't be
 * selected.
 */
data class MarkerTag(val isClickable: Boolean)
