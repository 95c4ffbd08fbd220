package app.filter

/** Asks the map to show stations. */
class ShowStationsEvent
