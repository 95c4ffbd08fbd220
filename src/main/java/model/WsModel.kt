package model

import entity.DatabaseEntity

/** A model read from a web service. */
interface WsModel : DatabaseEntity
