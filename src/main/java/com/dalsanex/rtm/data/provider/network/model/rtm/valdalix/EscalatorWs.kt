package com.dalsanex.rtm.data.provider.network.model.rtm.valdalix

import model.EmptyModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The escalator data returned by the RTM API.
 */
@Serializable
data class EscalatorWs(
    @SerialName("date_evenement")
    val dateEvenement: String? = null,
    @SerialName("descente")
    val descente: String? = null,
    @SerialName("nom_equipement")
    val nomEquipement: String? = null,
    @SerialName("histo")
    val histo: String? = null,
    @SerialName("_rev")
    val rev: String? = null,
    @SerialName("aai")
    val aai: String? = null,
    @SerialName("descriptif")
    val descriptif: String? = null,
    @SerialName("lignes")
    val lignes: String? = null,
    @SerialName("type_equipement")
    val typeEquipement: String? = null,
    @SerialName("montee")
    val montee: String? = null,
    @SerialName("datedebut")
    val datedebut: String? = null,
    @SerialName("datefin")
    val datefin: String? = null,
    @SerialName("_id")
    val id: String? = null,
    @SerialName("num_equipement")
    val numEquipement: String? = null,
    @SerialName("arret")
    val arret: String? = null,
    @SerialName("entretien")
    val entretien: String? = null,
    @SerialName("id_equipement")
    val idEquipement: String? = null,
    @SerialName("lieu")
    val lieu: String? = null,
    @SerialName("deletedConflicts")
    val deletedConflicts: List<String>? = null,
    @SerialName("alerte")
    val alerte: String? = null,
    @SerialName("alerte_mobile")
    val alertesMobile: List<EscalatorAlertWs>? = null,
) : EmptyModel
