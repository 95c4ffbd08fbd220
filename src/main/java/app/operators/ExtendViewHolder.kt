/*
 * Holder for the expand/collapse arrow cell. It keeps its own expanded flag and flips that flag
 * and the arrow on each click before calling back to the adapter. At bind time it hands its lock
 * function to the caller, so the owner can later swap the background drawable and turn clicks off
 * or on.
 */
package app.operators

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import app.ui.binding.ImageOnlyBinding

class ExtendViewHolder(
    private val binding: ImageOnlyBinding,
    private val onExtendClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private var expanded: Boolean = false

    // The arrow is flipped vertically while collapsed
    private fun updateArrow() {
        binding.root.scaleY = if (expanded) 1f else -1f
    }

    private fun setExpanded(value: Boolean) {
        expanded = value
        updateArrow()
    }

    private fun lock(locked: Boolean) {
        binding.root.run {
            background = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, if (locked) ResourceIds.extendLocked else ResourceIds.extendUnlocked)
            isClickable = !locked
        }
    }

    private fun onExtendClicked(ignored: View) {
        setExpanded(!expanded)
        onExtendClick.invoke()
    }

    fun bind(
        expanded: Boolean,
        lockMethod: ((Boolean) -> Unit) -> Unit
    ) {
        setExpanded(expanded)
        binding.root.setOnClickListener(::onExtendClicked)
        // Nothing is locked at bind time; the caller only receives lock to invoke later.
        lockMethod(::lock)
    }
}
