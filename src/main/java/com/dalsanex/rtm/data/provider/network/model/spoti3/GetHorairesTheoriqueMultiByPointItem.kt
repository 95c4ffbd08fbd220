/*
 * Serializable record linking a line reference and exploitation day to operating days, typed as a
 * DatabaseEntity.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import entity.DatabaseEntity
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class GetHorairesTheoriqueMultiByPointItem (
  val exploitationDay : Instant?    = null,
  val lineRef : String?    = null,
  val operatingDays : List<OperatingDaysItem>?       = null
): DatabaseEntity
