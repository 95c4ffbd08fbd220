/*
 * Carries the new list mode of the line list adapter, compared by value.
 */
package app.filter

import app.lines.list.LineListAdapter

data class ListModeChangedEvent(val listMode: LineListAdapter.Companion.ListMode)
