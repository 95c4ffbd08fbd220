package transit

import com.dalsanex.rtm.data.provider.network.model.rtm.valdalix.EscalatorWs
import com.dalsanex.rtm.data.provider.network.model.rtm.valdalix.ValdalixResultWs
import app.database3.AppDatabaseManager
import app.db.entity.EscalatorAlertDb
import app.db.entity.EscalatorDb
import logging.Logger as AppLogger
import model.EmptyModel as EscalatorData
import app.transit.Database
import app.transit.Escalator
import app.transit.EscalatorAlert
import app.transit.QueryDao

class EscalatorRepository {
    /**
     * Resolved on every access, so each call uses whichever database is current at that moment.
     */
    private val database: Database
        get() {
            // The override database takes precedence when one is set
            return AppDatabaseManager.overrideRtmDatabase ?: AppDatabaseManager.rtmDatabase
        }

    private val dao: QueryDao
        get() = database.queries

    fun clearValdalix() {
        dao.clear()
        dao.refresh()
    }

    fun getValdalix(): List<EscalatorData> {
        // Each escalator row triggers a second query for its alerts, keyed by the escalator id, so
        // a list of n valdalix runs n + 1 queries.
        return dao.queryValdalixAll(
                { id: String, rev: String, date_evenement: String, id_equipement: String, type_equipement: String, lieu: String, num_equipement: String, nom_equipement: String, lignes: String, aai: String, datedebut: String, datefin: String, descriptif: String, histo: String? ->
                    EscalatorDb(id, rev, date_evenement, id_equipement, type_equipement, lieu, num_equipement, nom_equipement, lignes, aai, datedebut, datefin, descriptif, histo, dao.queryRoutesFiltered(id
                            , { _: String, date: String?, text: String?, link: String?, newWindow: Boolean ->
                                EscalatorAlertDb(date, text, link, newWindow)
                            }
                    ).executeAsList())
                }
        ).executeAsList()
    }

    /**
     * Same row mapping as getValdalix, narrowed to one place; the two mappings need to stay
     * identical.
     */
    fun getValdalixAt(place: String): List<EscalatorData> {
        return dao.queryValdalixWithPlace(
                place, { id: String, rev: String, date_evenement: String, id_equipement: String, type_equipement: String, lieu: String, num_equipement: String, nom_equipement: String, lignes: String, aai: String, datedebut: String, datefin: String, descriptif: String, histo: String? ->
                    EscalatorDb(id, rev, date_evenement, id_equipement, type_equipement, lieu, num_equipement, nom_equipement, lignes, aai, datedebut, datefin, descriptif, histo, dao.queryRoutesFiltered(id
                            , { _: String, date: String?, text: String?, link: String?, newWindow: Boolean ->
                                EscalatorAlertDb(date, text, link, newWindow)
                            }
                    ).executeAsList())
                }
        ).executeAsList()
    }

    fun importValdalix(pValdalix: EscalatorData) {
        if (pValdalix is ValdalixResultWs) {
            for (lRecord in pValdalix.rows!!) {
                // Unlike the bike shelter import, a record with a null value throws here rather
                // than being skipped.
                val lEscalator: EscalatorWs = lRecord.value!!
                AppLogger.log("lEscalator = $lEscalator")
                // Every field except histo is required; one missing field throws and ends the
                // import, with earlier valdalix already saved.
                dao.saveVehicle(
                        Escalator(lEscalator.id!!, lEscalator.rev!!, lEscalator.dateEvenement!!, lEscalator.idEquipement!!, lEscalator.typeEquipement!!, lEscalator.lieu!!, lEscalator.numEquipement!!, lEscalator.nomEquipement!!, lEscalator.lignes!!, lEscalator.aai!!, lEscalator.datedebut!!, lEscalator.datefin!!, lEscalator.descriptif!!, lEscalator.histo
                        )
                )
                // Alerts are saved under the parent escalator id, which is the key the read
                // queries use to find them again.
                val lAlerts = lEscalator.alertesMobile
                if (lAlerts != null) {
                    for (lEscalatorAlertWs in lAlerts) {
                        AppLogger.log("lEscalatorAlert = $lEscalatorAlertWs")
                        // nouvelleFenetre is true only for the exact string "1"; "0", "true" or null all
                        // store false.
                        dao.saveTrip(
                                EscalatorAlert(lEscalator.id, lEscalatorAlertWs.date, lEscalatorAlertWs.text, lEscalatorAlertWs.lien, lEscalatorAlertWs.nouvelleFenetre == "1"
                                )
                        )
                    }
                }
            }
        }
    }
}
