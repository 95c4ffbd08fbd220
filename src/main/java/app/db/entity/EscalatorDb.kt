/*
 * Escalator equipment event record; every field is immutable except alertsObj, a nullable list of
 * EscalatorAlertDb that can be replaced after construction.
 */
package app.db.entity

import model.EmptyModel

data class EscalatorDb(
    val id: String,
    val rev: String,
    val eventDate: String,
    val equipmentId: String,
    val equipmentType: String,
    val place: String,
    val equipmentNum: String,
    val equipmentName: String,
    val lines: String,
    val aai: String,
    val startDate: String,
    val endDate: String,
    val desc: String,
    val histo: String?,
    var alertsObj: List<EscalatorAlertDb>?
) : EmptyModel
