/*
 * Shows a list of TrickVo items in a RecyclerView, each row inflated from CardItemBinding and
 * filled with a category icon, title and separator. setTricks replaces the adapter's own copy of
 * the list and redraws every row, and onBindViewHolder then reads from that copy by position. Row
 * clicks go to the onTrickClick callback given at construction.
 */
package ui.tricks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding
import com.dalsanex.rtm.domain_android.model.trick.CaltaNix
import com.dalsanex.rtm.domain_android.model.trick.TrickVo
import res.R

class TrickAdapter constructor(
    private val onTrickClick: (TrickVo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's own copy of the items. getItemCount and binding read only from it, so what is
     * shown changes only through setTricks.
     */
    private val tricks = mutableListOf<TrickVo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrickViewHolder {
        val itemRowBinding: CardItemBinding =
            CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return TrickViewHolder(itemRowBinding)
    }

    /**
     * Only TrickViewHolder rows are bound, and onCreateViewHolder returns only that type, so the
     * else branch does nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TrickViewHolder ->
                bindTrick(holder, tricks[position])

            else -> Unit
        }
    }

    override fun getItemCount(): Int =
        tricks.size

    fun setTricks(tricks: List<TrickVo>) {
        this.tricks.clear()
        this.tricks.addAll(tricks)
        // Every row is rebound, because the change is not described item by item.
        notifyDataSetChanged()
    }

    private fun bindTrick(holder: TrickViewHolder, trick: TrickVo) {
        // This is a when expression over the enum, so a new CaltaNix value will not compile
        // until it is given an icon here.
        val categoryIcon = when (trick.category) {
            CaltaNix.BICYCLES -> R.drawable.ic_bicycles
            CaltaNix.SCHEDULES -> R.drawable.ic_schedule
            CaltaNix.PLANS -> R.drawable.ic_plans
            CaltaNix.AROUND_ME -> R.drawable.ic_around_me
            CaltaNix.ITINERARY -> R.drawable.ic_itinerary
            CaltaNix.FAVORITES -> R.drawable.ic_places
            CaltaNix.PARKING -> R.drawable.ic_card_parking
            CaltaNix.PV_PAYMENT -> R.drawable.ic_card_pay_ticket
            CaltaNix.TRAFFIC -> R.drawable.ic_card_live
            CaltaNix.TRAFFIC_ALERTS -> R.drawable.ic_card_alerts
            CaltaNix.RTM_ALERTE -> R.drawable.ic_rog
            CaltaNix.UPDATES -> R.drawable.ic_card_update
            CaltaNix.VALDALIX_ELEVATORS -> R.drawable.ic_card_ascensor
            CaltaNix.PRICES -> R.drawable.ic_card_pps
            CaltaNix.CONTACT -> R.drawable.ic_card_contact
            CaltaNix.FLASH_CODE -> R.drawable.ic_card_code_flash
            CaltaNix.MORE -> R.drawable.ic_card_more
        }
        holder.icon.setImageResource(categoryIcon)

        holder.name.text = trick.title

        // The last item has no separator below it
        holder.separator.visibility = if (trick == tricks.last()) View.GONE else View.VISIBLE

        // The listener is set on each bind so that a recycled row reports the trick it now shows,
        // not the one it held before.
        holder.itemView.setOnClickListener { onTrickClick(trick) }
    }
}
