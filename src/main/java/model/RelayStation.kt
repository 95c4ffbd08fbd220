package model

import entity.DatabaseEntity

/**
 * A relay station row of the transport database, whatever its source table.
 */
interface RelayStation : DatabaseEntity
