/*
 * A two-step screen for adding a favourite place: the user first searches for a place, then picks
 * or enters a name for it. The fragment is the view half of a presenter pair. Taps, text edits and
 * clicks go to the presenter, and the presenter answers through the show* overrides. Those
 * overrides swap the one results list between the search adapter and the name adapter, toggle the
 * search field and hint, and switch the back-press callback on or off. The presenter must be
 * assigned before onViewCreated, and both adapters must exist before the presenter first calls
 * back.
 */
package com.dalsanex.rtm.ui.favorite.add.place

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchBinding
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo
import traffic.ui.DividerDecoration
import traffic.ui.LocationFragment
import traffic.ui.StickyHeaderDecoration
import traffic.ui.ViewUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import app.favorite.ui.FavoritePlacesAdapter
import app.favorite5.AddFavoritePlaceFragmentView
import app.favorite5.AddFavoritePlaceView
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation
import app.places.adapter.PlaceListAdapter
import app.res.ResourceIdsDelta
import java.util.concurrent.atomic.AtomicReference

class AddFavoritePlaceFragment : LocationFragment(), AddFavoritePlaceFragmentView {

    private lateinit var binding: SearchBinding
    /**
     * Starts true and is written only by setSaveEnabled. It is read on each onResume, so a change
     * takes effect the next time the screen resumes.
     */
    private var keyboardVisible = true

    private lateinit var searchPlaceAdapter: PlaceListAdapter
    private lateinit var addFavoritePlaceNameAdapter: FavoritePlacesAdapter

