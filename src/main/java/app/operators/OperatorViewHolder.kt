/*
 * Holder for one operator tab. Binding sets the label, resets the tab to unselected and wires
 * clicks. A click selects the tab at once, then passes the adapter the operator name together with
 * this holder's unselect function, which the adapter calls when another tab is picked.
 */
package app.operators

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.ui.binding.TextItemBinding
import app.util.getColorCompat

class OperatorViewHolder(
    private val binding: TextItemBinding,
    private val onOperatorClick: (String, () -> Unit) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val multiLineOperators = listOf("marcouline", "lignes agglo", "côte bleue")

    private fun onOperatorClicked(operator: String, ignored: View) {
        select()
        onOperatorClick(operator, ::unselectTab)
    }

    fun bind(operator: String) = with(binding.text) {
        // Names containing marcou get a fixed hyphenated label; only names in multiLineOperators,
        // compared in lowercase, may wrap to two lines.
        text = if ("marcou" in operator.lowercase()) "Marcou-\nline" else operator
        maxLines = if (operator.lowercase() in multiLineOperators) 2 else 1
        // Clears any selected look a recycled holder may still carry from an earlier operator.
        unselectTab()
        setOnClickListener { onOperatorClicked(operator, it) }
    }

    fun select() = with(binding.text) {
        isSelected = true
        setTextColor(getColorCompat(context, ColorRes.selectedText))
    }

    fun unselectTab() = with(binding.text) {
        isSelected = false
        setTextColor(getColorCompat(context, ColorRes.defaultText))
    }
}
