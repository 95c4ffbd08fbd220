package event

/** Asks the home screen to open "around me" on the parkings. */
class OpenAroundMeParkingEvent
