/*
 * Shows the user's favorites in three stacked sections (stations, parkings, places) and lets them
 * reorder or remove entries. Each section is a card with a title and a RecyclerView, and each has
 * its own ItemTouchHelper; all three helpers share one drag callback. The presenter fills the
 * lists through showSchedules, showParkings and showPlaces. On the first delivery for a section,
 * bindFavorites creates that section's adapter and divider. Reorders and removals go back to the
 * presenter through the adapter's callbacks, so the presenter, not this fragment, owns the
 * favorites data.
 */
package com.dalsanex.rtm.ui.home.management

import android.content.SharedPreferences
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isGone
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.favorite3.FavoriteDetailView
import app.favorite3.FavoriteListView
import app.favorites.ScheduleSectionViewHolder
import androidx.navigation.fragment.findNavController
import app.ui.binding.AppBarBinding
import app.ui.binding.ConstraintSectionsBinding
import viewmodel.TrafficViewModel
import com.dalsanex.rtm.R
import com.dalsanex.rtm.domain.model.favorite.FavoriteParkingVo
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteScheduleVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.favorite.FavoriteVo
import favorites.ui.FavoritesAdapter as AllFavoritesAdapter
import traffic.ui.DividerDecoration
import traffic.ui.LocationFragment
import com.google.gson.GsonBuilder

class FavoriteManagementFragment : LocationFragment(), FavoriteDetailView {
    private lateinit var binding: AppBarBinding
    override lateinit var presenter: FavoriteListView

    /**
     * Holds section bindings, not adapters, keyed by type. setupViews fills it, and each show
     * method does nothing if its type has no entry.
     */
    private val adaptersByType: MutableMap<FavoriteType, ConstraintSectionsBinding> = mutableMapOf()

    private val config = GsonBuilder().create()

    // All sections share one drag callback
    private val adapterMap by lazy {
        // The ItemTouchHelpers are built lazily on first use. Each one is attached to a different
        // RecyclerView, but all share this callback.
        val callback = FavoriteDragCallback()
        mapOf(
            FavoriteType.STATION to ItemTouchHelper(callback),
            FavoriteType.PARKING to ItemTouchHelper(callback),
            FavoriteType.PLACE to ItemTouchHelper(callback)
        )
    }
    /**
     * Both must be assigned before the presenter first delivers favorites, because createAdapter
     * reads them.
     */
    lateinit var sectionOrderSharedPreferences: SharedPreferences
    lateinit var trafficSingleton: TrafficViewModel

