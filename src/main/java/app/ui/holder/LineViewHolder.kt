/*
 * Represents one line row in a RecyclerView. A tap anywhere on the row reports the row's adapter
 * position to onLineClick. The ToolbarViews getters hand out the row's views, and the station-name
 * view is returned as the back button.
 */
package app.ui.holder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.line.ui.ToolbarViews
import app.ui.binding.LineBinding
import app.ui.binding.PanelBinding

class LineViewHolder(
  private val binding: LineBinding,
  onLineClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), ToolbarViews {

  companion object {}

  val segmentToggle = binding.sSegment

  private val _name = binding.tvStationName
  private val _title = binding.tvLineTerminus2
  private val _buttonGradientLayout = binding.vLineLittle
  private val _subtitle = binding.tvLineTraffic

  init {
    itemView.let { v ->
      v.setOnClickListener {
        dispatchLineClick(onLineClick)
      }
    }

    // The toggle is made inert here, so it only displays state and cannot be switched by the user
    // directly.
    segmentToggle.apply {
      isEnabled = false
      isClickable = false
      isFocusable = false
    }
  }

  override fun getTitleView(): TextView = _title
  override fun getToolbar(): PanelBinding = _buttonGradientLayout
  override fun getSubtitleView(): TextView = _subtitle
  override fun getBackButton(): TextView = _name

  private fun dispatchLineClick(onLineClick: (Int) -> Unit) {
    onLineClick(bindingAdapterPosition)
  }

}
