package app.filter

/** Asks the map to show the selected station. */
class ShowSelectedStationEvent
