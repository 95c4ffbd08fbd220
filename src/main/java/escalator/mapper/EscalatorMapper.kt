/*
 * Builds an EscalatorVo from either a network EscalatorWs or a stored EscalatorDb. convert picks
 * mapWsEntry or mapDbEntry from the input's runtime type and the requested class. Both paths
 * classify the equipment type the same way, split the underscore-joined lines string into a list
 * and copy the alerts. Only the network path derives a status, and only it requires its fields to
 * be present.
 */
package escalator.mapper

import android.content.Context

import com.dalsanex.rtm.data.provider.network.model.rtm.valdalix.EscalatorWs
import com.dalsanex.rtm.domain_android.model.common.EscalatorDomain
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorAlertVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorStatusVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorTypeVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo

import app.db.entity.EscalatorDb

import model.EmptyModel

import app.error.AppError.MissingEntryException
import logging.Logger

import mapper.base.AbstractDataMapper

class EscalatorMapper(private val context: Context) :
    AbstractDataMapper<EmptyModel, EscalatorDomain, EscalatorWs, EscalatorDb, EscalatorVo>() {

    override fun <ReturnType : Any?> convert(
        obj: Any,
        returnType: Class<ReturnType>,
    ): ReturnType =
        when {
            obj is EscalatorWs && EscalatorVo::class.java == returnType -> {
                mapWsEntry(obj)
            }
            obj is EscalatorDb && EscalatorVo::class.java == returnType -> {
                mapDbEntry(obj)
            }
            else -> {
                Logger.log("not implemented")
                throw NotImplementedError()
            }
        } as ReturnType

    protected
    fun mapDbEntry(entry: EscalatorDb): EscalatorDomain {
        // Only the code "EM" means an escalator; any other value falls through to Elevator.
        val type = when (entry.equipmentType) {
            "EM" -> EscalatorTypeVo.Escalator
            else -> EscalatorTypeVo.Elevator
        }
        // Splitting on underscores turns, for example, "1_2" into ["1", "2"]; an empty string
        // yields a single empty entry.
        val lignes = entry.lines.split("_")
        var alerts: List<EscalatorAlertVo> = emptyList()
        entry.alertsObj?.let {
            alerts = it.map { alert ->
                EscalatorAlertVo(
                    alert.alertDate,
                    alert.alertText,
                    alert.alertLink,
                    alert.alertOpenInNewWindow
                )
            }
        }
        // The status slot is passed as null; only the network path computes one.
        return EscalatorVo(entry.id, entry.desc, null, type, lignes, entry.place, alerts)
    }

    protected
    fun mapWsEntry(entry: EscalatorWs): EscalatorDomain {
        val id = entry.id ?: throw MissingEntryException()
        val desc = entry.descriptif ?: throw MissingEntryException()
        val lieu = entry.lieu ?: throw MissingEntryException()
        val type = when (entry.typeEquipement) {
            "EM" -> EscalatorTypeVo.Escalator
            else -> EscalatorTypeVo.Elevator
        }
        // Flags are checked in priority order, so a unit with both entretien and arret set to "1"
        // is reported as under maintenance; if no flag is "1" the status defaults to
        // ElevatorInUse.
        val status = when {
            (entry.entretien == "1") -> EscalatorStatusVo.EscalatorMaintenance
            (entry.arret == "1") -> EscalatorStatusVo.EscalatorFailure
            (entry.montee == "1") -> EscalatorStatusVo.EscalatorUpHill
            (entry.descente == "1") -> EscalatorStatusVo.EscalatorDownHil
            else -> EscalatorStatusVo.ElevatorInUse
        }
        val lignesStr = entry.lignes ?: throw MissingEntryException()
        val lignes = lignesStr.split("_")
        var alerts: List<EscalatorAlertVo> = emptyList()
        entry.alertesMobile?.let {
            // The new-window flag is true only when nouvelleFenetre is exactly "1".
            alerts = it.map { alert ->
                EscalatorAlertVo(alert.date, alert.text, alert.lien, alert.nouvelleFenetre == "1")
            }
        }
        return EscalatorVo(id, desc, status, type, lignes, lieu, alerts)
    }
}
