package model

import entity.DatabaseEntity

/** A model that carries no fields of its own for the mappers. */
interface EmptyModel : DatabaseEntity
