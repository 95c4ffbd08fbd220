/*
 * Describes the update-file payload received from the network: each property maps one snake_case
 * JSON key to a nested web-service model or a plain value, and the class exposes the result as the
 * UpdateFile type.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.updatefile

import model.UpdateFile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a null default, so kotlinx.serialization treats each key as optional and an
 * absent key decodes to null. kotlinBdd has no SerialName, so its JSON key is the property name
 * itself.
 */
@Serializable
data class UpdateFileWs(
    @SerialName("android_app_available_update")
    val androidAppAvailableUpdate: AppAvailableUpdateWs? = null,
    @SerialName("android_app_mandatory_update")
    val androidAppMandatoryUpdate: AppAvailableUpdateWs? = null,
    @SerialName("database_android")
    val databaseAndroid: DatabaseWs? = null,
    @SerialName("database_ios")
    val databaseIos: DatabaseWs? = null,
    @SerialName("disable_lepilote_schedules")
    val disableLepiloteSchedules: Boolean? = null,
    @SerialName("global_rtm_map")
    val globalRtmMap: GlobalRtmMapWs? = null,
    @SerialName("ios_app_available_update")
    val iosAppAvailableUpdate: AppAvailableUpdateWs? = null,
    @SerialName("ios_app_mandatory_update")
    val iosAppMandatoryUpdate: AppAvailableUpdateWs? = null,
    @SerialName("no_real_time_id")
    val noRealTimeId: List<String>? = null,
    @SerialName("parkings_csv")
    val parkingsCsv: ParkingsCsvWs? = null,
    @SerialName("tarifs_csv")
    val tarifsCsv: TarifsCsvWs? = null,
    @SerialName("theoric_schedule_in_pdf")
    val theoricScheduleInPdf: TheoricScheduleInPdfWs? = null,
    @SerialName("vendeurs_csv")
    val vendeursCsv: VendeursCsvWs? = null,
    val kotlinBdd: KotlinBddWs? = null,
) : UpdateFile
