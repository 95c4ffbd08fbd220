package app.filter

/** Asks the home screen to open its "around me" list. */
class AroundMeEvent
