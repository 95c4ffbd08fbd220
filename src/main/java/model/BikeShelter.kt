package model

/** A bike shelter answer, as read from the service. */
interface BikeShelter : WsModel
