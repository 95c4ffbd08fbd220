package app.filter

/** Asks the map to show a line. */
class ShowLineEvent
