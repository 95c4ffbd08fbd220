/*
 * Holder for the change-order cell: bind() wires a click on its text view to the supplied
 * callback, which takes no arguments and receives nothing from the click.
 */
package app.operators

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextOnlyBinding

class ChangeOrderViewHolder(
    private val binding: TextOnlyBinding,
    private val onChangeOrderClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private fun onChangeOrderClicked(ignored: View) = onChangeOrderClick.invoke()

    fun bind() = binding.textView.setOnClickListener(::onChangeOrderClicked)
}
