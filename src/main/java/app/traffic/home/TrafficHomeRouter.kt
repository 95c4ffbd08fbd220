package app.traffic.home

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.common.navigateIfPresent

/**
 * Implements the [PresenterViewPairAction] behaviours for the traffic tabs.
 * Given to the presenter as its router.
 */
class TrafficHomeRouter : PresenterViewPairAction {

    /**
     * A null trafficView skips navigation entirely, and a non-null one must be a Fragment.
     */
    override fun applyViewsWith(
        trafficView: TrafficTabsView?,
        toolbar: View?,
        searchView: View?
    ) {
        (trafficView as Fragment?)?.apply {
            // Shared element extras for the toolbar and the search view
            if (toolbar != null && searchView != null) {
                // Shared element pairs are built only when both the toolbar and the search view
                // exist.
                FragmentNavigatorExtras(
                    toolbar to "toolbar",
                    searchView to "searchView"
                )
            }

            // Opens the search screen with alert creation turned off.
            findNavController().navigateIfPresent(
                TrafficFragmentDirections.toSearchHelloFragment()
                    .setIsAddAlert(false)
            )
        }
    }

    companion object
}
