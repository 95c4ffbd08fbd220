package com.dalsanex.rtm.domain_android.model.line

/**
 * Represents a segment of line information for a given station, categorized by operator and transport type.
 *
 * This class is typically used to group lines by their operator and type (e.g., bus or metro),
 * allowing for organized display or filtering of line data at a station.
 *
 * @property operator The name of the operator responsible for these lines (e.g., a company).
 * @property type The type of transport indicated by this line section (e.g., bus, tram, etc.).
 */
data class LinesForStationSection(
    val operator: String,
    val type: Int
)
