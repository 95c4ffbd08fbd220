package model

/** A trip point that carries the city it lies in. */
interface HasCity {
    val city: String?
}
