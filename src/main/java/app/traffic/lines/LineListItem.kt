/*
 * Holds one row of the line list: view type, line type, operator, and index within its section.
 */
package app.traffic.lines

class LineListItem(
    val type: Int,
    val lineType: Int,
    val operator: String,
    val index: Int = 0
)
