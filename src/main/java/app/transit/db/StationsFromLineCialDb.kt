/*
 * Holds a station on a line as a RelayStation; line stays null unless a LineDb is passed.
 */
package app.transit.db

import model.RelayStation

data class StationsFromLineCialDb(
    val id: Long,
    val lineRef: String,
    val ptNetworkName: String,
    val place: String,
    val autoOrdo: Long,
    val direction: Long,
    val concatId: String,
    val shortName: String?,
    val line: LineDb? = null,
) : RelayStation
