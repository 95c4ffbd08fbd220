package model

import app.events.EventRelay

/** A tip of the help pages, as the transport database stores it (idTrick is its id on the back-end). */
data class TrickItem(
    val id: Long,
    val idTrick: Long?,
    val title: String?,
    val description: String?,
    val urlImage: String?,
    val category: String?,
    val appVersion: String?
) : EventRelay
