package model

import entity.DatabaseEntity

/** What the item loader reads back. */
interface ItemModel : DatabaseEntity
