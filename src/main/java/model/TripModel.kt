package model

import entity.DatabaseEntity

/** What the trip repository stores and reads back. */
interface TripModel : DatabaseEntity
