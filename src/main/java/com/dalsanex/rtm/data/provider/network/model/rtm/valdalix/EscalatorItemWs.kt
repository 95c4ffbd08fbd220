/*
 * Decodes one keyed JSON entry whose value nests an EscalatorWs.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.valdalix

import model.EmptyModel
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so absent keys decode without error.
 */
@Serializable
data class EscalatorItemWs(
    val id: String? = null,
    val value: EscalatorWs? = null,
    val key: String? = null
) : EmptyModel
