/*
 * Shows a price list in a RecyclerView by flattening top-level prices into rows of section
 * headers, nested groups and products. setTariffs stores the prices, and each getItemCount call
 * rebuilds rows from them. getItemViewType, binding, click handling and divider choice all read
 * rows as it was last built. Each row keeps the index of its top-level entry and, inside a group,
 * the child's index, so the PriceVo is looked up again on each use. Taps are mapped back to the
 * group or product and sent to the constructor callbacks.
 */
package ui.pricelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CapsHeaderBinding
import app.ui.binding.ImageTextItemBinding
import app.ui.binding.ImageTwoTextBinding

import com.dalsanex.rtm.domain.model.priceList.PriceGroupVo
import com.dalsanex.rtm.domain.model.priceList.PriceProductVo
import com.dalsanex.rtm.domain.model.priceList.PriceVo

import app.error.AppError

import traffic.ui.DividerDecoration

import ui.pricelist.PriceListAdapter.Companion.ViewType.ITEM_TYPE_GROUP
import ui.pricelist.PriceListAdapter.Companion.ViewType.ITEM_TYPE_PRODUCT
import ui.pricelist.PriceListAdapter.Companion.ViewType.ITEM_TYPE_SECTION

class PriceListAdapter(
    val onGroupClick: (PriceGroupVo) -> Unit,
    onInfoClick: (PriceProductVo) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), DividerDecoration.DividerListener {

    /**
     * Top-level entries as given to setTariffs; rows point into this list by index.
     */
    private val tariffs = ArrayList<PriceVo>()
    /**
     * Cleared and refilled on every getItemCount call, so rows never pile up across calls.
     */
    val rows = ArrayList<ListItem>()

    companion object {
        enum class ViewType {
            ITEM_TYPE_SECTION, ITEM_TYPE_GROUP, ITEM_TYPE_PRODUCT
        }
    }

    /**
     * Maps a tapped group row back to its nested group. A position with no row, such as -1 from an
     * unbound holder, is ignored.
     */
    private val groupClickListener: (Int) -> Unit = groupClick@{ position ->
        val item = rows.getOrNull(position) ?: return@groupClick
        val group = tariffs[item.firstIndex] as PriceGroupVo
        val child = group.products[item.secondIndex] as PriceGroupVo
        onGroupClick(child)
    }

    private val productClickListener: (Int) -> Unit = productClick@{ position ->
        val item = rows.getOrNull(position) ?: return@productClick
        // A top-level product is used directly, so its secondIndex of -1 is never read. A product
        // inside a group is looked up by secondIndex.
        val vo =  when(val x = tariffs[item.firstIndex]) {
            is PriceProductVo -> x
            is PriceGroupVo -> x.products[item.secondIndex] as PriceProductVo
            else -> throw AppError.NullParamHolder
        }
        onInfoClick(vo)
    }

    /**
     * viewType is a ViewType ordinal as returned by getItemViewType; any other value, including
     * -1, throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ProductViewHolder.viewType.ordinal)
            return ProductViewHolder(
                binding = ImageTwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onInfoClickInt = productClickListener
            )

        if (viewType == SectionViewHolder.viewType.ordinal)
            return SectionViewHolder(CapsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        if (viewType == GroupViewHolder.viewType.ordinal)
            return GroupViewHolder(
                binding = ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onGroupClickInt = groupClickListener
            )
        throw AppError.NullParamHolder
    }

    /**
     * The list is copied, so later changes to the caller's list don't reach the adapter. The full
     * refresh makes RecyclerView call getItemCount again, which rebuilds rows.
     */
    fun setTariffs(tariffs: List<PriceVo>) {
        this.tariffs.clear()
        this.tariffs.addAll(tariffs)
        notifyDataSetChanged()
    }

    // Выбираем расстановочник
    override fun getSectionType(position: Int): DividerDecoration.DividerStyle {

        // Example: rows [SECTION, PRODUCT, PRODUCT] give NONE at 0 (a header) and NORMAL at 1.
        // They give NONE at 2, because position 3 has no row and its type is -1.
        val currentType = getItemViewType(position)
        val nextType = getItemViewType(position + 1)

        val needToDivideCurrent = currentType == ITEM_TYPE_GROUP.ordinal
                || currentType == ITEM_TYPE_PRODUCT.ordinal

        val needToDivideNext = nextType == ITEM_TYPE_GROUP.ordinal
                || nextType == ITEM_TYPE_PRODUCT.ordinal

        return if (needToDivideCurrent && needToDivideNext) DividerDecoration.DividerStyle.NORMAL
        else DividerDecoration.DividerStyle.NONE

    }

    override fun getItemCount(): Int {
        // index counts every top-level entry, even one that adds no row, so firstIndex always
        // matches the position in tariffs. Example: [product A, group "Fruit" with [group H,
        // product P]] gives (PRODUCT,0,-1), (SECTION,1,0), (GROUP,1,0), (PRODUCT,1,1), for a count
        // of 4.
        var index = 0
        rows.clear()
        tariffs.forEach { price ->
            when (price) {
                is PriceProductVo -> rows.add(ListItem(ITEM_TYPE_PRODUCT, index, -1))
                is PriceGroupVo -> {
                    // A group with a null or blank name gets no header, but its children still get
                    // rows.
                    if (!price.name.isNullOrBlank())
                        rows.add(ListItem(ITEM_TYPE_SECTION, index, 0))

                    // Only one level is expanded: a nested group gets a single row, and its own
                    // products are not listed. Children that are neither groups nor products get
                    // no row.
                    price.products.forEachIndexed { secondIndex, vo ->
                        when(vo) {
                            is PriceGroupVo -> rows.add(ListItem(ITEM_TYPE_GROUP, index, secondIndex))
                            is PriceProductVo -> rows.add(ListItem(ITEM_TYPE_PRODUCT, index, secondIndex))
                        }
                    }
                }
            }
            index++
        }
        return rows.size
    }

    /**
     * Positions outside rows give -1, which getSectionType treats as no divider.
     */
    override fun getItemViewType(position: Int) = rows.getOrNull(position)?.viewType?.ordinal ?: -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = rows[position]

        if (holder is SectionViewHolder) {
            bindSection(holder, item)
        } else if (holder is GroupViewHolder) {
            bindGroup(holder, item)
        } else if (holder is ProductViewHolder) {
            bindProduct(holder, item)
        }

    }

    private fun bindGroup(holder: GroupViewHolder, item: ListItem) {
        val group = tariffs[item.firstIndex] as PriceGroupVo
        val child = group.products[item.secondIndex] as PriceGroupVo
        holder.nameView.text = child.name
    }

    private fun bindProduct(holder: ProductViewHolder, item: ListItem) {
        val parentName: String?
        val vo = when(val x = tariffs[item.firstIndex]) {
            is PriceProductVo -> { parentName = null; x }
            is PriceGroupVo -> {
                parentName = x.name
                x.products[item.secondIndex] as PriceProductVo
            }
            else -> throw AppError.NullParamHolder
        }

        // The info icon is the only clickable part of a product row, and it is shown only when
        // conditionsRevues is non-empty.
        if (!vo.conditionsRevues.isNullOrEmpty())
            holder.infoIcon.visibility = View.VISIBLE
        else holder.infoIcon.visibility = View.GONE

        // A product whose produits equals its enclosing group's name shows statut instead, as long
        // as statut is non-empty.
        holder.nameView.text = if (parentName == vo.produits) {
            if (!vo.statut.isNullOrEmpty()) vo.statut
            else vo.produits
        } else vo.produits

        // Commas become dots before parsing, e.g. "3,5" → 3.5 → "3.50€", with the decimal mark
        // taken from the default locale. A null or empty prix shows empty text, and text that is
        // still not a number makes toFloat throw.
        holder.priceView.text = vo.prix?.let { price ->
            if (price.isEmpty()) ""
            else "%.2f€".format(price.replace(",", ".").toFloat())
        } ?: ""
    }

    private fun bindSection(holder: SectionViewHolder, item: ListItem) {
        // Section rows carry only the top-level group index; secondIndex is not used here.
        val group = tariffs[item.firstIndex] as PriceGroupVo
        holder.titleView.text = group.name
    }
}
