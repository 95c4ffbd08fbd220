/*
 * Describes one parking entry decoded from a JSON payload with kotlinx.serialization, with each
 * property bound to its snake_case or underscore-prefixed key through SerialName. Every value is
 * nullable and defaults to null, so a missing key yields null instead of a decoding error.
 * Coordinates, capacities and counts arrive as strings, and only horaires_obj, zones_obj and
 * _deleted_conflicts decode as lists.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.parkings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer reads keys by their SerialName, so renaming a Kotlin property keeps
 * decoding intact, but editing a SerialName changes which JSON field is read. Callers must parse
 * numeric strings such as latitude or dyn_places_dispo themselves and handle null or non-numeric
 * values there.
 */
@Serializable
data class ParkingValueWs(
    @SerialName("dyn_mode") val dynMode: String? = null,
    @SerialName("ordre") val ordre: String? = null,
    @SerialName("latitude") val latitude: String? = null,
    @SerialName("_rev") val rev: String? = null,
    @SerialName("dyn_niveau") val dynNiveau: String? = null,
    @SerialName("dyn_capacite") val dynCapacite: String? = null,
    @SerialName("description") val desc: String? = null,
    @SerialName("dyn_places_dispo") val dynPlacesDispo: String? = null,
    @SerialName("nom_parking") val nomParking: String? = null,
    @SerialName("global_places_dispo") val globalPlacesDispo: String? = null,
    @SerialName("code_arrets_prox") val codeArretsProx: String? = null,
    @SerialName("surveille") val surveille: String? = null,
    @SerialName("niveaux") val niveaux: String? = null,
    @SerialName("capacite") val capacite: String? = null,
    @SerialName("horaires") val horaires: String? = null,
    @SerialName("global_statut") val globalStatut: String? = null,
    @SerialName("lieu") val lieu: String? = null,
    @SerialName("longitude") val longitude: String? = null,
    @SerialName("dyn_id") val dynId: String? = null,
    @SerialName("global_capacite") val globalCapacite: String? = null,
    @SerialName("id_niveau") val idNiveau: String? = null,
    @SerialName("photo") val photo: String? = null,
    @SerialName("global_mode") val globalMode: String? = null,
    @SerialName("code_parking") val codeParking: String? = null,
    @SerialName("correspondances") val correspondances: String? = null,
    @SerialName("horaires_obj") val horairesObj: List<ParkingHorairesWs>? = null,
    @SerialName("adresse") val adresse: String? = null,
    @SerialName("refnetex") val refnetex: String? = null,
    @SerialName("_id") val id: String? = null,
    @SerialName("dyn_statut") val dynStatut: String? = null,
    @SerialName("dateheure") val dateheure: String? = null,
    @SerialName("_deleted_conflicts") val deletedConflicts: List<String>? = null,
    @SerialName("zones_obj") val detailZonesParking: List<DetailZonesParking>? = null,
)
