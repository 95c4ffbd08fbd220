/*
 * Serializable DatabaseEntity holding one nullable string, num, with no default value.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.numlignes

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class GetNumLignesResponseWs(
    val num: String?
) : DatabaseEntity
