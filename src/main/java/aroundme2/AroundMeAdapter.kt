/*
 * Builds the flat row list of a nearby-places RecyclerView from (distance, object) pairs and binds
 * each row to a holder chosen by the object's runtime class. setPois and the two filter toggles
 * set dataChanged and call notifyDataSetChanged, but the row list is only rebuilt inside
 * getItemCount, and binding is skipped until that rebuild has run. Each row stores a view type, an
 * index into pois and a FilterType. Rows are stable-sorted by FilterType number, so each header
 * stays ahead of its rows. The same list drives the divider and sticky-header decorations through
 * getSectionType, isHeader and getHeaderId.
 */
package aroundme2

import aroundme.FilterAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import app.res.ResourceIdsDelta
import app.ui.binding.CapsHeaderBinding
import app.ui.binding.DetailBinding
import app.ui.binding.DetailBinding3
import app.ui.binding.DetailHeaderBinding3
import app.ui.binding.DetailItemBinding
import app.ui.binding.DetailPanelBinding
import app.ui.binding.FilterGridBinding
import app.ui.binding.ImageTextBinding2
import app.ui.binding.ItemCardBinding
import app.ui.binding.ProfileCardBinding
import app.ui.binding.RecyclerListBinding
import app.ui.binding.TextOverlayBinding
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorVehicleVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.map.AroundMeDetails
import com.dalsanex.rtm.domain_android.model.map.MapBicycleSheltersVo
import com.dalsanex.rtm.domain_android.model.map.MapTordaLioVo
import com.dalsanex.rtm.domain_android.model.map.MapBlaBlaRideBikeVo
import com.dalsanex.rtm.domain_android.model.map.MapDravetorStationVo
import com.dalsanex.rtm.domain_android.model.map.MapParkingVo
import com.dalsanex.rtm.domain_android.model.map.MapSellerVo
import com.dalsanex.rtm.domain_android.model.map.MapTotemVehicleVo
import com.dalsanex.rtm.domain_android.model.passage.PassageWithLineVo
import com.dalsanex.rtm.domain_android.model.station.StationWithLineVo
import holders.BannerHolder
import holders.InfoHolder
import holders.LineGroupHolder
import holders.MapHolder
import holders.NoticeHolder
import holders.SectionHolder
import holders.SegmentGroupHolder
import holders.SimpleBindingHolder
import holders.SpacerHolder
import holders.StationHolder
import holders.StopGroupHolder
import holders.TitleHolder
import traffic.ui.DividerDecoration
import traffic.ui.StickyHeaderDecoration
import viewmodel.TrafficViewModel

/**
 * The click callback receives the (distance, object) pair of the tapped row. getUserPosition is
 * read again at every bind and may return null.
 */
