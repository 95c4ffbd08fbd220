/*
 * One adapter row: its view type, line-group key and index within that group.
 */
package app.lines.list

class RowItem(val type: Int, val groupIndex: Int, private val operator: String? = null, val indexInGroup: Int = 0)
