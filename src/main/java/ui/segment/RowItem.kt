package ui.segment

import sticky.header.StickyItem

/** One row of the segment list: its view type, and the section and index of its segment. */
class RowItem(override val type: Int, val section: Int, val index: Int) : StickyItem
