package model

/** A Dravetor vehicle answer, as read from the service and stored. */
interface ItemModel : WsModel
