/*
 * Holds one trick decoded from JSON with kotlinx.serialization, mapping the payload's snake_case
 * keys onto the properties.
 */
package com.dalsanex.rtm.data.provider.network.model.hcnx.tricks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.WsModel

/**
 * Every property defaults to null, so a missing key decodes as null instead of failing; desc is
 * read from the "description" key.
 */
@Serializable
data class TrickWs(

    @SerialName("id")
    val id : Int? = null,
    @SerialName("title")
    val title : String? = null,
    @SerialName("description")
    val desc : String? = null,
    @SerialName("url_image")
    val urlImage : String? = null,
    @SerialName("category")
    val category : String? = null,
    @SerialName("app_version")
    val appVersion : String? = null,
) : WsModel
