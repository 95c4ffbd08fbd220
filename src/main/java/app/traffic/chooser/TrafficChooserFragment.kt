/*
 * Shows one category's segments in a RecyclerView whose summary view acts as a sticky header, with
 * two tab texts that flip the adapter's firstSectionSelected flag. onViewCreated hands the
 * fragment arguments to the presenter, which pushes results into showSegments. The first result
 * creates the layout manager, divider, header decorator and adapter. Each later result replaces
 * the adapter's segments, marks it for rebuild and feeds the header the adapter's current rowsMap
 * values. newInstance stores the category index under the key the presenter reads back.
 */
package app.traffic.chooser

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.R
import app.ui.binding.TrafficChooserBinding
import app.util.getColorCompat
import com.dalsanex.rtm.domain_android.model.segment.SegmentsForCategoryVo
import ui.segment.SegmentAdapter as TrafficsAdapter
import sticky.header.HeaderBinder
import sticky.header.StickyHeaderDecorator
import sticky.header.StickyItem
import traffic.ui.DividerDecoration
import traffic.ui.LocationFragment

class TrafficChooserFragment : LocationFragment(), TrafficChooserView {

    private lateinit var binding: TrafficChooserBinding
    /**
     * Must be assigned before onViewCreated runs, because onViewCreated calls onRestoreState on it
     * straight away. An unassigned lateinit throws.
     */
    override lateinit var presenter: TrafficChooserPresenterContract
    /**
     * Assigned only in setupRecyclerView. The update branch of showSegments reads it only once an
     * adapter exists, and that is after setup has assigned it.
     */
    private lateinit var stickyHeaderViewManager: StickyHeaderDecorator

    /**
     * Returns a new empty list on each call.
     */
    override fun getRootViews(): ArrayList<View> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = TrafficChooserBinding.inflate(inflater, container, false)
        return binding.run { root }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onRestoreState(arguments)
    }

    override fun showSegments(result: SegmentsForCategoryVo) {
        // A null adapter marks the first result, so the whole list is built. Any later result
        // reuses the existing adapter.
        if (binding.rvTraffics.adapter == null) setupRecyclerView(result)
        else (binding.rvTraffics.adapter as TrafficsAdapter).apply {
            segments = result
            needsRebuild = true
            notifyDataSetChanged()
            // The header items are re-read from rowsMap after the notify, so the sticky header
            // follows the replaced rows.
            stickyHeaderViewManager.setItems(this.rowsMap.toList())
        }
    }

    private fun setupRecyclerView(vo: SegmentsForCategoryVo) {
        val context = this.context
        val trafficsRecycler = binding.rvTraffics
        with(trafficsRecycler) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerDecoration(this.context))
            }

        binding.run {
            with(trafficsRecycler) {
                // This local is captured by the header listener and both click listeners before it
                // is assigned further down. Until then they see null, and their ?. calls do
                // nothing.
                var adapter: TrafficsAdapter? = null
                val headerDecoration = StickyHeaderDecorator(
                    summary.root, this,
                    arrayListOf(3, 1), HeaderStateListener(this@run, vo) { adapter }
                )
                stickyHeaderViewManager = headerDecoration
                with(summary) {
                    totalText.setOnClickListener { selectFirstTab(adapter, this@run, it) }
                    taxText.setOnClickListener { selectSecondTab(adapter, this@run, it) }
                }

                // onListChange reads the adapter back from the RecyclerView, not from the local,
                // and pushes its rowsMap values into the header.
                adapter = TrafficsAdapter(
                    vo,
                    onAddAlertClick = { presenter.onOpenSegments() },
                    onListChange = {
                        val segmentAdapter = this.adapter as TrafficsAdapter
                        stickyHeaderViewManager.setItems(segmentAdapter.rowsMap.toList())
                    },
                    onAlertClick = { presenter.onSegmentSelected(it) }
                )
                setAdapter(adapter)
                // Seeds the header with the adapter's first rows once the adapter is attached.
                headerDecoration.setItems(adapter.rowsMap.toList())
            }
        }
    }

    /**
     * Tapping the total text clears firstSectionSelected, colors total as selected and tax as
     * unselected. This matches what the header binder draws when the flag is false.
     */
    private fun selectFirstTab(adapter: TrafficsAdapter?, binding: TrafficChooserBinding, view: View) {
        adapter?.firstSectionSelected = false
        with(binding.summary) {
            taxText.setTextColor(getColorCompat(taxText.context, R.color.tab_unselected))
            totalText.setTextColor(getColorCompat(totalText.context, R.color.tab_selected))
        }
    }

    /**
     * Tapping the tax text sets firstSectionSelected, which reverses the two colors.
     */
    private fun selectSecondTab(adapter: TrafficsAdapter?, binding: TrafficChooserBinding, view: View) {
        adapter?.firstSectionSelected = true
        with(binding.summary) {
            totalText.setTextColor(getColorCompat(totalText.context, R.color.tab_unselected))
            taxText.setTextColor(getColorCompat(taxText.context, R.color.tab_selected))
        }
    }

    companion object {
        fun newInstance(index: Int) =
            TrafficChooserFragment().apply {
                arguments = Bundle().apply {
                    putInt("segments_category_index", index)
                }
            }
    }

    /**
     * Copies the values in index order through valueAt and drops the keys. An empty SparseArray
     * gives an empty list.
     */
    fun <T> SparseArray<T>.toList() = buildList<T> { repeat(size()) { add(valueAt(it)) } }

    /**
     * Redraws the summary for each sticky item. Type 1 gets the summary title. Any other type gets
     * the tabs title and recolors the tabs from the adapter's flag.
     */
    private inner class HeaderStateListener(
        private val binding: TrafficChooserBinding,
        private val segments: SegmentsForCategoryVo,
        private val adapter: () -> TrafficsAdapter?
    ) : HeaderBinder<StickyItem> {
        override fun bind(data: StickyItem) {
            when (data.type) {
                1 -> binding.summary.run {
                    summaryLayout.visibility = View.GONE
                    discountText.text = getString(
                        if (segments.isParking) R.string.parking_summary_title else R.string.traffic_summary_title
                    )
                }
                else -> binding.summary.run {
                    summaryLayout.visibility = View.GONE
                    discountText.text = getString(
                        if (segments.isParking) R.string.parking_tabs_title else R.string.traffic_tabs_title
                    )
                    // Falls back to false when the adapter is not yet created, so total is drawn
                    // as selected. For example, false leaves tax unselected and total selected.
                    val isFirstSelected = adapter()?.firstSectionSelected ?: false
                    with(if (isFirstSelected) totalText else taxText) {
                        setTextColor(getColorCompat(context, R.color.tab_unselected))
                    }
                    with(if (isFirstSelected) taxText else totalText) {
                        setTextColor(getColorCompat(context, R.color.tab_selected))
                    }
                }
            }
        }
    }
}
