/*
 * Decodes a token reply with kotlinx.serialization, mapping its snake_case JSON keys onto
 * camelCase properties, each of which also accepts a JSON null.
 */
package com.dalsanex.rtm.data.provider.network.model.dravetor

import entity.DatabaseEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthenticationWs(
    @SerialName("access_token") val accessToken: String?,
    @SerialName("expires_in") val expiresIn: Int?,
    @SerialName("token_type") val tokenType: String?
) : DatabaseEntity
