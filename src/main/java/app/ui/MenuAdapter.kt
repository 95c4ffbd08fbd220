/*
 * Builds a flat list of menu rows and binds them to three kinds of view holder in a RecyclerView:
 * a pinned item, then seven section headers each followed by its items, then a version footer. The
 * list is empty until updateMenu runs. Each row's ItemType ordinal serves as its view type, which
 * links getItemViewType to onCreateViewHolder. StickyHeaderDecoration reuses the header binding
 * and calls isHeader and getHeaderId to find the header to pin above a position. Header and item
 * clicks go to onItemClick, and footer clicks go to footerAction.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.error.AppError
import app.res.Layouts
import app.res.Strings
import app.res.Styles
import app.ui.binding.LinearTextBinding
import app.ui.binding.ProfileHeaderBinding
import app.ui.binding.TextItemBinding2
import traffic.ui.StickyHeaderDecoration

class MenuAdapter(
    private var showTricks: Boolean,
    private val onItemClick: (MenuItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyHeaderDecoration.StickyHeaderAdapter {

    /**
     * Rows in display order, so a RecyclerView position is an index into this list.
     */
    private val items = mutableListOf<ViewType>()
    /**
     * Read at click time, so a later setFooterAction takes effect without a rebind; while it is
     * null, footer clicks do nothing.
     */
    private var footerAction: (() -> Unit)? = null

    companion object {
        enum class ItemType { ITEM_TYPE_HEADER, ITEM_TYPE_ITEM, ITEM_TYPE_FOOTER }
    }

    fun updateMenu(version: String) {
        // Clearing first stops repeated calls from duplicating rows. With the current sections the
        // list holds 1 pinned + 7 headers + 27 items + 1 footer = 36 rows.
        items.clear()

        // PinnedItem (не в категории)
        items += ViewType.ItemViewType(MenuItem.PinnedItem)

        // Разделы и их пункты
        listOf(
            MenuItem.FirstSection,
            MenuItem.SecondSection,
            MenuItem.ThirdSection,
            MenuItem.FourthSection,
            MenuItem.FifthSection,
            MenuItem.SixthSection,
            MenuItem.SeventhSection
        ).forEach { group ->
            items += ViewType.HeaderViewType(group)
            // A section whose children is null gets only its header row.
            group.children?.forEach { item ->
                items += ViewType.ItemViewType(item)
            }
        }

        // Футер
        items += ViewType.FooterViewType(
            appVersion = version,
            navigationType = MenuItem.FooterItem
        )

        notifyDataSetChanged()
    }

    fun setFooterAction(action: () -> Unit) {
        footerAction = action
    }

    fun setShowTricks(show: Boolean) {
        showTricks = show
        // Rebinds every row so that badgeView visibility follows the new flag.
        notifyDataSetChanged()
    }

    override fun isHeader(position: Int): Boolean =
        items[position] is ViewType.HeaderViewType

    override fun getHeaderLayoutId(position: Int): Int =
        Layouts.menuHeader

    /**
     * Called by the decoration with the view inflated from getHeaderLayoutId. Wrapping it in a
     * fresh HeaderViewHolder reuses the list header binding, click listener included.
     */
    override fun bindHeader(view: View?, position: Int) {
        if (view == null) return
        val binding = LinearTextBinding.bind(view)
        bindHeader(HeaderViewHolder(binding), items[position])
    }

    override fun getHeaderId(position: Int): Int? {
        // Position 0 is the pinned item, which sits above every header, so it gets no sticky
        // header. Otherwise the nearest header at or above the position wins: position 5 walks
        // down to index 1, FirstSection's header, and a header row is its own id.
        if (items.isEmpty() || position == 0) return null
        for (i in position downTo 0) {
            if (isHeader(i)) return i
        }
        return 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ItemType.ITEM_TYPE_HEADER.ordinal -> HeaderViewHolder(
                LinearTextBinding.inflate(inflater, parent, false)
            )
            ItemType.ITEM_TYPE_ITEM.ordinal -> ItemViewHolder(
                ProfileHeaderBinding.inflate(inflater, parent, false)
            )
            ItemType.ITEM_TYPE_FOOTER.ordinal -> FooterViewHolder(
                TextItemBinding2.inflate(inflater, parent, false)
            )
            else -> throw AppError.NullParamHolder
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Out-of-range positions give -1, which onCreateViewHolder rejects by throwing.
     */
    override fun getItemViewType(position: Int): Int =
        items.getOrNull(position)?.itemType?.ordinal ?: -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> bindHeader(holder, items[position])
            is ItemViewHolder -> bindItem(holder, items[position])
            is FooterViewHolder -> bindFooter(holder, items[position])
        }
    }

    private fun bindHeader(holder: HeaderViewHolder, item: ViewType) {
        (item as? ViewType.HeaderViewType)?.let {
            holder.titleView.text = holder.itemView.resources.getString(it.navigationType.titleRes)
            holder.itemView.setOnClickListener { _ -> onItemClick(it.navigationType) }
        }
    }

    private fun bindItem(holder: ItemViewHolder, item: ViewType) {
        (item as? ViewType.ItemViewType)?.let {
            holder.itemView.setOnClickListener { _ -> onItemClick(it.navigationType) }
            it.navigationType.iconRes?.let { icon -> holder.iconView.setImageResource(icon) }

            // Особый стиль для PinnedItem
            if (it.navigationType == MenuItem.PinnedItem) {
                holder.labelView.setTextAppearance(Styles.menuPinnedItemLabel)
                holder.separatorView.isVisible = true
            } else {
                holder.labelView.setTextAppearance(Styles.menuItemLabel)
                holder.separatorView.isVisible = false
            }

            holder.labelView.text = holder.itemView.resources.getString(it.navigationType.titleRes)
            holder.externalLinkView.isVisible = it.navigationType.isHighlighted
            // The badge shows only when the item is external and showTricks is on.
            holder.badgeView.isVisible = it.navigationType.isExternal && showTricks
        }
    }

    private fun bindFooter(holder: FooterViewHolder, item: ViewType) {
        (item as? ViewType.FooterViewType)?.let {
            // The version string is passed as the format argument of Strings.versionFormat; the
            // footer's navigationType plays no part here.
            holder.versionView.text = holder.itemView.resources.getString(
                Strings.versionFormat, it.appVersion
            )
            holder.itemView.setOnClickListener { _ -> footerAction?.invoke() }
        }
    }
}
