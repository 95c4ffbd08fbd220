/*
 * Reads and writes trick rows through the queries of whichever database AppDatabaseManager
 * exposes, using overrideRtmDatabase when it is set. Query rows become TrickItem objects, returned
 * as lists of EventRelay. insertWsTricks takes a TricksWs response and saves one Trick row per
 * entry.
 */
package app.trick

import com.dalsanex.rtm.data.provider.network.model.hcnx.tricks.TricksWs
import app.database3.AppDatabaseManager
import app.events.EventRelay
import model.TrickItem
import app.transit.Database
import app.transit.QueryDao
import app.transit.Trick

class TrickRepository {
    /**
     * The getter runs on every access, so setting or clearing the override affects the next call.
     */
    private val database: Database
        get() {
            return AppDatabaseManager.overrideRtmDatabase ?: AppDatabaseManager.rtmDatabase
        }

    private val dao: QueryDao
        get() {
            return database.queries
        }

    fun deleteAll() {
        dao.clearAll()
    }

    /**
     * Each row's columns are passed in order into TrickItem.
     */
    fun getAllTricks(): List<EventRelay> {
        return dao
            .selectTrips { id: Long, idTrick: Long?, title: String, description: String, urlImage: String?, category: String, appVersion: String ->
                TrickItem(
                    id,
                    idTrick,
                    title,
                    description,
                    urlImage,
                    category,
                    appVersion
                )
            }
            .executeAsList()
    }

    /**
     * Builds placeholder items with id -1 and null text fields, keeping only category and
     * appVersion from each loadRoutes row.
     */
    fun getPresetTricks(): List<EventRelay> {
        val newtrick: MutableList<EventRelay> = ArrayList()
        val tricks = dao.loadRoutes().executeAsList()
        for (trick in tricks) {
            newtrick += TrickItem(
                -1,
                null,
                null,
                null,
                null,
                trick.category,
                trick.appVersion
            )
        }
        return newtrick
    }

    /**
     * Uses the same row-to-TrickItem mapping as getAllTricks, but only for rows that queryTrips
     * returns for the category.
     */
    fun getTricksByCategory(pCategory: String): List<EventRelay> {
        return dao
            .queryTrips(pCategory) { id: Long, idTrick: Long?, title: String, description: String, urlImage: String?, category: String, appVersion: String ->
                TrickItem(
                    id,
                    idTrick,
                    title,
                    description,
                    urlImage,
                    category,
                    appVersion
                )
            }
            .executeAsList()
    }

    /**
     * Input that is not a TricksWs is ignored, and a null tricks list throws NullPointerException.
     */
    fun insertWsTricks(pTrick: EventRelay) {
        if (pTrick is TricksWs) {
            val trick = pTrick
                .tricks!!

            for (trickWs in trick) {
                // Every new row gets id -1, and a null trickWs.id stays null after the conversion
                // to Long.
                val wsTrick = Trick(
                    -1,
                    idTrick = trickWs.id?.toLong(),
                    title = trickWs.title,
                    desc = trickWs.desc,
                    imageUrl = trickWs.urlImage,
                    category = trickWs.category,
                    appVersion = trickWs.appVersion
                    )
                // Saves one row per entry, so an exception partway through leaves the earlier rows
                // saved.
                dao.saveRoute(wsTrick)
            }

        }

    }

}
