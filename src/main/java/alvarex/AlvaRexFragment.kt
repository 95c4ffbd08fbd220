/*
 * Shows transit lines, grouped under integer keys, in a RecyclerView that is a grid or a single
 * column depending on the list mode. After onViewCreated hands the fragment arguments to the
 * presenter, the presenter calls back into showLines with sorted lines, which builds the layout
 * manager, adapter and decorations. The list mode lives in the companion object, so every instance
 * shares it. While started, the fragment receives list-mode events from EventBus and updates the
 * column count, span count and adapter in place.
 */
package alvarex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.filter.ListModeChangedEvent
import app.lines.list.LineListAdapter
import app.lines.list.LineListAdapter.Companion.ListMode
import app.res.ResourceIdsAlpha
import app.ui.binding.AlvaRexBinding
import base.BaseFragment
import com.dalsanex.rtm.domain.model.line.LineVo
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import traffic.ui.DividerDecoration
import traffic.ui.StickyHeaderDecoration
import viewmodel.TrafficViewModel

class AlvaRexFragment : BaseFragment(), AlvaRexView {

    private lateinit var binding: AlvaRexBinding
    @Inject lateinit var presenter : AlvaRexPresenter
    @Inject lateinit var trafficSingleton : TrafficViewModel
    lateinit var adapter: LineListAdapter
    lateinit var layoutManager: GridLayoutManager
    /**
     * Stays 1 in list mode; in grid mode it is set by computeColumnCount, and the span lookup in
     * showLines reads it on every call.
     */
    var columnCount = 1
        private set

    override fun showLines(lines: Map<Int, List<LineVo>>) {
        context?.let { c ->
            layoutManager = GridLayoutManager(c,columnCount)
            binding.rvAlvaRex.layoutManager = layoutManager

            val divider = DividerDecoration(c)
            binding.rvAlvaRex.addItemDecoration(divider)

            adapter = LineListAdapter(lines, trafficSingleton, listMode) { l -> presenter.onLineSelected(l) }
            binding.rvAlvaRex.adapter = adapter
            binding.rvAlvaRex.addItemDecoration(StickyHeaderDecoration(binding.rvAlvaRex))

            // Headers span the whole row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Reading columnCount here, not a captured copy, lets a later mode change widen
                // headers to the new row width.
                override fun getSpanSize(position: Int): Int {
                    return when(adapter.isHeader(position)) {
                        true -> columnCount
                        else -> 1
                    }
                }
            }
        }
    }

    /**
     * The grid item is measured with UNSPECIFIED specs, giving its natural width, and the screen
     * width is divided by it.
     */
    fun computeColumnCount(): Int {
        var nColumns = 1
        if(listMode == ListMode.GRID){
            // Measure one grid item to fit as many columns as the screen width allows
            val itemView = View.inflate(requireContext(), ResourceIdsAlpha.gridItemLayout, null)
            val widthSpec = View.MeasureSpec.UNSPECIFIED
            val heightSpec = View.MeasureSpec.UNSPECIFIED
            itemView.measure(widthSpec, heightSpec)
            val itemWidth = itemView.measuredWidth
            nColumns = resources.displayMetrics.widthPixels/itemWidth
            // Adds one more column when the leftover width is within 30 px of a whole item: screen
            // 1180, item 300 gives 3 columns and 280 px left, and 280 > 270 gives 4.
            if(resources.displayMetrics.widthPixels - (nColumns * itemWidth) > itemWidth -30){ nColumns += 1}
        }
        return nColumns

    }

    @Subscribe
    fun listModeChangedEvent(listModeChangedEvent: ListModeChangedEvent) {
        listMode = listModeChangedEvent.listMode
        // layoutManager and adapter are assigned only in showLines, so this handler skips them
        // until showLines has run.
        columnCount = computeColumnCount()
        // The span count must follow columnCount, or headers sized by the lookup would not match
        // the row width.
        if (::layoutManager.isInitialized) layoutManager.spanCount = columnCount
        if (::adapter.isInitialized) {
            adapter.setListMode(listMode)
            adapter.notifyDataSetChanged()
        }
        // Does nothing when the fragment has no arguments bundle.
        arguments?.putSerializable("listMode", listModeChangedEvent.listMode)
    }

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop; the unregister in onStop keeps the
        // next onStart from registering the same subscriber twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * The presenter reads both values back from the arguments in onRestoreState.
         */
        fun newInstance(position: String, fromFavorite:Boolean) : AlvaRexFragment {
            val args = Bundle()
            args.putString("position", position)
            args.putBoolean("fromFavorite", fromFavorite)
            val fragment = AlvaRexFragment()
            fragment.arguments = args
            return fragment
        }
        /**
         * Defaults to GRID and is shared by every instance of the fragment.
         */
        private var listMode: ListMode = ListMode.GRID
        fun getListMode(): ListMode {
            return listMode
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AlvaRexBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onRestoreState(arguments)
        // Runs after the presenter has been given the arguments.
        columnCount = computeColumnCount()
    }
}