    /**
     * Drag directions are UP and DOWN and swipe directions are 0, so a swipe never happens and
     * onSwiped stays empty.
     */
    private class FavoriteDragCallback : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
    ) {
        /**
         * Drags start only through the adapter's onSectionDrag calling startDrag, never by long
         * press.
         */
        override fun isLongPressDragEnabled() = false

        override fun getMovementFlags(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Only schedule sections can be dragged
            if (viewHolder.javaClass != ScheduleSectionViewHolder::class.java) {
                // Zero flags mean the holder can be neither dragged nor swiped.
                return 0
            }

            return super.getMovementFlags(recyclerView, viewHolder)
        }

        override fun canDropOver(
            recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
        ): Boolean {
            // Targets of a different holder class are skipped, so a schedule section is only ever
            // dropped over another schedule section.
            return current.javaClass == target.javaClass
        }

        override fun onMove(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
        ): Boolean {
            // This assumes the adapter set in bindFavorites, which is always an
            // AllFavoritesAdapter.
            val adapter = recyclerView.adapter as AllFavoritesAdapter
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition

            // This repeats the canDropOver rule. Returning false leaves the dragged item where it
            // is.
            if (viewHolder.javaClass != target.javaClass) {
                return false
            }

            // The adapter's data is moved before the view is notified, so rebinding after the
            // animation shows the new order. For example, dragging the item at position 2 over
            // position 1 calls moveSection(2, 1), then notifyItemMoved(2, 1).
            adapter.moveSection(from, to)
            adapter.notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            // Resets the lift applied in onChildDraw once the drag or its settle animation ends.
            viewHolder.itemView.elevation = 0f
            super.clearView(recyclerView, viewHolder)
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

            // The item is raised while the finger holds it and drops back to 0 once it is
            // released.
            viewHolder.itemView.elevation = when (isCurrentlyActive) {
                true -> viewHolder.itemView.resources.getDimension(R.dimen.favorite_drag_elevation)
                false -> 0f
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = AppBarBinding.inflate(inflater, container, false)

        // The callback is tied to the view's lifecycle, so it is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Handle the back button event
            if (!isAdded)
                return@addCallback

            findNavController().popBackStack()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sections must exist before the presenter restores state, or the show methods would find
        // no binding and drop the data.
        setupViews()

        presenter.onRestoreState(arguments)
    }

    private fun setupViews() {
        val toolbar = binding.toolbar
        withSetupNavigation(toolbar)

        // Sections are appended to contentLayout in this order, which fixes their on-screen order.
        adaptersByType[FavoriteType.STATION] = addSectionView(R.string.favorite_management_stations)
        adaptersByType[FavoriteType.PARKING] = addSectionView(R.string.favorite_management_parkings)
        adaptersByType[FavoriteType.PLACE] = addSectionView(R.string.favorite_management_places)

        // Each helper attaches to its own section's RecyclerView so drags stay within one list.
        getAdapterMap()[FavoriteType.STATION]?.attachToRecyclerView(adaptersByType[FavoriteType.STATION]?.rvManagementFavorites)
        getAdapterMap()[FavoriteType.PARKING]?.attachToRecyclerView(adaptersByType[FavoriteType.PARKING]?.rvManagementFavorites)
        getAdapterMap()[FavoriteType.PLACE]?.attachToRecyclerView(adaptersByType[FavoriteType.PLACE]?.rvManagementFavorites)
    }

    private fun addSectionView(titleResId: Int): ConstraintSectionsBinding {
        val layoutInflater = LayoutInflater.from(requireContext())

        val section = ConstraintSectionsBinding.inflate(layoutInflater)

        binding.contentLayout.addView(section.root)

        section.barBinding.title.text = requireContext().getString(titleResId)

        return section
    }

    private fun createAdapter(favoriteType: FavoriteType): AllFavoritesAdapter {
        // Because long-press drag is disabled, onSectionDrag is the only way a drag starts. It
        // goes through the helper for this adapter's type. A removal shows a banner first, then
        // tells the presenter.
        return AllFavoritesAdapter(
            sectionOrderSharedPreferences,
            onOrderChange = { updatedFavorites ->
                presenter.onFavoritesOrderChanged(updatedFavorites)
            },
            onSectionDrag = { holder ->
                getAdapterMap()[favoriteType]?.startDrag(holder)
            },
            onFavoriteRemoveClick = { favorite ->
                toolbarHost?.showBanner("Favori supprimé")
                presenter.onFavoriteRemove(favorite)
            },
            trafficSingleton,
            favoriteType
        )
    }

    @JvmName("adapterMapOfFragment")
    private fun getAdapterMap() = this@FavoriteManagementFragment.adapterMap

    private fun addItemDecoration(section: ConstraintSectionsBinding) {
        val context = section.rvManagementFavorites.context
        section.rvManagementFavorites.addItemDecoration(DividerDecoration(context))
    }

    override fun showPlaces(favoritePlaces: List<FavoritePlaceVo>) {
        adaptersByType[FavoriteType.PLACE]?.let {
            bindFavorites(it, favoritePlaces, FavoriteType.PLACE)
        }
    }

    override fun showParkings(favoriteParkings: List<FavoriteParkingVo>) {
        adaptersByType[FavoriteType.PARKING]?.let {
            bindFavorites(it, favoriteParkings, FavoriteType.PARKING)
        }
    }

    override fun showSchedules(favoriteSchedules: List<FavoriteScheduleVo>) {
        adaptersByType[FavoriteType.STATION]?.let {
            bindFavorites(
                it, favoriteSchedules, FavoriteType.STATION
            )
        }
    }

    /**
     * Each list gets its adapter on the first call. Later calls just pass the new list to the
     * existing adapter.
     */
    private fun bindFavorites(
        section: ConstraintSectionsBinding, list: List<FavoriteVo>, favoriteType: FavoriteType
    ) {
        val recyclerView = section.rvManagementFavorites

        // The adapter is created on the first delivery of favorites
        if (recyclerView.adapter == null) {
            // The divider is added only together with the new adapter, so repeated deliveries
            // don't stack extra dividers.
            recyclerView.adapter = createAdapter(favoriteType)

            addItemDecoration(section)
        }

        // An empty list hides only the RecyclerView. The section's title stays visible.
        section.rvManagementFavorites.isGone = list.isEmpty()

        (recyclerView.adapter as? AllFavoritesAdapter)?.let { adapter ->
            adapter.setFavorites(list)
        }
    }
}
