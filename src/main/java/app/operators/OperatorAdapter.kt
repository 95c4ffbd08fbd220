/*
 * Lays out operator tabs as a grid of five-cell rows that ends in a change-order cell, with an
 * extend cell at index 4 when everything does not fit in one row. The full item list is built once
 * in init. While collapsed only the first five items are shown, and each click on the extend cell
 * swaps the count and redraws everything. Selection is tracked by operator name plus an unselect
 * callback taken from the selected holder. The extend holder's lock function is stored so the
 * adapter can lock that cell while the open panel holds the selection.
 */
package app.operators

import android.view.LayoutInflater
import android.view.ViewGroup
import analytics.AnalyticsManager
import analytics.TrackingEvent
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageOnlyBinding
import app.ui.binding.RootOnlyBinding
import app.ui.binding.TextItemBinding
import app.ui.binding.TextOnlyBinding

class OperatorAdapter(
    operatorList: List<String>,
    currentSelectedOperator: String,
    private val onOperatorClick: ((String) -> Unit),
    private val onChangeOrderClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Number of cells shown while collapsed, and the row width that blank padding aligns to.
     */
    val collapsedCount: Int = 5
    /**
     * Position of the extend cell; operators after it are shown only when expanded.
     */
    private val extendIndex: Int = 4

    private val items = mutableListOf<ListItem>()
    private var expanded = false
    private var lockListener: ((Boolean) -> Unit)? = null
    private var unselectCallback: (() -> Unit)? = null
    private var selectedOperator: String = currentSelectedOperator

    init {
        operatorList.forEach { items += ListItem(ItemType.OPERATOR, it) }

        // Blank items pad the grid up to the change-order item
        val count = operatorList.size + 1
        // E.g. 7 operators: count 8, blankCount 5 - 3 = 2; inserting the extend cell below drops
        // it to 1, giving 10 items. 4 operators give count 5 and no blanks.
        var blankCount = if (count == collapsedCount) 0 else collapsedCount - count % collapsedCount
        if (count > collapsedCount) {
            items.add(extendIndex, ListItem(ItemType.EXTEND))
            blankCount--
        }

        for (i in 0 until blankCount) items += ListItem(ItemType.BLANK)

        items += ListItem(ItemType.CHANGE_ORDER)

        // Starts open if the selected operator would otherwise be hidden.
        expanded = isSelectedVisible()
    }

    /**
     * Clicking the already selected operator does nothing; otherwise the previous holder is
     * unselected through its stored callback before the new holder's callback is kept.
     */
    private fun onOperatorClicked(operator: String, unselect: () -> Unit) {
        val selected = operator == selectedOperator
        if (!selected) {
            unselectCallback?.invoke()
            unselectCallback = unselect
            selectedOperator = operator
            notifyLockChanged()
            onOperatorClick(operator)
        }
    }

    private fun onExtendClicked() {
        // The tracked action reflects the state before the toggle.
        AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent(
                CATEGORY,
                if (expanded) ACTION_CLOSE else ACTION_OPEN
            )
        )
        expanded = !expanded
        // A full refresh is needed because getItemCount switches between 5 and items.size.
        notifyDataSetChanged()
    }

    /**
     * Locks the extend cell while it is open and the selection is in the hidden part, so it cannot
     * be collapsed over the selection; otherwise it unlocks. Does nothing until an extend holder
     * has been bound.
     */
    private fun notifyLockChanged() =
        lockListener?.invoke(expanded && isSelectedVisible()) ?: Unit

    // True when the selected operator sits after the extend item
    private fun isSelectedVisible() = items.indexOfFirst {
        // An operator that is not found gives -1 and so false.
        it.operator == selectedOperator
    }.let { it > extendIndex }

    /**
     * View types are the ItemType ordinals from getItemViewType; any type other than the three
     * checked gets a blank holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ItemType.OPERATOR.ordinal) with(
            TextItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ) {
            OperatorViewHolder(this, ::onOperatorClicked)
        }
        else if (viewType == ItemType.EXTEND.ordinal) with(
            ImageOnlyBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ) {
            ExtendViewHolder(this, ::onExtendClicked)
        }
        else if (viewType == ItemType.CHANGE_ORDER.ordinal) with(
            TextOnlyBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ) {
            ChangeOrderViewHolder(this, onChangeOrderClick)
        }
        else with(
            RootOnlyBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ) {
            BlankViewHolder(this)
        }

    override fun getItemCount() = if (expanded) items.size else collapsedCount

    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OperatorViewHolder) {
            val operator = items[position].operator
            holder.bind(operator)
            // Holders are recycled, so the stored unselect callback is refreshed to whichever
            // holder currently shows the selection.
            if (operator == selectedOperator) {
                notifyLockChanged()
                holder.select()
                unselectCallback = holder::unselectTab
            }
        }
        else if (holder is ExtendViewHolder) {
            // Captures the holder's lock function for notifyLockChanged.
            holder.bind(expanded) { lockListener = it }
        }
        else if (holder is ChangeOrderViewHolder) {
            holder.bind()
        }
    }

    companion object {
        /**
         * Analytics category and the actions for opening and closing the extended panel.
         */
        private const val CATEGORY = "Horaires"
        private const val ACTION_OPEN = "Horaires_bt_ouverture_volet"
        private const val ACTION_CLOSE = "Horaires_bt_fermeture_volet"
    }
}
