/*
 * Reads and writes bike shelter rows in the app database. importBikeShelters walks a web result
 * and passes each usable row to saveBikeShelter, which copies it into the store's row type.
 * getBikeShelters maps the stored rows back into BikeShelterDb objects.
 */
package transit

import com.dalsanex.rtm.data.provider.network.model.rtm.bikeshelter.BikeShelterWs
import app.database3.AppDatabaseManager
import app.db.entity.BikeShelterDb
import app.data.BikeDatabase
import app.data.BikeShelter
import app.data.LocalStore
import model.BikeShelter as BikeShelterData

class BikeShelterRepository {
    /**
     * Set once in init, so a later change to AppDatabaseManager.databaseApp does not reach an
     * existing instance.
     */
    private val database: BikeDatabase
    private val dao: LocalStore

    init {
        database = AppDatabaseManager.databaseApp
        dao = database.queries
    }

    fun clearBikeShelters() {
        dao.clearSearchHistory()
    }

    fun getBikeShelters(): List<BikeShelterData> {
        // The lambda's 17 parameters receive the columns by position, so their order must match
        // both the query's columns and the BikeShelterDb constructor.
        return dao.queryAllMapItems({ id: Long, idBikeShelter: String, adresse: String, capacite: String, codeArretsProx: String, correspondance: String, dateheure: String, latitude: Double, lieu: String, longitude: Double, nom: String, ordre: String, resume: String, rev: String, titre: String, soustitre: String, desc: String -> BikeShelterDb(id, idBikeShelter, adresse, capacite, codeArretsProx, correspondance, dateheure, latitude, lieu, longitude, nom, ordre, resume, rev, titre, soustitre, desc) }).executeAsList()
    }

    fun saveBikeShelter(pBikeShelterDb: BikeShelterDb) {
        // The fields are copied in the same order that the BikeShelterDb constructor takes them.
        val bikeShelter = BikeShelter(pBikeShelterDb.id, pBikeShelterDb.idBikeShelter,
                pBikeShelterDb.adresse, pBikeShelterDb.capacite,
                pBikeShelterDb.codeArretsProx, pBikeShelterDb.correspondance,
                pBikeShelterDb.dateheure, pBikeShelterDb.latitude, pBikeShelterDb.lieu,
                pBikeShelterDb.longitude, pBikeShelterDb.nom,
                pBikeShelterDb.ordre, pBikeShelterDb.resume,
                pBikeShelterDb.rev, pBikeShelterDb.titre,
                pBikeShelterDb.soustitre, pBikeShelterDb.desc)
        dao.saveRoute(bikeShelter)
    }

    fun importBikeShelters(pBikeShelters: BikeShelterData) {
        // Any argument that is not a BikeShelterWs is ignored without an error.
        if (pBikeShelters is BikeShelterWs) {
            for (lRecord in pBikeShelters.rows!!) {
                val lValue = lRecord.value
                // Rows without a value are skipped. A null field inside a value throws and ends
                // the import, and the rows saved before it stay saved.
                if (lValue != null) {
                    // -1 lets the database assign the row id
                    saveBikeShelter(BikeShelterDb(-1, lValue.id!!, lValue.adresse!!, lValue.capacite!!, lValue.codeArretsProx!!, lValue.correspondances!!, lValue.dateheure!!, lValue.latitude?.toDouble()!!, lValue.lieu!!, lValue.longitude?.toDouble()!!, lValue.nom!!, lValue.ordre!!, lValue.resume!!, lValue.rev!!, lValue.titre!!, lValue.soustitre!!,
                            lValue.desc!!))
                }
            }
        }
    }
}
