/*
 * Holds one line record as a Line; only lineRef and cialName are non-null, other fields nullable.
 */
package app.transit.db

import model.Line

data class LineDb(
    val lineRef: String,
    val cialName: String,
    val color: String?,
    val type: Long?,
    val forthGraph: String?,
    val backGraph: String?,
    val terminus1: String?,
    val terminus2: String?,
    val operator: String?,
    val operatorName: String?,
    val numLine: String?,
) : Line
