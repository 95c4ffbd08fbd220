/*
 * Turns the user's favorites into RecyclerView rows whose layout depends on favoriteType. Station
 * schedules are grouped under line-network headers, parkings form a flat list, and any other type
 * gets one row that hosts a nested places list. getItemCount rebuilds viewTypes, a map from
 * position to a view type plus an index, and getItemViewType, onBindViewHolder and favoriteAt read
 * it. They therefore depend on that map having been rebuilt after the last data change. The order
 * of line-network sections is stored as JSON in SharedPreferences and reconciled whenever schedule
 * favorites are replaced.
 */
package app.ui.favorite

import android.content.SharedPreferences
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailsBinding
import app.ui.binding.IconTextBinding3
import app.ui.binding.ImageTextCardBinding
import app.ui.binding.RecyclerListBinding2
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dalsanex.rtm.domain.model.favorite.FavoriteParkingVo
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteScheduleVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.favorite.FavoriteVo
import com.dalsanex.rtm.domain_android.model.passage.PassageWithLineVo
import com.dalsanex.rtm.domain_android.model.stationdetailscourse.PassageCourseVo
import favoriteplaces.FavoritePlaceAdapter
import favoriteplaces.FavoritePlaceSpacingDecoration
import traffic.ui.DividerDecoration
import traffic.ui.DividerDecoration.DividerStyle
import traffic.ui.TrafficAdapter
import traffic.ui.ViewUtils
import ui.viewholder.ItineraryFavoritePlacesViewHolder
import ui.viewholder.ItineraryViewHolder
import ui.viewholder.ParkingViewHolder
import ui.viewholder.ScheduleViewHolder
import viewmodel.TrafficViewModel
import app.util.UiUtils

/**
 * Data arrives only through updateFavorites and updatePassages, and each one ends with
 * notifyDataSetChanged. The favoriteType given here decides both the cast applied to incoming
 * favorites and the row layout.
 */
