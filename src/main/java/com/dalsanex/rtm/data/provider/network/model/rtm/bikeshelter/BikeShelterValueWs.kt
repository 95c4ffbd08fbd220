/*
 * Describes the bike shelter record nested in each row, with every JSON field decoded as a
 * nullable string.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.bikeshelter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BikeShelterValueWs(
    @SerialName("adresse")
    val adresse: String?,
    @SerialName("capacite")
    val capacite: String?,
    @SerialName("code_arrets_prox")
    val codeArretsProx: String?,
    @SerialName("correspondances")
    val correspondances: String?,
    @SerialName("dateheure")
    val dateheure: String?,
    @SerialName("description")
    val desc: String?,
    @SerialName("_id")
    val id: String?,
    @SerialName("latitude")
    val latitude: String?,
    @SerialName("lieu")
    val lieu: String?,
    @SerialName("longitude")
    val longitude: String?,
    @SerialName("nom")
    val nom: String?,
    @SerialName("ordre")
    val ordre: String?,
    @SerialName("resume")
    val resume: String?,
    @SerialName("_rev")
    val rev: String?,
    @SerialName("titre")
    val titre: String?,
    @SerialName("soustitre")
    val soustitre: String?
)
