package facilities

import data.repository.BaseRepository
import transit.CommerceRepository
import trip.HistoryProvider

/** The ticket sellers of the transport database. */
class FacilityStore : BaseRepository(), HistoryProvider {
    private val localSource = CommerceRepository()

    override fun getHistory(): List<Any> = localSource.commerces
}
