/*
 * Gathers into one UpdateFile record one optional entry for each app.data type imported here, plus
 * a required Long and a list of noRealTimeId strings.
 */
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
 * Every app.data entry is nullable, so an absent entry is held as null rather than blocking
 * construction; disableLepiloteSchedules and noRealTimeId cannot be null, though the list may be
 * empty.
 */
data class UpdateFileDb(
    val disableLepiloteSchedules: Long,
    val iosAppAvailableUpdate: IosAppAvailableUpdate?,
    val androidAppAvailableUpdate: AndroidAppAvailableUpdate?,
    val androidAppMandatoryUpdate: AndroidAppMandatoryUpdate?,
    val iosAppMandatoryUpdate: IosAppMandatoryUpdate?,
    val databaseAndroid: DataBaseAndroid?,
    val databaseIos: DataBaseIos?,
    val tarifsCsv: TarifsCsv?,
    val theoricScheduleInPdf: TheoricSheduleInPdf?,
    val globalRtmMap: GlobalRtmMap?,
    val vendeursCsv: VendeursCsv?,
    val noRealTimeId: List<String>,
    val kotlinDb: UpdateSource?
) : UpdateFile
