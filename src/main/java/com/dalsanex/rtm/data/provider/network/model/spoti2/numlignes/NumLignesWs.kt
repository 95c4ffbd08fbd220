/*
 * Serializable DatabaseEntity wrapping one nullable GetNumLignesResponseWs, which has no default
 * value.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.numlignes

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class NumLignesWs(
    val getNumLignesResponse: GetNumLignesResponseWs?
) : DatabaseEntity
