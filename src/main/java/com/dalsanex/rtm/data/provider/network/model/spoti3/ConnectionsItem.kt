/*
 * Serializable record of a line's references, operator name and timetables, typed as a
 * DatabaseEntity; absent fields decode to their null defaults.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class ConnectionsItem (
  val lineRef : String?     = null,
  val linePublicCode : String?     = null,
  val operatorName : String?     = null,
  val timetables : List<TimetablesItem>?    = null,
): DatabaseEntity
