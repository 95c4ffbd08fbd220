package app.db.entity

import model.UpdateFile
import app.data.AndroidAppAvailableUpdate
import app.data.AndroidAppMandatoryUpdate
import app.data.DataBaseAndroid
import app.data.DataBaseIos
import app.data.GlobalRtmMap
import app.data.IosAppAvailableUpdate
import app.data.IosAppMandatoryUpdate
import app.data.TarifsCsv
import app.data.TheoricSheduleInPdf
import app.data.UpdateSource
import app.data.VendeursCsv

/**
 * Update entries are nullable and absent when null. disableLepiloteSchedules and NoRealTimeId are
 * always present, though the list may be empty. Properties share their type names.
 */
data class UpdateFileDb(
    val disableLepiloteSchedules: Long,
    val IosAppAvailableUpdate: IosAppAvailableUpdate?,
    val AndroidAppAvailableUpdate: AndroidAppAvailableUpdate?,
    val AndroidAppMandatoryUpdate: AndroidAppMandatoryUpdate?,
    val IosAppMandatoryUpdate: IosAppMandatoryUpdate?,
    val DataBaseAndroid: DataBaseAndroid?,
    val DataBaseIos: DataBaseIos?,
    val TarifsCsv: TarifsCsv?,
    val TheoricSheduleInPdf: TheoricSheduleInPdf?,
    val GlobalRtmMap: GlobalRtmMap?,
    val VendeursCsv: VendeursCsv?,
    val NoRealTimeId: List<String>,
    val KotlinDb: UpdateSource?
) : UpdateFile
