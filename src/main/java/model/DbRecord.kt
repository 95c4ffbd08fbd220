package model

import entity.DatabaseEntity

/** A row of the local database. */
interface DbRecord : DatabaseEntity
