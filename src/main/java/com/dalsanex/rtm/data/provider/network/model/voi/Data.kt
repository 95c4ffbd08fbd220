/*
 * Wraps the list of bikes nested inside the response payload.
 */
package com.dalsanex.rtm.data.provider.network.model.voi

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val bikes: List<Bike>?
)
