package model

/** A Dravetor station answer, as read from the service and stored. */
interface TripModel : WsModel
