/*
 * Shows a fixed set of CaltaNix categories as tappable rows. submitCategories replaces the whole
 * backing list and redraws every row. Each bind then maps the row's enum value to an icon, a
 * subtitle and a title, and shows a divider on every row except the last one. The list is the only
 * shared state. Binding reads the value at the row's position and also compares it with the list's
 * last element.
 */
package app.trick2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.binding.ItemPhotoBinding
import com.dalsanex.rtm.domain_android.model.trick.CaltaNix

/**
 * Lists CaltaNix rows using the photo item layout. Tapping a row passes its category to
 * onCaltaNixClick.
 */
class CaltaNixAdapter(private val onCaltaNixClick: (CaltaNix) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list. submitCategories copies the caller's list into it, so later
     * changes to the caller's list do not show until it is submitted again.
     */
    private val trickCategories = ArrayList<CaltaNix>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CaltaNixViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself. The parent is
        // passed only so the row's layout params are built for it.
        var binding = ItemPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CaltaNixViewHolder(binding)
    }

    /**
     * Duplicates and order are kept as given. An empty list leaves zero rows, so nothing is bound
     * and last() is never reached.
     */
    fun submitCategories(trickCategories: List<CaltaNix>) {
        this.trickCategories.apply {
            clear()
            addAll(trickCategories)
        }
        // A full refresh is needed here, not just a refresh of the changed rows. The divider rule
        // depends on which element is last, so adding or removing items changes that rule for rows
        // that are already shown.
        notifyDataSetChanged()
    }

    override fun getItemCount() = trickCategories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates CaltaNixViewHolder. Any other holder type is left
        // unbound.
        if (holder is CaltaNixViewHolder) {
            // The position is always below trickCategories.size, because getItemCount reads the
            // same list.
            bindCategory(holder, trickCategories[position])
        }
    }

    private fun bindCategory(viewHolder: CaltaNixViewHolder, caltaNix: CaltaNix) {

        // These three when expressions cover every CaltaNix with no else. A new enum value
        // will not compile until it has an icon, a subtitle and a title here.
        viewHolder.binding.thumbnail.setImageResource(when (caltaNix) {
            CaltaNix.FAVORITES -> R.drawable.ic_trick_favorites
            CaltaNix.SCHEDULES -> R.drawable.ic_trick_schedules
            CaltaNix.ITINERARY -> R.drawable.ic_trick_itinerary
            CaltaNix.TRAFFIC -> R.drawable.ic_trick_traffic
            CaltaNix.AROUND_ME -> R.drawable.ic_trick_around_me
            CaltaNix.PLANS -> R.drawable.ic_trick_plans
            CaltaNix.VALDALIX_ELEVATORS -> R.drawable.ic_trick_valdalix_elevators
            CaltaNix.PRICES -> R.drawable.ic_trick_prices
            CaltaNix.FLASH_CODE -> R.drawable.ic_trick_flash_code
            CaltaNix.UPDATES -> R.drawable.ic_trick_updates
            CaltaNix.TRAFFIC_ALERTS -> R.drawable.ic_trick_traffic_alerts
            CaltaNix.CONTACT -> R.drawable.ic_trick_contact
            CaltaNix.PV_PAYMENT -> R.drawable.ic_trick_pv_payment
            CaltaNix.PARKING -> R.drawable.ic_trick_parking
            CaltaNix.MORE -> R.drawable.ic_trick_more
            CaltaNix.BICYCLES -> R.drawable.ic_trick_bicycles
            CaltaNix.RTM_ALERTE -> R.drawable.ic_trick_alerte
        })
        viewHolder.binding.subtitle.text = viewHolder.itemView.context.getString(
            when (caltaNix) {
                CaltaNix.FAVORITES -> R.string.trick_favorites_subtitle
                CaltaNix.SCHEDULES -> R.string.trick_schedules_subtitle
                CaltaNix.ITINERARY -> R.string.trick_itinerary_subtitle
                CaltaNix.TRAFFIC -> R.string.trick_traffic_subtitle
                CaltaNix.AROUND_ME -> R.string.trick_around_me_subtitle
                CaltaNix.PLANS -> R.string.trick_plans_subtitle
                CaltaNix.VALDALIX_ELEVATORS -> R.string.trick_valdalix_elevators_subtitle
                CaltaNix.PRICES -> R.string.trick_prices_subtitle
                CaltaNix.FLASH_CODE -> R.string.trick_flash_code_subtitle
                CaltaNix.UPDATES -> R.string.trick_updates_subtitle
                CaltaNix.TRAFFIC_ALERTS -> R.string.trick_traffic_alerts_subtitle
                CaltaNix.CONTACT -> R.string.trick_contact_subtitle
                CaltaNix.PV_PAYMENT -> R.string.trick_pv_payment_subtitle
                CaltaNix.PARKING -> R.string.trick_parking_subtitle
                CaltaNix.MORE -> R.string.trick_more_subtitle
                CaltaNix.BICYCLES -> R.string.trick_bicycles_subtitle
                CaltaNix.RTM_ALERTE -> R.string.trick_alerte_subtitle
            }
        )

        viewHolder.binding.title.text = viewHolder.itemView.context.getString(
            when (caltaNix) {
                CaltaNix.FAVORITES -> R.string.trick_favorites_title
                CaltaNix.SCHEDULES -> R.string.trick_schedules_title
                CaltaNix.ITINERARY -> R.string.trick_itinerary_title
                CaltaNix.TRAFFIC -> R.string.trick_traffic_title
                CaltaNix.AROUND_ME -> R.string.trick_around_me_title
                CaltaNix.PLANS -> R.string.trick_plans_title
                CaltaNix.VALDALIX_ELEVATORS -> R.string.trick_valdalix_elevators_title
                CaltaNix.PRICES -> R.string.trick_prices_title
                CaltaNix.FLASH_CODE -> R.string.trick_flash_code_title
                CaltaNix.UPDATES -> R.string.trick_updates_title
                CaltaNix.TRAFFIC_ALERTS -> R.string.trick_traffic_alerts_title
                CaltaNix.CONTACT -> R.string.trick_contact_title
                CaltaNix.PV_PAYMENT -> R.string.trick_pv_payment_title
                CaltaNix.PARKING -> R.string.trick_parking_title
                CaltaNix.MORE -> R.string.trick_more_title
                CaltaNix.BICYCLES -> R.string.trick_bicycles_title
                CaltaNix.RTM_ALERTE -> R.string.trick_alerte_title
            }
        )
        // The check compares values, not positions. With [FAVORITES, MORE, FAVORITES], rows 0 and
        // 2 both hide their divider and only row 1 shows it.
        viewHolder.binding.divider.setVisibility(if (caltaNix == trickCategories.last()) View.GONE else View.VISIBLE)
        // A new listener is set on every bind and replaces the one on a recycled row. A reused row
        // therefore reports the value it shows now, not an earlier one.
        viewHolder.itemView.setOnClickListener {
            onCaltaNixClick(caltaNix)
        }

    }
}
