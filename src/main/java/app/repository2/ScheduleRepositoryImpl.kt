/*
 * Answers stop-on-line queries by handing each call to the local StopQuery, returning RelayStation
 * lists or, for findOneByName, a single RelayStation. Each method maps to exactly one StopQuery
 * finder and passes its arguments unchanged.
 */
package app.repository2

import app.di4.StopQuery
import model.RelayStation
import data.repository.BaseRepository
import datasource.ScheduleDetailRemoteDataSource
import datasource.ScheduleRemoteDataSource
import remote.service.TripRepository

class ScheduleRepositoryImpl : TripRepository, BaseRepository() {
    private var scheduleRemoteSource: ScheduleRemoteDataSource = ScheduleRemoteDataSource()
    private var scheduleDetailRemoteSource: ScheduleDetailRemoteDataSource = ScheduleDetailRemoteDataSource()
    private var scheduleLocalSource: StopQuery = StopQuery()

    /**
     * page goes straight to findByLineRef, so StopQuery decides how results are split into pages.
     */
    override fun listPaged(pLineRef: String, page: Int): List<RelayStation> = scheduleLocalSource.findByLineRef(pLineRef, page)

    /**
     * The return type is non-null, unlike the single-line lookups in the line repository.
     */
    override fun findOneByName(pConcatId: String): RelayStation = scheduleLocalSource.findByConcatId(pConcatId)

    override fun listByName(pLineRef: String): List<RelayStation> = scheduleLocalSource.findByNomLine(pLineRef)

    override fun listByIndex(pCodeLieu: Int): List<RelayStation> = scheduleLocalSource.findByStopId(pCodeLieu)

    override fun listByCode(stationName: String): List<RelayStation> = scheduleLocalSource.findByStationName(stationName)

    /**
     * All three arguments reach findByNomLineAndLieu in the order given.
     */
    override fun listByRange(pNameLineCial: String, pCodeLieu: Int, pComLieu: String): List<RelayStation> = scheduleLocalSource.findByNomLineAndLieu(pNameLineCial, pCodeLieu, pComLieu)
}
