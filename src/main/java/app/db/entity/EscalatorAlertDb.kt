/*
 * Immutable escalator alert whose text fields may all be null.
 */
package app.db.entity

import entity.DatabaseEntity

data class EscalatorAlertDb(
    val alertDate: String?,
    val alertText: String?,
    val alertLink: String?,
    val alertOpenInNewWindow: Boolean
) : DatabaseEntity
