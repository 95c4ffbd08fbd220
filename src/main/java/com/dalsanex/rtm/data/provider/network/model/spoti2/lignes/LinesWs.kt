/*
 * Outermost of these wrappers: it nests the line response under getLignesResponse and is typed as
 * a DatabaseEntity.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.lignes

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class LinesWs(
    val getLignesResponse: LignesResponseWs? = null
): DatabaseEntity
