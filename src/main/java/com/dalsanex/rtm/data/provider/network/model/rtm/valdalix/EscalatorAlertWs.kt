/*
 * Decodes one escalator alert from JSON; the keys lien and nouvelle_fenetre map onto lien and
 * nouvelleFenetre.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.valdalix

import model.EmptyModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an object missing any key still decodes.
 */
@Serializable
data class EscalatorAlertWs(
    val date: String? = null,
    val text: String? = null,
    @SerialName("lien")
    val lien: String? = null,
    @SerialName("nouvelle_fenetre")
    val nouvelleFenetre: String? = null
) : EmptyModel
