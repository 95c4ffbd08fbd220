package app.repository2

import app.di4.SourceHolder
import data.repository.BaseRepository
import datasource.TheoreticalScheduleRemoteDataSource
import remote.service.PlanService
import okhttp3.Headers as k_2

class GarviTorRepositoryImpl : PlanService, BaseRepository() {
    private var theoreticalRemoteSource: TheoreticalScheduleRemoteDataSource = TheoreticalScheduleRemoteDataSource()
    private var theoreticalLocalSource: SourceHolder = SourceHolder()

    // Pairs the response's "Date" header (empty when absent) with its payload.
    private fun Pair<k_2, List<Any>>.withDateHeader(): Pair<String, List<Any>> = Pair<String, List<Any>>(this.first["Date"] ?: "", this.second)

    /**
     * Every call is reshaped by withDateHeader, so a missing header and an empty one both yield
     * "".
     */
    override suspend fun getSubsidiarySchedules(pGroupId: String?, pMissionCode: String?): Pair<String, List<Any>> = theoreticalRemoteSource.fetchSubsidiarySchedules(pGroupId, pMissionCode).withDateHeader()

    /**
     * Nullable arguments go to the remote source without checks.
     */
    override suspend fun getTodaySubsidiarySchedules(pMissionCode: String?, pComLieu: String?, pCodeLecture: Int): Pair<String, List<Any>> = theoreticalRemoteSource.fetchTodaySubsidiarySchedules(pMissionCode, pComLieu, pCodeLecture).withDateHeader()

    /**
     * pageIndex is forwarded as given.
     */
    override suspend fun getTodayTheoreticalSchedules(lineRef: String?, stopAreaRef: String?, pageIndex: Int): Pair<String, List<Any>> = theoreticalRemoteSource.fetchTodayTheoreticalSchedules(lineRef, stopAreaRef, pageIndex).withDateHeader()

    override suspend fun getGarviTor(lineRef: String?, stopAreaRef: String?): Pair<String, List<Any>> = theoreticalRemoteSource.fetchGarviTor(lineRef, stopAreaRef).withDateHeader()
}
