package entity

/** What the mappers convert from and to: a stored row or a web-service model. */
interface DatabaseEntity
