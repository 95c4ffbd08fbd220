/*
 * Holds one history row as a HistoryEntity; unlike favorites, date is required.
 */
package app.db

import entity.HistoryEntity

data class HistoryDb(
    val id: Long,
    val value: String,
    val type: String,
    val date: String
) : HistoryEntity
