/*
 * Immutable bike shelter record implementing BikeShelter; only latitude and longitude are numeric,
 * while capacity, date-time and other details are kept as strings.
 */
package app.db.entity

import app.model.BikeShelter

data class BikeShelterDb(
    val id: Long,
    val idBikeShelter: String,
    val adresse: String,
    val capacite: String,
    val codeArretsProx: String,
    val correspondance: String,
    val dateheure: String,
    val latitude: Double,
    val lieu: String,
    val longitude: Double,
    val nom: String,
    val ordre: String,
    val resume: String,
    val rev: String,
    val titre: String,
    val soustitre: String,
    val desc: String
) : BikeShelter
