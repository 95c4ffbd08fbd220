package app.filter

/** Posted when the selected map marker is deselected. */
class ClearSelectionEvent