    override lateinit var presenter: AddFavoritePlaceView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupListeners()
        // Runs after setupToolbar and setupListeners so that both adapters are initialised before
        // the presenter calls any show* method. arguments may be null here.
        presenter.onRestoreState(arguments)
    }

    override fun onPermissionGranted(requestCode: Int) {
        this.presenter.onPermissionGranted(requestCode)
    }

    override fun showFavorites(favorites: MutableList<FavoritePlaceVo>?) {

    }

    // Back to place search: search field visible, name validation hidden
    override fun showPlaceSearch(name: String?) {
        binding.resultsList.setAdapter(searchPlaceAdapter)
        ViewUtils.hide(binding.hintText)
        binding.searchInput.clearFocus()
        ViewUtils.show(binding.searchInput)
        ViewUtils.show(binding.searchIcon)
        // With the callback disabled, a back press falls through to the dispatcher's other
        // handlers instead of the navigateUp below.
        backPressedCallback.isEnabled = false
    }

    override fun showHistory(history: MutableList<HistoryPlaceVo>?) {
        searchPlaceAdapter.setPlaces(null)
        searchPlaceAdapter.setHistory(history)
    }

    // Name choice: list of names and validation visible, search field hidden
    override fun showSuggestions(places: MutableList<String>) {
        // The same RecyclerView is reused, so its layout manager, decorations and scroll listener
        // from setupSearchList stay attached after the swap.
        binding.resultsList.setAdapter(addFavoritePlaceNameAdapter)
        addFavoritePlaceNameAdapter.setPlaces(places)
        ViewUtils.show(binding.hintText)
        binding.searchInput.clearFocus()
        ViewUtils.hide(binding.searchInput)
        ViewUtils.hide(binding.searchIcon)
        // In the naming step, back presses are caught by the callback registered in onCreateView,
        // which navigates up.
        backPressedCallback.isEnabled = true
    }

    override fun showPlaces(places: MutableList<PlaceVo>) {
        searchPlaceAdapter.setPlaces(places)
    }

    override fun clearSearchText() {
        binding.searchInput.setText("")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchBinding.inflate(inflater, container, false)

        // Bound to the view's lifecycle, so it leaves the activity's dispatcher with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Skips navigation when the fragment is no longer attached, because finding the nav
            // controller needs a hosted fragment.
            if (isAdded) {
                FragmentNavigation.findNavController(this@AddFavoritePlaceFragment).navigateUp()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but showKeyboard does nothing once the presenter has called
        // setSaveEnabled(false).
        showKeyboard()
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar

        withSetupNavigation(toolbar)

        // Builds the search adapter before the name adapter. Both must be assigned before the
        // presenter's first callback, or the lateinit access throws.
        setupSearchList()
        setupNameAdapter()
    }

    private fun setupNameAdapter() {
        // The first callback hides the keyboard and saves under the tapped name. The second only
        // forwards a name to setPlaceName and leaves the keyboard up.
        addFavoritePlaceNameAdapter = FavoritePlacesAdapter(
            {
                hideKeyboard()
                presenter.saveWithName(it)
            },
            {
                presenter.setPlaceName(it)
            })
    }

    private fun setupSearchList() {
        searchPlaceAdapter =
            PlaceListAdapter(
                {
                    hideKeyboard()
                    presenter.showPlaceDetail(it)
                },
                {
                    // The second callback keeps the keyboard open and rebuilds a PlaceVo from the
                    // item, wrapping its id and name in new AtomicReferences. The other fields are
                    // copied as they are.
                    presenter.showPlaceDetail(
                        PlaceVo(
                            AtomicReference(it.id),
                            it.address,
                            AtomicReference(it.name),
                            it.latitude,
                            it.longitude,
                            it.poiId,
                            it.placeType,
                            it.roadNumber
                        )
                    )
                },
                {
                    hideKeyboard()
                    // The third callback already carries a PlaceVo, so it is passed on unchanged.
                    presenter.showPlaceDetail(it.placeVo)
                },
                {
                    hideKeyboard()
                    presenter.openChoiceMap()
                },
                {
                    hideKeyboard()
                    presenter.selectMyPosition()
                }
            )
        // The search adapter is the starting adapter. showSuggestions and showPlaceSearch swap it
        // later.
        binding.resultsList.setAdapter(searchPlaceAdapter)
        binding.resultsList.layoutManager = LinearLayoutManager(binding.resultsList.context)
        binding.resultsList.addItemDecoration(
            DividerDecoration(binding.resultsList.context)
        )
        // The decorations are added once for each inflated binding, so switching adapters does not
        // stack extra dividers or headers.
        binding.resultsList.addItemDecoration(
            StickyHeaderDecoration(
                binding.resultsList
            )
        )
        binding.resultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a user drag hides the keyboard. Settling or programmatic scrolls leave it
                // as it is.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    hideKeyboard()
                }
            }
        })
    }

    private fun setupListeners() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                // This runs on every edit, including the setText("") in clearSearchText, so the presenter
                // also sees the emptied title. A null Editable arrives as the string "null".
                presenter.onSearchQueryChanged(text.toString())
            }
        })
        // The search icon acts as a clear button, and the hint text acts as the save button for
        // the selected place.
        binding.searchIcon.setOnClickListener {
            onClearClicked()
        }
        binding.hintText.setOnClickListener {
            onSearchClicked()
        }
    }

    private fun onSearchClicked() {
        // The keyboard is hidden before saving, so it is gone before any dialog or navigation the
        // presenter triggers.
        hideKeyboard()
        presenter.saveSelectedPlace()
    }

    private fun onClearClicked() {
        presenter.clear()
    }

    private fun hideKeyboard() {
        // Does nothing while the fragment is detached. Any view in the window can supply the
        // token, and the results list is used here.
        context?.run {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(binding.resultsList.windowToken, 0)
        }
    }

    override fun onStop() {
        // The keyboard is hidden before super.onStop, while the binding's views are still in their
        // window.
        hideKeyboard()
        super.onStop()
    }

    private fun showKeyboard() {
        if (keyboardVisible) {
            // This is reached only from onResume, when the fragment is attached, so requireContext
            // does not throw there. SHOW_IMPLICIT asks for the keyboard without forcing it.
            val inputManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun showTitle(address: String) {
        binding.toolbar.setTitle(address)
    }

    override fun showNoResultToast() {
        Toast.makeText(requireContext(), ResourceIdsDelta.favoriteToastMessage, Toast.LENGTH_SHORT).show()
    }

    override fun showErrorDialog() {
        DialogBuilder(requireContext())
            .setMessage(ResourceIdsDelta.favoriteDialogMessage)
            .setTitle(ResourceIdsDelta.favoriteDialogTitle)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun setSaveEnabled(enabled: Boolean) {
        // Despite the name, this only sets whether the keyboard is requested on the next resume.
        // The save controls themselves are not touched.
        keyboardVisible = enabled
    }

    private fun onMaxFavoritesConfirmed(di: DialogInterface, i: Int) {
        // The presenter is told first, then the dialog is closed.
        this.presenter.manageFavorites()
        di.dismiss()
    }

    override fun showMaxFavoritesReached() {
        // Skipped when there is no context. OK just closes the dialog, while the negative button
        // leads on to managing the existing favourites.
        context?.let { context ->
            DialogBuilder(context)
                .setMessage("Le nombre maximum d'ajout de favoris est atteint.")
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(ResourceIdsDelta.maxFavoritesButton) { di, i ->
                    onMaxFavoritesConfirmed(di, i)
                }.show()
        }
    }
}
