package model

import entity.DatabaseEntity

/**
 * A line row of the transport database, whatever its source table.
 */
interface Line : DatabaseEntity
