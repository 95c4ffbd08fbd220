/*
 * Binds one network row. The first text shows the network name; a few listed names may wrap to two
 * lines, and any name containing "marcou" gets a fixed label with a line break. The title and
 * subtitle lines are hidden when empty. Touching the image view hands this holder to the drag
 * callback given at construction.
 */
package app.networks

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.transit.Network
import app.ui.binding.ThreeTextRowBinding
import traffic.ui.hide
import traffic.ui.show

/**
 * Network view holder
 */
class NetworkViewHolder(
    private val binding: ThreeTextRowBinding,
    onDrag: (RecyclerView.ViewHolder) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {
    /**
     * Text to display on 2 lines
     */
    private val regionNames = listOf("marcouline", "lignes agglo", "côte bleue")

    init {
        // Every touch event on the image calls onDrag, and returning true consumes the event.
        // performClick is called so the touch still registers as a click.
        binding.imageView.setOnTouchListener { view: View, _ ->
            view.performClick()
            onDrag(this)
            true
        }
    }

    private fun setOptionalText(text: String?, view: TextView) {
        // Both null and "" hide the view. A later bind with text shows it again, which matters
        // because holders are recycled.
        if (text.isNullOrEmpty()) {
            view.hide()
            return
        }
        view.text = text
        view.show()
    }

    fun bind(
        network: Network,
    ) {
        // The match ignores case and checks for a substring, so any name containing "marcou" gets
        // the fixed two-line label.
        val displayedName =
            if (network.name?.lowercase()?.contains("marcou") == true) {
                "Marcou-\nline"
            } else {
                network.name
            }

        binding.firstText.apply {
            // Long network names are allowed to wrap on two lines
            maxLines = if (network.name?.lowercase() in regionNames) {
                2
            } else {
                1
            }

            text = displayedName
        }

        setOptionalText(network.title, binding.secondText)
        setOptionalText(network.subTitle, binding.thirdText)
    }
}
