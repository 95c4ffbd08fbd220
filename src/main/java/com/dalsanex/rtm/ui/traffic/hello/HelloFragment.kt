/*
 * Hosts a category grid above a child fragment and keeps one selected category in sync between
 * them. Navigation arguments supply the starting category index and the extras passed to the
 * presenter when the view is created. A tap in the grid, or a showSegments call from the
 * presenter, turns the current label back into a TrafficCategory ordinal. That ordinal goes to the
 * first child fragment when the child is a SegmentsFragment. The selection is stored as a label,
 * not an index.
 */
package com.dalsanex.rtm.ui.traffic.hello

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import traffic.ui.LocationFragment
import category.CategoryAdapter
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import com.dalsanex.rtm.ui.traffic.home.TrafficCategory
import com.dalsanex.rtm.ui.traffic.hello.segments.SegmentsFragment
import app.ui.binding.FragmentHelloBinding
import java.util.SortedMap
import segment.HelloFragmentArgs
import app.segment.ui.SegmentPresenterContract
import app.segment.ui.SegmentView

class HelloFragment : LocationFragment(), SegmentView {

    private lateinit var binding: FragmentHelloBinding
    override lateinit var presenter: SegmentPresenterContract

    /**
     * Holds the navigation arguments, not a ViewModel. onViewCreated reads categoryIndex and
     * extras from it.
     */
    private val viewModel: HelloFragmentArgs by navArgs()
    /**
     * Starts as the first category's label until onViewCreated replaces it with the label picked
     * by categoryIndex.
     */
    private var selectedCategory: String = TrafficCategory.values().first().label

    // ── UI State ─────────────────────────────────────────────────────

    override fun showLoading(show: Boolean) {
        binding.loadingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The map argument is never read. Each call only sends the current category to the child
     * again, so the child's filter is re-applied whenever the presenter delivers segments.
     */
    override fun showSegments(map: SortedMap<String, SortedMap<String, List<SegmentVo>>>) {
        selectCategory(TrafficCategory.fromTitle(selectedCategory).ordinal)
    }

    // ── Lifecycle ────────────────────────────────────────────────────

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHelloBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyToolbar(binding.toolbar)
        setupClickListener()

        // Must run before setupCategoryList and onRestoreState, because the adapter is built with
        // this label and showSegments reads it. An index outside the enum range throws here.
        selectedCategory = TrafficCategory.values()[viewModel.categoryIndex].label
        setupCategoryList()
        presenter.onRestoreState(viewModel.extras)

        // The callback is bound to viewLifecycleOwner, so it is removed along with the view. The
        // isAdded check skips navigation once the fragment is detached.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded) findNavController().navigateUp()
        }
    }

    // ── Logic ────────────────────────────────────────────────────────

    private fun setupClickListener() {
        binding.actionButton.setOnClickListener {
            presenter.openSearch(binding.toolbar, binding.actionButton)
        }
    }

    private fun setupCategoryList() {
        // Mapping TrafficCategory -> Chaînes de caractères pour l'adapter existant
        val items = TrafficCategory.values().map { it.label }
        val adapter = CategoryAdapter(items, selectedCategory) { label ->
            // Conversion du label cliqué en ordinal pour selectCategory
            val index = TrafficCategory.fromTitle(label).ordinal
            selectCategory(index)
        }

        // Auto fit : span count dynamique fourni par l'adapter
        val lm = GridLayoutManager(requireContext(), adapter.spanCount)
        binding.categoryList.apply {
            layoutManager = lm
            this.adapter = adapter
        }
    }

    /**
     * Sélectionne une catégorie et la transmet au fragment de segments affiché.
     * @param index ordinal de l'enum TrafficCategory
     */
    private fun selectCategory(index: Int) {
        val category = TrafficCategory.values()[index]
        selectedCategory = category.label

        // Only the first child is considered. If there is no child, or it is of another type, only
        // selectedCategory changes.
        val currentFragment = childFragmentManager.fragments.firstOrNull()
        if (currentFragment is SegmentsFragment) {
            currentFragment.applyCategoryFilter(index)
        }
    }
}
