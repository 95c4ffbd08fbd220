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
    ),
) : StationViewHolder(bindingParking, onLineClick) {

  val segmentToggle = binding.sSegment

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
