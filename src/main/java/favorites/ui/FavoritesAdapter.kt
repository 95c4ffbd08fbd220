/*
 * Shows favorites as a list of sections, each holding a nested list: for STATION favorites there
 * is one section per line network, otherwise a single section holds everything. The order of the
 * network sections is kept as a JSON string list in the given SharedPreferences, and on first use
 * it is built from the favorites' own order. Each bind creates a nested adapter and an
 * ItemTouchHelper for drag-reordering inside that section, and reports new orders through
 * onOrderChange. Removing a station favorite drops any sections it leaves empty from the saved
 * order.
 */
package favorites.ui

import android.content.SharedPreferences
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoritePlaceViewHolder
import app.favorites.ScheduleSectionViewHolder
import app.res.DimenIds
import app.ui.binding.ScheduleSectionBinding
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dalsanex.rtm.domain.model.favorite.FavoriteScheduleVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.favorite.FavoriteVo
import traffic.ui.DividerDecoration
import traffic.ui.ViewUtils
import viewmodel.TrafficViewModel

class FavoritesAdapter(
        private val sectionOrderSharedPreferences: SharedPreferences,
        private val onOrderChange: (ArrayList<FavoriteVo>) -> Unit,
        private val onSectionDrag: (RecyclerView.ViewHolder) -> Unit,
        private val onFavoriteRemoveClick: (FavoriteVo) -> Unit,
        private val trafficSingleton: TrafficViewModel,
        private val favoriteType: FavoriteType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Unsectioned favorites, replaced by setFavorites; for the STATION type every element must be
     * a FavoriteScheduleVo, because grouping casts each one.
     */
    private val favorites = ArrayList<FavoriteVo>()
    private val gson = GsonBuilder().create()
    private var sectionOrder = ArrayList<String>()

    /**
     * The subclass captures ArrayList<String> as a generic type so Gson can deserialize the stored
     * JSON into a list of strings.
     */
    private class SectionOrderTypeToken : TypeToken<ArrayList<String>>() {}

    /**
     * Returns the saved order when it is non-empty; otherwise it sorts favorites by order and
     * groups them by lineNetwork, keeping first-appearance order, then saves that order. E.g.
     * orders 2 (network B), 1 (A) and 3 (B) give [A, B]. With no favorites an empty list is saved
     * and returned.
     */
    private fun getOrderedSectionNames(): ArrayList<String> {
        if (getSavedSectionOrder().isNotEmpty())
            return getSavedSectionOrder()

        val orderedFavorites = favorites.sortedWith { f1, f2 ->
            compareValues(f1.order, f2.order)
        }
        val categories = orderedFavorites.groupByTo(LinkedHashMap(),{
            (it as FavoriteScheduleVo).lineNetwork
        })

        // Initialize default network ordering from the grouped categories
        saveSectionOrder(ArrayList(categories.keys))
        return getSavedSectionOrder()
    }

    /**
     * A missing key gives an empty list, and a stored empty array also reads as empty, which makes
     * getOrderedSectionNames rebuild the order.
     */
    private fun getSavedSectionOrder(): ArrayList<String> {
        val json = sectionOrderSharedPreferences.getString(SECTION_ORDER_KEY, null)
        val sortedCategories: ArrayList<String>? = json?.let { gson.fromJson(it, SectionOrderTypeToken().type) }
        return (sortedCategories ?: ArrayList()).also { sectionOrder = it }
    }

    private fun saveSectionOrder(sortedCategories: ArrayList<String>) {
        // apply() writes to disk later, but the in-memory preferences change at once, so an
        // immediate read sees the new order.
        sectionOrderSharedPreferences.edit().putString(SECTION_ORDER_KEY, gson.toJson(sortedCategories)).apply()
        sectionOrder = sortedCategories
    }

    private fun createItemTouchHelper(): ItemTouchHelper {

        // Only up and down drags are handled; the swipe directions are 0, so no swipe is ever
        // reported.
        val callback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Section and place holders get no movement flags; any other holder type gets the
                // up and down flags from the constructor.
                return if (viewHolder.javaClass == ScheduleSectionViewHolder::class.java ||
                        viewHolder.javaClass == FavoritePlaceViewHolder::class.java) {
                    0
                } else {
                    super.getMovementFlags(recyclerView, viewHolder)
                }
            }

            override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return current.javaClass == target.javaClass
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.elevation = 0F
            }

            // Dragging starts only through startDrag from the nested adapter's onFavoriteDrag
            // callback, never through a long press.
            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                viewHolder.itemView.apply {
                    // Raises the item while it is actively dragged; clearView sets the elevation
                    // back to 0 when the gesture ends.
                    elevation = if (isCurrentlyActive) resources.getDimension(DimenIds.drag_elevation) else 0F
                }
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // Casts to the nested adapter class of the same simple name in app.favorites, not
                // to this class, so the attached list must use that adapter.
                val adapter = recyclerView.adapter as app.favorites.FavoritesAdapter
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition

                if (viewHolder.javaClass != target.javaClass)
                    return false

                // The nested list is reordered first, then the move is animated, and the full new
                // order goes to onOrderChange.
                adapter.moveItem(from, to)
                adapter.notifyItemMoved(from, to)
                onOrderChange(adapter.getItems())
                return true
            }
        }

        return ItemTouchHelper(callback)
    }

    private fun bindStationSection(holder: ScheduleSectionViewHolder, position: Int) {

        val itemTouchHelper = createItemTouchHelper()
        val sectionFavorites: Collection<FavoriteVo>

        if (favoriteType == FavoriteType.STATION) {
            // The position indexes the ordered network names, the same list that getItemCount
            // counts.
            val currentSection = getOrderedSectionNames()[position]
            holder.apply {
                // The drag handle shows only when there are at least two sections to reorder.
                dragHandle.visibility = if (getOrderedSectionNames().size > 1) View.VISIBLE else View.GONE
                sectionNameView.text = currentSection
            }
            sectionFavorites = favorites.filter { (it as FavoriteScheduleVo).lineNetwork == currentSection }
        } else {
            ViewUtils.hide(holder.sectionNameView)
            ViewUtils.hide(holder.dragHandle)
            sectionFavorites = favorites
        }

        itemTouchHelper.attachToRecyclerView(holder.favoriteRecycler)

        holder.favoriteRecycler.apply {
            // The adapter is set on every bind, so it is null only on this list's first bind.
            if (adapter == null) addItemDecoration(DividerDecoration(context))
            // The nested adapter gets a copy of the section's favorites, so moves inside it do not
            // reorder the favorites list here.
            adapter = app.favorites.FavoritesAdapter(ArrayList(sectionFavorites),
                    onFavoriteDrag = {
                        itemTouchHelper.startDrag(it)
                    },
                    onFavoriteRemoveClick = {
                        onFavoriteRemoveClick.invoke(it)
                        if (favoriteType == FavoriteType.STATION) {
                            // The outer remove callback has already run; this only updates the
                            // local list so the sections can be pruned.
                            favorites.remove(it)
                            pruneEmptySections()
                        }
                    }, trafficSingleton = trafficSingleton
            )
        }
    }

    private fun pruneEmptySections() {
       // Removes from the saved order each name that no longer has a favorite; e.g. deleting the
       // last favorite of B turns [A, B] into [A]. An order left empty is rebuilt on the next
       // read.
       getOrderedSectionNames().forEach { name ->
           // Actually delete the section if all favorites were removed
           if (favorites.groupBy {
                   (it as FavoriteScheduleVo).lineNetwork}[name].isNullOrEmpty()) {
               saveSectionOrder(ArrayList(getSavedSectionOrder().filterNot { it == name }))
           }
       }
        // Full refresh, since the number of sections may have changed.
        notifyDataSetChanged()
    }

    /*
     * Adapter affair
     */

    companion object {
        private const val SECTION_ORDER_KEY = "favoriteSectionOrder"
    }

    /**
     * Moves a section name in the persisted order; e.g. moving from 0 to 2 on [A, B, C] gives [B,
     * C, A]. The order is saved but the adapter is not notified.
     */
    fun moveSection(from: Int, to: Int) {
        val categories = getOrderedSectionNames()
        val removal = categories.removeAt(from)
        categories.add(to, removal)
        saveSectionOrder(categories)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ScheduleSectionViewHolder(ScheduleSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    {
                        onSectionDrag.invoke(it)
                    })

    fun setFavorites(list: List<FavoriteVo>) {
        favorites.clear()
        favorites.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int =
            if (favoriteType == FavoriteType.STATION)
                getOrderedSectionNames().size
            else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ScheduleSectionViewHolder
        // instances.
        bindStationSection(holder as ScheduleSectionViewHolder, position)
    }
}
