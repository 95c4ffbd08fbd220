package remote.service

import model.RelayStation

interface TripRepository {
    fun listByIndex(index: Int): List<RelayStation>

    fun listByName(name: String): List<RelayStation>

    fun findOneByName(name: String): RelayStation

    /**
     * Unlike listPaged, this also takes the place after the line and direction.
     */
    fun listByRange(lineRef: String, direction: Int, place: String): List<RelayStation>

    fun listPaged(lineRef: String, direction: Int): List<RelayStation>

    fun listByCode(code: String): List<RelayStation>
}
