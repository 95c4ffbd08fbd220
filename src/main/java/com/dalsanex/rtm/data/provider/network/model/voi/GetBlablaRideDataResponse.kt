/*
 * Top level of the response, holding the Data wrapper and typed as a DatabaseEntity.
 */
package com.dalsanex.rtm.data.provider.network.model.voi

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class GetBlablaRideDataResponse(
    val data: Data?
): DatabaseEntity {

}
