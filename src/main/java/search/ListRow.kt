/*
 * Describes one list row: its view type, line type, operator label and index.
 */
package search

class ListRow(
    val kind: Int,
    val lineType: Int,
    val operator: String,
    val position: Int = 0
)
