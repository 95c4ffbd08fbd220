package app.filter

/** Asks the map to remove the lines shown. */
class LineRemovedEvent
