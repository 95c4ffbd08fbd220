package app.ui.holder

import android.widget.TextView

/** A row that shows a stop or a segment: its name and its traffic line. */
interface StationRow {
  val name: TextView
  val traffic: TextView
}
