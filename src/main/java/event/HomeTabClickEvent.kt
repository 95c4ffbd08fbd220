package event

/** The home tab was clicked while the home screen was shown. */
class HomeTabClickEvent
