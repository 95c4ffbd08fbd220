package model

import entity.DatabaseEntity

/**
 * A network point row of the transport database, whatever its source table.
 */
interface NetworkPoint : DatabaseEntity