class AroundMeAdapter constructor(
    private val trafficSingleton: TrafficViewModel,
    onFilterClickListener : (FilterType) -> Unit,
    val onAroundMeItemClick: (Pair<Float, Any>) -> Unit,
    private val getUserPosition : () -> LatLng?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DividerDecoration.DividerListener,
    StickyHeaderDecoration.StickyHeaderAdapter  {
    /**
     * When true, the rebuilt list gets the filter grid row (type 2) and one section header (type
     * 3) per FilterType present, and sticky headers are enabled. When false, both are left out and
     * getHeaderId reports no headers.
     */
    private var filterMode = true

    /**
     * Starts true so the first getItemCount builds the list. getItemCount clears it after
     * rebuilding, and onBindViewHolder binds nothing while it is still set.
     */
    private var dataChanged : Boolean = true
    /**
     * One entry per visible row: limit is the view type, offset is the index into pois, and
     * filterType groups and orders the row.
     */
    private var items : ArrayList<AroundMeFilter> = arrayListOf<AroundMeFilter>()
    /**
     * The runtime class of each pair's second value decides both the row's view type and its
     * FilterType.
     */
    private var pois : List<Pair<Float, Any>> = emptyList()
    /**
     * Keyed by station networkPointName and handed to station rows at bind time.
     */
    private var passagesByStation : Map<String, List<PassageWithLineVo>> = emptyMap()
    /**
     * One adapter instance is shared by every filter grid row.
     */
    private val filterAdapter = FilterAdapter(onFilterClickListener)

    /**
     * Types 1 to 9, 11 and 12 get their own holder. Anything else, including the empty-state type
     * 10 and the out-of-range -1, falls to TitleHolder, which onBindViewHolder never binds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> SpacerHolder(TextOverlayBinding.inflate(inflater, parent, false))

            2 -> SimpleBindingHolder(FilterGridBinding.inflate(inflater, parent, false))

            3 -> SectionHolder(CapsHeaderBinding.inflate(inflater, parent, false))

            4 -> StationHolder(DetailBinding3.inflate(inflater, parent, false))

            5 -> StopGroupHolder(
                DetailHeaderBinding3.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            6 -> MapHolder(RecyclerListBinding.inflate(inflater, parent, false))

            7 -> NoticeHolder(ItemCardBinding.inflate(inflater, parent, false))

            8 -> BannerHolder(ProfileCardBinding.inflate(inflater, parent, false))

            9 -> SegmentGroupHolder(
                DetailPanelBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            11 -> LineGroupHolder(
                DetailItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            12 -> InfoHolder(DetailBinding.inflate(inflater, parent, false))

            else -> TitleHolder(ImageTextBinding2.inflate(inflater, parent, false))
        }
    }

    private fun bindFilterList(holder : SimpleBindingHolder) {
        // Five columns. The layout manager and the shared adapter are set again each time the grid
        // row is bound.
        holder.binding.recyclerView.layoutManager = GridLayoutManager(holder.itemView.context, 5)
        holder.binding.recyclerView.adapter = filterAdapter
    }

    fun setPassagesByStation(passageByStation: Map<String, List<PassageWithLineVo>>) {
        // Copies the map and only rebinds. dataChanged is left as it is, so the row list is not
        // rebuilt.
        this.passagesByStation = HashMap(passageByStation)
        notifyDataSetChanged()
    }

    fun setPois(pois : List<Pair<Float, Any>>) {
        // The copy keeps the offsets stored in items pointing at this snapshot even if the
        // caller's list changes later.
        this.pois = ArrayList(pois)
        dataChanged=true
        notifyDataSetChanged()
    }

    private fun itemPadding(position: Int) : Int {
        // For example, with station rows at 3 and 4 and a header at 5, row 3 gets LEFT_ICON and
        // padding 0, while row 4 gets NONE and padding 8.
        return if (getSectionType(position) == DividerDecoration.DividerStyle.LEFT_ICON) { 0 } else 8
    }

    fun showFilters() {
        // Turns filterMode off, so the next rebuild drops the filter grid and the section headers,
        // and sticky headers stop.
        filterMode = false
        dataChanged = true
        notifyDataSetChanged()
    }

    fun hideFilters() {
        // Turns filterMode on, so the next rebuild adds the filter grid row and a header for each
        // FilterType present.
        filterMode = true
        dataChanged = true
        notifyDataSetChanged()
    }

    private fun bindStation(holder: StationHolder, position : Int) {
        try {
            // The cast is unchecked. offset points at the pois entry this row was built from, and
            // passages are looked up by the station's networkPointName.
            val (distance, networkPoint) = pois[items[position].offset] as Pair<Float, StationWithLineVo>
            holder.presenter.bind(
                Pair(distance, networkPoint),
                this.passagesByStation.get(networkPoint.station.networkPointName),
                trafficSingleton,
                { onAroundMeItemClick(Pair(distance, networkPoint)) },
                latLng = getUserPosition(),
                itemPadding(position)
            )
        } catch (err : IndexOutOfBoundsException) {
            // An out-of-range index only prints the trace, and the holder keeps whatever it showed
            // before.
            err.printStackTrace()
        } // TODO : Vérifier que pois n'est pas vide
    }

    private fun bindTotem(holder: BannerHolder, position: Int) {
        // The same pair goes unchanged to both the presenter and the click callback.
        val totemPois =  pois[items[position].offset] as Pair<Float, MapTotemVehicleVo>
        holder.presenter.bind(totemPois,
            { onAroundMeItemClick(totemPois)},
        userLocation = getUserPosition(),
            dividerVisibility = itemPadding(position)
        )
    }

    private fun bindDravetor(holder: StopGroupHolder, position: Int) {
        // Destructured only to test the object's class. Each branch casts the same entry again to
        // its concrete type, and any other AroundMeDetails leaves the holder unbound.
        val (distance, dravetorVehicle) = pois[items[position].offset] as Pair<Float, AroundMeDetails>
        when (dravetorVehicle) {
            is MapDravetorStationVo -> {
                val (distance, dravetorStation) = pois[items[position].offset] as Pair<Float, MapDravetorStationVo>
                holder.presenter.bindStation(
                    Pair(
                        distance,
                        dravetorStation
                    ),
                    { onAroundMeItemClick(Pair(distance, dravetorVehicle)) },
                    latLng = getUserPosition(),
                    overlayVisibility = itemPadding(position)
                )
            }
            is DravetorVehicleVo -> {
                val (distance, dravetorVehicle) = pois[items[position].offset] as Pair<Float, DravetorVehicleVo>
                holder.presenter.bindVehicle(
                    Pair(
                        distance,
                        dravetorVehicle
                    ),
                    { onAroundMeItemClick(Pair(distance, dravetorVehicle)) },
                    latLng = getUserPosition(),
                    overlayVisibility = itemPadding(position)
                )
            }
        }

    }
    private fun bindParking(holder: MapHolder, position: Int) {
        // Parking rows are the only rows besides stations that also receive trafficSingleton.
        val (distance, parking) =  pois[items[position].offset] as Pair<Float, MapParkingVo>
        holder.presenter.bind(
            Pair(distance, parking),
            trafficSingleton,
            { onAroundMeItemClick(Pair(distance, parking)) },
            getUserPosition(),
            itemPadding(position),
        )
    }

    private fun bindSeller(holder: NoticeHolder, position: Int) {
        val sellerPois = pois[items[position].offset] as Pair<Float, MapSellerVo>
        val (distance, seller) =  sellerPois
        holder.presenter.bind(Pair(distance, seller),
            { onAroundMeItemClick(sellerPois)},
            userLocation = getUserPosition(),
            dividerVisibility = itemPadding(position),
        )
    }

    private fun bindBlaBla(holder: InfoHolder, position: Int) {
        val blaBlaBike = pois[items[position].offset] as Pair<Float, MapBlaBlaRideBikeVo>
        holder.presenter.bind(
            blaBlaBike,
            {onAroundMeItemClick(blaBlaBike)},
            userLocation = getUserPosition(),
            dividerVisibility = itemPadding(position)
        )

    }

    private fun bindTordaLio(holder: LineGroupHolder, position: Int) {
        val tordaLio = pois[items[position].offset] as Pair<Float, MapTordaLioVo>
        holder.presenter.bind(
            tordaLio,
            { onAroundMeItemClick(tordaLio) },
            latLng = getUserPosition(),
            overlayVisibility = itemPadding(position)
        )
    }

    private fun bindZennoTo(holder: SegmentGroupHolder, position: Int) {
        // Shelter rows use SegmentGroupHolder (view type 9), not the bicycle-station holder.
        val shelter = pois[items[position].offset] as Pair<Float, MapBicycleSheltersVo>
        holder.presenter.bind(shelter, {
            onAroundMeItemClick(shelter)
        }, latLng = getUserPosition(),
            overlayVisibility = itemPadding(position)
        )
    }

    private fun bindSpacer(holder: SpacerHolder) {
        // In filterMode the label is a fixed title. Otherwise it names the kind of the first pois
        // entry, and an empty pois gives poi_near_none.
        if (filterMode) {
            holder.binding.label.text = holder.itemView.context.getString(ResourceIds.titre_poi)
        } else {
            pois.firstOrNull()?.let { (_ , bestResult) ->
                holder.binding.label.setText(
                    when (bestResult) {
                        is MapParkingVo -> ResourceIds.titre_nearby
                        is MapSellerVo -> ResourceIds.titre_containers
                        is MapTotemVehicleVo -> ResourceIds.titre_nearest
                        is MapDravetorStationVo, is DravetorVehicleVo -> ResourceIds.poi_near
                        is MapTordaLioVo -> ResourceIds.nearest_bicycle_stations
                        is MapBicycleSheltersVo -> ResourceIds.nearest_shelters
                        is MapBlaBlaRideBikeVo -> ResourceIds.nearest_scooters
                        else -> {
                            // Every class not listed above is treated as a station. The title
                            // follows its line type, and BUS lines whose operator is lecar get
                            // their own title.
                            val stationVo = bestResult as StationWithLineVo
                            val lineType = LineType.findLineType(stationVo.line.type)
                            val filterType = FilterType.findFilterType(lineType)
                            when (filterType) {
                                FilterType.BUS -> if (stationVo.line.operator == "lecar") ResourceIds.titre_nearest_lecar else ResourceIds.titre_nearest_buses
                                FilterType.SUBWAY -> ResourceIds.titre_nearest_metros
                                FilterType.TRAMWAY -> ResourceIds.titre_nearest_tramways
                                else -> ResourceIds.titre_nearest_thing
                            }
                        }
                    }
                )
            } ?: holder.binding.label.setText(ResourceIds.poi_near_none)
        }
    }

    private fun bindFilter(holder: SectionHolder, position: Int) {
        holder.binding.tvSectionName.apply {
            // A null or unlisted filterType sets ResourceIdsDelta.empty. bindHeader also calls
            // this to fill the sticky header view.
            val filterType = items[position].filterType
            setText(
                when (filterType) {
                    FilterType.BUS -> ResourceIds.filter_bus
                    FilterType.SUBWAY -> ResourceIds.filter_subway
                    FilterType.TRAMWAY -> ResourceIds.filter_tramway
                    FilterType.DRAVETOR -> ResourceIds.filter_dravetor
                    FilterType.TOTEM -> ResourceIds.filter_totem
                    FilterType.LECAR -> ResourceIds.filter_lecar
                    FilterType.SELLER -> ResourceIds.filter_seller
                    FilterType.PARKING -> ResourceIds.filter_parking
                    FilterType.BICYCLE_STATION -> ResourceIds.filter_bicycle_station
                    FilterType.SCOOTER_BLABLARIDE -> ResourceIds.filter_scooter
                    FilterType.SEA_SHUTTLE -> ResourceIds.filter_sea_shuttle
                    else    -> ResourceIdsDelta.empty
                }
            )
        }
    }

    override fun getItemCount(): Int {
        if (dataChanged) {
            // The flag is cleared before the rebuild, so each change rebuilds items once, from the
            // current pois and filterMode.
            dataChanged = false

            with(items) {
                clear()
                // Position 0 gets the spacer (type 1) before any sort. pos is where the next row
                // is inserted.
                add(0, AroundMeFilter(1))
                var pos = 1
                if (filterMode) {
                    add(1, AroundMeFilter(2))
                    pos++
                }

                if (pois.isEmpty()) {
                    // With no pois, the only content row is type 10, which gets an unbound
                    // TitleHolder. No sort runs in this branch.
                    add(pos, AroundMeFilter(10))
                } else {
                    var index = 0
                    for ((_, bestResult) in pois) {
                        // index is raised before any continue, so index - 1 stays equal to this
                        // entry's position in pois even when a row is skipped.
                        index++
                        val filterType: FilterType? = when (bestResult) {
                            is StationWithLineVo -> {
                                // The lecar operator takes priority over the line type. Other
                                // stations map SUBWAY, TRAMWAY and SEA_SHUTTLE and fall back to
                                // BUS, while classes not listed below get null.
                                if (bestResult.line.operator == "lecar") {
                                    FilterType.LECAR
                                } else {
                                    when (LineType.findLineType(bestResult.line.type)) {
                                        LineType.SUBWAY -> FilterType.SUBWAY
                                        LineType.TRAMWAY -> FilterType.TRAMWAY
                                        LineType.SEA_SHUTTLE -> FilterType.SEA_SHUTTLE
                                        else -> FilterType.BUS
                                    }
                                }
                            }
                            is MapDravetorStationVo, is DravetorVehicleVo -> FilterType.DRAVETOR
                            is MapTotemVehicleVo -> FilterType.TOTEM
                            is MapParkingVo -> FilterType.PARKING
                            is MapSellerVo -> FilterType.SELLER
                            is MapBicycleSheltersVo, is MapTordaLioVo -> FilterType.BICYCLE_STATION
                            is MapBlaBlaRideBikeVo -> FilterType.SCOOTER_BLABLARIDE
                            else -> null
                        }
                        if (filterMode) {
                            // Adds a type 3 header the first time each filterType is seen, null
                            // included. Only headers have limit 3, so the search finds headers
                            // added earlier in this loop.
                            if (items.firstOrNull { it.filterType == filterType && it.limit == 3} == null) {
                                add(pos, AroundMeFilter(limit = 3, filterType = filterType))
                                pos++
                            }
                        }

                        // Direction 1 compares against terminus2, and any other direction compares
                        // against terminus1.
                        val terminus =
                            // Do not display stops if line is terminus
                            if (bestResult is StationWithLineVo) {
                                (
                                    if (bestResult.station.direction == 1) {
                                        bestResult.line.terminus2
                                    } else {
                                        bestResult.line.terminus1
                                    }
                                )
                            } else null

                        // A station whose title equals that terminus, ignoring case, gets no row.
                        // A header just added above for it stays in the list.
                        if (bestResult is StationWithLineVo && bestResult.station.mTitle.lowercase() == terminus?.lowercase()) {
                            continue
                        }

                        // Each class maps to its view type with offset index - 1. For example, a
                        // parking as the third pois entry becomes AroundMeFilter(6, 2, PARKING).
                        when (bestResult) {
                            is StationWithLineVo -> add(
                                pos,
                                AroundMeFilter(
                                    4,
                                    index - 1,
                                    filterType = filterType
                                )
                            )
                            is MapDravetorStationVo, is DravetorVehicleVo -> add(pos, AroundMeFilter(5, index - 1, filterType = filterType))
                            is MapParkingVo -> add(pos, AroundMeFilter(6, index - 1, filterType = filterType))
                            is MapTotemVehicleVo -> add(pos, AroundMeFilter(8, index - 1, filterType = filterType))
                            is MapTordaLioVo -> add(pos, AroundMeFilter(11, index - 1, filterType = filterType))
                            is MapBicycleSheltersVo -> add(pos, AroundMeFilter(9, index - 1, filterType = filterType))
                            is MapSellerVo -> add(pos, AroundMeFilter(7, index - 1, filterType = filterType))
                            is MapBlaBlaRideBikeVo -> add(pos, AroundMeFilter(12, index - 1, filterType = filterType))
                        }
                        pos++
                    }
                    // The sort is stable and each header was inserted before the rows of its type,
                    // so the header stays first in its group. compareValues orders a null number
                    // before any other.
                    this.sortWith(FilterTypeComparator())
                    // Replaces items with a copy of the sorted list.
                    items = java.util.ArrayList(this)
                }
            }
        }
        return items.size
    }

    private class FilterTypeComparator : Comparator<AroundMeFilter> {
        /**
         * Only the FilterType number is compared, so rows of the same type keep their insertion
         * order.
         */
        override fun compare(first: AroundMeFilter, second: AroundMeFilter): Int =
            compareValues(first.filterType?.number, second.filterType?.number)
    }

    /**
     * Returns -1 for positions outside items, which getSectionType relies on when it looks one
     * past the last row.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < items.size && position >= 0) items[position].limit  else -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // While a rebuild is pending, the stored offsets may not match the current pois, so
        // nothing is bound.
        if (!dataChanged) {
            when (holder) {
                is SpacerHolder -> bindSpacer(holder) // Text Overlay
                is SimpleBindingHolder -> bindFilterList(holder) // List
                is StationHolder -> bindStation(holder, position) // Station
                is StopGroupHolder -> bindDravetor(holder, position) // Dravetor
                is BannerHolder -> bindTotem(holder, position) // Banner
                is MapHolder -> bindParking(holder, position) // Map
                is LineGroupHolder -> bindTordaLio(holder, position) // Bicycle station
                is SegmentGroupHolder -> bindZennoTo(holder, position) // Shelter
                is NoticeHolder -> bindSeller(holder, position) // Seller
                is InfoHolder -> bindBlaBla(holder, position) // BlaBla
                is SectionHolder -> bindFilter(holder, position) // Caps Label
            }
        }
    }

    override fun isHeader(position: Int): Boolean {
        // Only section header rows (type 3) count as headers for the sticky decoration.
        return getItemViewType(position) == 3
    }

    override fun getHeaderLayoutId(position: Int) = SectionHolder.titleResId

    override fun bindHeader(view: View?, position: Int) {
        // getHeaderId returns NO_POSITION for rows without a sticky header, which hides the view.
        if (position == RecyclerView.NO_POSITION) {
            view?.visibility = View.GONE
        } else {
            view?.visibility = View.VISIBLE

            view?.let {
                // Wraps the decoration's view in a fresh binding and reuses bindFilter for its
                // text.
                bindFilter(SectionHolder(CapsHeaderBinding.bind(it)), position)
            }
        }
    }

    override fun getHeaderId(position: Int) =
        if (
            getItemViewType(position) == 1 || // Spacer view type
            getItemViewType(position) == 2 || // Filter mode view type
            !filterMode // No filter mode
        ) {
            // Spacer and filter grid rows have no header, and neither does any row while
            // filterMode is off.
            RecyclerView.NO_POSITION
        } else {
            // Otherwise it walks back to the nearest type 3 row. With a header at 2 and rows at 3
            // and 4, position 4 checks 4, 3, then 2 and returns 2. If no header is found, it
            // returns 0.
            var headerPosition = 0
            var currentPosition = position
            do {
                if (this.isHeader(currentPosition)) {
                    headerPosition = currentPosition
                    break
                }
                currentPosition -= 1
            } while (currentPosition >= 0)
            headerPosition
        }

    override fun getSectionType(position: Int): DividerDecoration.DividerStyle {
        // Looks at this row and the next one. The next position is -1 past the end of items.
        val newPosition = position + 1
        val itemType = getItemViewType(newPosition)
        val itemViewType = getItemViewType(position)

        // Returns NONE when either row is a header, spacer, filter grid, empty row or out of
        // range. So the last row and each row just before a header get no divider, and only two
        // adjacent content rows get LEFT_ICON.
        return if (itemViewType == 3 || // Section Header
            itemViewType == 1 || // Any Spacer
            itemViewType == 2 || // Filter Mode
            itemViewType == 10 || // Empty Mode
            itemViewType == -1 ||
            itemType == 3 || // Section Header
            itemType == 1 || // Any spacer
            itemType == 2 || // Filter Mode
            itemType == 10 || // Empty Mode
            itemType == -1
        ) DividerDecoration.DividerStyle.NONE else DividerDecoration.DividerStyle.LEFT_ICON
    }

}