class FavoritesAdapter(
    private val sectionOrderSharedPreferences: SharedPreferences,
    private val onFavoriteClick: (FavoriteVo) -> Unit,
    onAddFavoriteClick: (FavoritePlaceVo.FavoritePlaceType) -> Unit,
    private val trafficSingleton: TrafficViewModel,
    private val favoriteType: FavoriteType
) : TrafficAdapter<RecyclerView.ViewHolder>(), DividerDecoration.DividerListener {

    /**
     * One nested adapter is shared by every nested list row and is fed directly by
     * setPlaceFavorites instead of through the favorites field.
     */
    private val placesAdapter = FavoritePlaceAdapter(onFavoriteClick, onAddFavoriteClick)

    private val gson = GsonBuilder().create()

    /**
     * Mirror of the last section order read from or written to the preferences.
     */
    private var sectionOrder = arrayListOf<String>()
    /**
     * Backing list for schedule and parking rows. Row indexes in viewTypes point into it, so
     * changing it must be followed by a rebuild through getItemCount.
     */
    private val favorites = ArrayList<FavoriteVo>()
    /**
     * Keyed by the favorite itself, so lookups depend on FavoriteScheduleVo equality and hashing.
     */
    private val passagesBySchedule = HashMap<FavoriteScheduleVo, PassageWithLineVo>()
    /**
     * Each entry pairs a view type with an index. The index is a section-order position for
     * headers, a favorites position for favorite rows, and 0 for the nested list row.
     */
    private val viewTypes = SparseArray<SectionItem>()

    private companion object {
        const val KEY_SECTION_ORDER_JSON = "favoriteSectionOrder"
    }

    /**
     * SparseArray.get returns null for an unregistered key, so this expects a position that the
     * last getItemCount registered as a favorite row.
     */
    private fun favoriteAt(position: Int): FavoriteVo {
        val index = viewTypes.get(position).index
        return favorites[index]
    }

    /**
     * A missing key, or JSON that Gson parses as null, yields an empty list, and that result also
     * overwrites the cached sectionOrder.
     */
    private fun loadSectionOrder(): ArrayList<String> {
        val json = sectionOrderSharedPreferences.getString(KEY_SECTION_ORDER_JSON, null)
        val loaded = json?.let { gson.fromJson(it, SectionOrderTypeToken().type) as ArrayList<String>? }

        val order = loaded ?: arrayListOf()
        sectionOrder = order
        return order
    }

    /**
     * Uses the stored order when it has entries. Otherwise it sorts favorites by order, keeps each
     * line network at the place of its first favorite, saves the result and reads it back.
     * Example: favorites B(order 2), A(order 1), B(order 3) give [A, B]. With no favorites, an
     * empty order is saved and the derivation runs again on the next call.
     */
    private fun getSectionOrder(): ArrayList<String> {

        if (loadSectionOrder().isNotEmpty()) {
            return loadSectionOrder()
        } else {
            val favoritesSorted = favorites.sortedWith(OrderComparator())

            // LinkedHashMap keeps keys in first-insertion order, which turns the sorted favorites
            // into the section order. Only the keys are kept.
            val groupsList = LinkedHashMap<String, ArrayList<FavoriteVo>>()
            for (favorite in favoritesSorted) {
                // Requires favorites to hold schedules, as in STATION mode; any other favorite
                // class makes this cast throw.
                val key = (favorite as FavoriteScheduleVo).lineNetwork
                groupsList.getOrPut(key) { arrayListOf() }.add(favorite)
            }

            saveSectionOrder(ArrayList(groupsList.keys))
        }
        return loadSectionOrder()
    }

    /**
     * apply() writes to disk asynchronously, but SharedPreferences updates its in-memory values at
     * once, so an immediate loadSectionOrder already sees the new order.
     */
    private fun saveSectionOrder(order: ArrayList<String>) {
        sectionOrderSharedPreferences.edit().apply {
            putString(KEY_SECTION_ORDER_JSON, gson.toJson(order))
            apply()
        }
        this.sectionOrder = order
    }


    /**
     * Keys are appended contiguously from 0, so the size check alone proves the key exists. The -1
     * result lets getSectionType look one past the last row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= viewTypes.size() || position < 0) {
            return -1
        }
        return viewTypes.get(position).type
    }

    // View types: 1 nested places list, 2 section header, 3 station schedule, 33 parking
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 2, 3 and 33 builds the nested places list holder.
        return when (viewType) {
            3 -> {
                val binding = ImageTextCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The callback resolves the position it receives through favoriteAt at click time,
                // using whatever layout viewTypes holds then.
                ScheduleViewHolder(binding) { position ->
                    onFavoriteClick(favoriteAt(position))
                }
            }
            33 -> {
                val binding =
                    DetailsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ParkingViewHolder(binding, trafficSingleton) { position ->
                    onFavoriteClick(favoriteAt(position))
                }
            }
            2 -> {
                val binding = IconTextBinding3.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ItineraryViewHolder(binding)
            }
            else -> createNestedListHolder(parent)
        }
    }

    private fun createNestedListHolder(parent: ViewGroup): ItineraryFavoritePlacesViewHolder {
        val binding = RecyclerListBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItineraryFavoritePlacesViewHolder(binding)
    }

    /**
     * Recycled holders are bound again, so the spacing decoration is added only when none is
     * present. Nested scrolling is off so the inner list does not scroll on its own.
     */
    private fun setupNestedList(holder: ItineraryFavoritePlacesViewHolder) {
        holder.placesList.apply {
            setNestedScrollingEnabled(false)
            adapter = placesAdapter
            if (itemDecorationCount == 0) {
                addItemDecoration(FavoritePlaceSpacingDecoration())
            }
        }
        holder.itemView.setOnClickListener { }
    }

    /**
     * The binding is chosen by holder class. The meaning of sectionItem.index follows from that
     * choice: a favorites index for schedule and parking holders, a section-order index for
     * headers.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sectionItem = viewTypes.get(position)
            if (holder is ItineraryFavoritePlacesViewHolder) {
                this.setupNestedList(holder)
            }else if (holder is ScheduleViewHolder) {
                bindScheduleHolder(holder, (favorites[sectionItem.index] as FavoriteScheduleVo))
            } else if (holder is ParkingViewHolder) {
                bindParkingHolder(holder, (favorites[sectionItem.index] as FavoriteParkingVo))
            } else if (holder is ItineraryViewHolder) {
                // Reads the order from the same preferences source that appendScheduleSections
                // used to lay out the headers.
                bindSectionHeader(holder, getSectionOrder()[sectionItem.index])
            }
    }

    /**
     * RecyclerView calls this after notifyDataSetChanged, so the position map is rebuilt from
     * scratch each time. Example (STATION, order [A, B], two favorites on A and one on B): 0
     * header A, 1–2 schedules, 3 header B, 4 schedule, count 5.
     */
    override fun getItemCount(): Int {
        viewTypes.clear()

        when (favoriteType){
            FavoriteType.STATION -> {
                appendScheduleSections(getSectionOrder())
            }

            FavoriteType.PARKING ->{
                appendFavoriteItems(favorites)
            }
            else -> {
                // PLACE and any other type get exactly one row of type 1, even when there are no
                // places.
                viewTypes.append(0, SectionItem(1, 0))
            }
        }

        return viewTypes.size()
    }


    /**
     * Positions advance across headers and their schedules so the keys stay contiguous. A network
     * with no matching schedule still gets its header.
     */
    private fun appendScheduleSections(sectionOrder: ArrayList<String>): Int {
        var adapterPosition = 0

        val schedules = favorites.map {
            it as FavoriteScheduleVo
        }

        // Each section header is followed by the favorites of its line network
        for ((sectionIndex, lineNetwork) in sectionOrder.withIndex()) {

            viewTypes.append(
                adapterPosition,
                SectionItem(
                    2,
                    sectionIndex
                )
            )

            adapterPosition++

            val line = schedules.filter {
                it.lineNetwork == lineNetwork
            }

            val appendFavoriteItems = appendFavoriteItems(line, adapterPosition)
            adapterPosition += appendFavoriteItems

        }

        return favorites.size + sectionOrder.size

    }

    /**
     * Appends one row per favorite from startPosition and returns how many were added. The type is
     * 3 for STATION, 33 for PARKING, and 1 otherwise. The parameter shadows the field, which is
     * reached through this.favorites.
     */
    private fun appendFavoriteItems(favorites: List<FavoriteVo>, startPosition: Int = 0): Int {
        if (favorites.isEmpty()) {
            return 0
        }
        var viewType = 1
        if (favoriteType == FavoriteType.STATION) {
            viewType = 3
        }
        if (favoriteType == FavoriteType.PARKING) {
            viewType = 33
        }
        var adapterPosition = startPosition
        for (favorite in favorites) {
            // The stored index refers to the full field, not to the sublist. Equal favorites all
            // resolve to the first match, and one absent from the field gets -1.
            val favoriteIndex = this.favorites.indexOf(favorite)
            viewTypes.append(
                adapterPosition,
                SectionItem(
                    viewType,
                    favoriteIndex
                )
            )
            adapterPosition++
        }
        return adapterPosition - startPosition
    }

    /**
     * Gives a left-icon divider only between two consecutive non-header rows. Example: types [2,
     * 3, 3, 2, 3] give LEFT_ICON at position 1 only; the last row's next type is -1.
     */
    override fun getSectionType(position: Int): DividerStyle {
        val nextViewType = getItemViewType(position + 1)
        val viewType = getItemViewType(position)
        val applicableTypes = listOf(1, 3, 33)
        val applies = applicableTypes.contains(viewType)
        val nextApplies = applicableTypes.contains(nextViewType)
        return if (applies && nextApplies) DividerStyle.LEFT_ICON else DividerStyle.NONE
    }

    private fun bindSectionHeader(holder: ItineraryViewHolder, lineNetwork: String) {
        holder.binding.label.text = lineNetwork
    }

    /**
     * Example: stored [B, A, C] with favorites on A, D, B gives [B, A, D]. If nothing is stored
     * yet, getSectionOrder first derives and saves an order from the new favorites, and the result
     * equals that order.
     */
    private fun rebuildSectionOrder() {
        val lineNetworks = favorites.map { (it as FavoriteScheduleVo) .lineNetwork }.distinct()
        // Construire order en le nettoyant
        val newOrder = arrayListOf<String>()
        // Garder l'ordre existant pour les lignes
        // qui continuent d'exister
        for (line in getSectionOrder()) {
            if (line in lineNetworks) {
                newOrder.add(line)
            }
        }
        // Ajouter les nouvelles lignes à la fin
        for (line in lineNetworks) {
            if (line !in getSectionOrder()) {
                newOrder.add(line)
            }
        }
        saveSectionOrder(newOrder)
    }

    /**
     * Keeps the generic ArrayList<String> type at runtime so Gson can deserialize the stored JSON
     * despite type erasure.
     */
    private class SectionOrderTypeToken : TypeToken<ArrayList<String>>()


    /**
     * Ascending by order; used only to derive a first section order.
     */
    private class OrderComparator : Comparator<FavoriteVo> {
        override fun compare(lhs: FavoriteVo, rhs: FavoriteVo): Int {
            return compareValues(lhs.order, rhs.order)
        }
    }

    /**
     * Every incoming favorite is cast to the class matching favoriteType, so a list with another
     * class throws. Unmatched types change nothing and do not notify.
     */
    fun updateFavorites(favorites: List<FavoriteVo>) {

        when (favoriteType) {
            FavoriteType.STATION -> {
                setScheduleFavorites(favorites.map { it as FavoriteScheduleVo })
            }
            FavoriteType.PLACE -> {
                setPlaceFavorites(favorites.map { it as FavoritePlaceVo })
            }
            FavoriteType.PARKING -> {
                setParkingFavorites(favorites.map { it as FavoriteParkingVo })
            }
            else -> {}
        }
    }

    fun updatePassages(map: Map<FavoriteScheduleVo, PassageWithLineVo>) {
        setPassages(map)
    }

    private fun bindParkingHolder(holder: ParkingViewHolder, favorite: FavoriteParkingVo) {
        holder.bind(favorite)
    }

    /**
     * Shows up to two passages from this favorite's map entry, keeping only those in the
     * favorite's direction. A wave icon marks real-time passages. With one matching passage the
     * second schedule is hidden; with none, or no map entry, both schedules and both icons are
     * hidden.
     */
    private fun bindScheduleHolder(holder: ScheduleViewHolder, favorite: FavoriteScheduleVo) {
        val passage = passagesBySchedule[favorite]
        val passages = passage?.passages?.filter { it.direction == favorite.direction }

        setAlertView(holder.lineTrafficView, favorite.lineRef, trafficSingleton)

        holder.lineView.tvLineName.text = favorite.lineName
        holder.lineView.viewLineColor.background.setTint(UiUtils.parseColorOrDefault(favorite.color))
        holder.lineView.root.visibility = View.VISIBLE

        holder.stationNameView.text = favorite.networkPointName
        holder.lineTerminus2View.text = "vers " + favorite.terminus

        when {
            !passages.isNullOrEmpty() -> {
                val nextPassage = passages.first()
                holder.firstScheduleView.text = nextPassage.formattedSchedule

                ViewUtils.show(holder.firstScheduleView)

                if (nextPassage.isRealTime) {
                    ViewUtils.visible(holder.firstWaveIcon)
                } else {
                    ViewUtils.invisible(holder.firstWaveIcon)
                }
                ViewUtils.show(holder.nextScheduleView)

                val afterPassage: PassageCourseVo? = passages.getOrNull(1)
                if (afterPassage != null) {
                    holder.nextScheduleView.text = afterPassage.formattedSchedule

                    if (afterPassage.isRealTime) {
                        ViewUtils.visible(holder.nextWaveIcon)
                    } else {
                        ViewUtils.invisible(holder.nextWaveIcon)
                    }
                } else {
                    ViewUtils.hide(holder.nextScheduleView)
                    ViewUtils.invisible(holder.nextWaveIcon)
                }
            }

            else -> {
                ViewUtils.hide(holder.firstScheduleView)
                ViewUtils.hide(holder.nextScheduleView)
                ViewUtils.invisible(holder.firstWaveIcon)
                ViewUtils.invisible(holder.nextWaveIcon)
            }
        }
        val wheelChairAccess = favorite.wheelChairAccess
        if (wheelChairAccess) {
            ViewUtils.show(holder.wheelchairIcon)
        } else {
            ViewUtils.hide(holder.wheelchairIcon)
        }
    }

    /**
     * notifyDataSetChanged makes RecyclerView call getItemCount again, which rebuilds viewTypes
     * for the new list.
     */
    private fun setParkingFavorites(parkings: List<FavoriteParkingVo>) {
        favorites.clear()
        favorites += parkings
        notifyDataSetChanged()
    }

    /**
     * Place favorites never enter the favorites field. The outer adapter only refreshes its single
     * hosting row.
     */
    private fun setPlaceFavorites(places: List<FavoritePlaceVo>) {
        placesAdapter.setFavoritePlaces(places)
        notifyDataSetChanged()
    }


    /**
     * The map is replaced, not merged, so schedules missing from the new map lose their times.
     */
    private fun setPassages(passages: Map<FavoriteScheduleVo, PassageWithLineVo>) {
        passagesBySchedule.clear()
        passagesBySchedule += passages
        notifyDataSetChanged()
    }

    /**
     * The section order is reconciled before notifying, so the rebuilt layout has headers for new
     * line networks and none for vanished ones.
     */
    private fun setScheduleFavorites(schedules: List<FavoriteScheduleVo>) {
        favorites.clear()
        favorites += schedules
        rebuildSectionOrder()
        notifyDataSetChanged()
    }

}
