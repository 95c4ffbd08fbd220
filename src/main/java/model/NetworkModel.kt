package model

import entity.DatabaseEntity

/** A model read from the transit network's web services. */
interface NetworkModel : DatabaseEntity
