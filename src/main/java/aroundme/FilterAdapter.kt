/*
 * Shows a list of transport filter choices and reports the chosen FilterType through
 * onFilterClickListener. When there are more than MINIMUM_FILTER_COUNT filters, position 10 holds
 * an expand/collapse button, and the filters after it sit one position later than their key. The
 * expanded flag is shared state: the button holder flips it, and getItemCount and bindMoreButton
 * read it. Any click on the button redraws the whole list, so the item count and the button icon
 * change together.
 */
package aroundme

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.filter.holder.FilterChoiceSecondViewHolder
import app.filter.holder.FilterChoiceViewHolder
import app.res.ResourceIds
import app.res.ResourceIdsDelta
import app.ui.binding.IconLabelBinding
import app.ui.binding.ImageViewBinding
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import traffic.ui.hide
import traffic.ui.show

class FilterAdapter(
    private val onFilterClickListener: (type: FilterType) -> Unit,
    filters: SparseArray<FilterType>? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts collapsed. It only affects lists with more than MINIMUM_FILTER_COUNT filters, because
     * shorter lists never show the button.
     */
    private var expanded = false
    companion object {
        // Number of filters shown while the list is collapsed
        private const val MINIMUM_FILTER_COUNT: Int = 10
    }

    /**
     * Lookups use the adapter position (less one past the button) as the SparseArray key, so keys
     * must run 0..n-1 with no gaps. The default list uses keys 0..9.
     */
    private val filters: SparseArray<out FilterType> = filters ?: SparseArray<FilterType>().apply {
        this.append(0, FilterType.SUBWAY)
        this.append(1, FilterType.TRAMWAY)
        this.append(2, FilterType.BUS)
        this.append(3, FilterType.PARKING)
        this.append(4, FilterType.BICYCLE)
        this.append(5, FilterType.DRAVETOR)
        this.append(6, FilterType.LECAR)
        this.append(7, FilterType.SELLER)
        this.append(8, FilterType.SCOOTER)
        this.append(9, FilterType.SEA_SHUTTLE)
    }

    /** The filter shown at an adapter position, past the button at MINIMUM_FILTER_COUNT. */
    private fun filterAt(position: Int) =
        filters[if (position > MINIMUM_FILTER_COUNT) position - 1 else position]

    /**
     * Runs again after each toggle because of notifyDataSetChanged, so the icon always matches the
     * current state: collapse while expanded, expand while collapsed.
     */
    private fun bindMoreButton(holder: FilterChoiceViewHolder) {
        val image = when (expanded) {
            true -> ResourceIds.iconCollapse
            else -> ResourceIds.iconExpand
        }

        holder.binding.imageView.setImageResource(image)
    }

    private fun bindFilterItem(holder: FilterChoiceSecondViewHolder, position: Int) {
        // This is null when the SparseArray has no entry for the mapped key, for example after a
        // gap in the keys. A null filter falls to the else branches below, which give the fallback
        // icon and a hidden label.
        val filter =  filterAt(position)

        val icon = when(filter) {
            FilterType.SUBWAY -> ResourceIds.iconSubway
            FilterType.TRAMWAY -> ResourceIds.iconTramway
            FilterType.BUS -> ResourceIds.iconBus
            FilterType.PARKING -> ResourceIds.iconParking
            FilterType.BICYCLE -> ResourceIds.iconBicycle
            FilterType.DRAVETOR -> ResourceIds.iconDravetor
            FilterType.LECAR -> ResourceIds.iconLecar
            FilterType.SELLER -> ResourceIds.iconSeller
            FilterType.SCOOTER -> ResourceIds.iconScooter
            FilterType.SEA_SHUTTLE -> ResourceIds.iconSeaShuttle
            else -> ResourceIds.iconFilterFallback
        }

        // A FilterType not listed here gets no label resource. The label view is then hidden, not
        // left showing text from a recycled row.
        val label = when (filter) {
             FilterType.SUBWAY -> ResourceIdsDelta.labelSubway
             FilterType.TRAMWAY -> ResourceIdsDelta.labelTramway
             FilterType.BUS -> ResourceIdsDelta.labelBus
             FilterType.PARKING -> ResourceIdsDelta.labelParking
             FilterType.BICYCLE -> ResourceIdsDelta.labelBicycle
             FilterType.DRAVETOR -> ResourceIdsDelta.labelDravetor
             FilterType.LECAR -> ResourceIdsDelta.labelLecar
             FilterType.SELLER -> ResourceIdsDelta.labelSeller
             FilterType.SCOOTER -> ResourceIdsDelta.labelScooter
             FilterType.SEA_SHUTTLE -> ResourceIdsDelta.labelSeaShuttle
            else -> null
        }

        holder.binding.iconImage.setImageResource(icon)

        val labelView = holder.binding.labelText

        // Rows are recycled, so both branches must set visibility. Otherwise a hidden label could
        // stay hidden on a row that has one.
        if (label != null) {
            labelView.text = holder.itemView.context.getString(label)

            labelView.show()
        } else {
            labelView.hide()

        }
    }

    /**
     * viewType comes from getItemViewType: 0 is a filter row and any other value is the expand
     * button.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> {
                FilterChoiceSecondViewHolder(
                    binding = IconLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onFilterClickListener = { position ->
                        filterAt(position)?.let(onFilterClickListener)
                    },
                )
            }

            else -> {
                // Toggling changes the item count (for example 11 to 15 with 14 filters) as well
                // as the button icon, so the whole set is refreshed instead of notifying a single
                // item.
                FilterChoiceViewHolder(
                    binding = ImageViewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onFilterClickListener = {
                        expanded = !expanded

                        notifyDataSetChanged()
                    },
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // With the default 10 filters this is 10 in both states. With 14 filters it is 11 when
        // collapsed and 15 when expanded, counting the button.
        return if (this.filters.size() <= MINIMUM_FILTER_COUNT) {
            this.filters.size()
        } else if (this.expanded) {
            this.filters.size() + 1
        } else {
            MINIMUM_FILTER_COUNT + 1
        }

    }

    /**
     * Position 10 is always typed as the button. It only exists when there are more than 10
     * filters, since shorter lists have at most 10 items. With 14 filters, positions 0–9 show keys
     * 0–9, 10 is the button, and 11–14 show keys 10–13.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == MINIMUM_FILTER_COUNT) {
            1
        } else {
            0
        }
    }

    /**
     * Dispatches on the holder class that onCreateViewHolder built for the view type. A holder of
     * any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FilterChoiceSecondViewHolder) {
            bindFilterItem(holder, position)
        } else if (holder is FilterChoiceViewHolder) {
            bindMoreButton(holder)
        }
    }
}
