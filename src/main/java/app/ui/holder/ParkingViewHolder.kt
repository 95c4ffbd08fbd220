package app.ui.holder

import android.os.Handler
import android.view.LayoutInflater
import app.ui.binding.CardBinding
import app.ui.binding.ParkingBinding

class ParkingViewHolder(
  binding: ParkingBinding,
  onLineClick: (Int) -> Unit,
  bindingParking: CardBinding =
    CardBinding.inflate(
      LayoutInflater.from(binding.root.context), binding.root, false
    ).also { it.root.addView(binding.root) },
) : StationViewHolder(bindingParking, onLineClick) {

  // The toggle only shows the state: taps on it fall through to the row, which subscribes.
  val segmentToggle = binding.sSegment.apply { isClickable = false; isFocusable = false }

  init {
    binding.root.apply {
      setOnClickListener {
        onSegmentClick(onLineClick)
      }
    }
  }

  private fun onSegmentClick(onLineClick: (Int) -> Unit) {
    segmentToggle.toggle()
    // The 200 ms delay lets the toggle's change show before onLineClick runs. The position is read when the
    // delay ends.
    Handler().postDelayed({ invokeLineClick(onLineClick) }, 200)
  }

  private fun invokeLineClick(onLineClick: (Int) -> Unit) {
    onLineClick(bindingAdapterPosition)
  }

  companion object {}
}
