/*
 * Sends the search screen to either the stations destination or the line destination. Each method
 * casts the view to a Fragment, looks up its nav controller and navigates with a generated
 * direction that carries the caller's arguments. A null view skips navigation, and a non-null view
 * that is not a Fragment throws on the cast.
 */
package app.search.navigation

import androidx.fragment.app.Fragment
import app.common.navigateIfPresent
import androidx.navigation.fragment.NavHostFragment

class SearchNavigator : NavigationTarget {
    override fun navigateToStations(view: ScheduleView?, stationName: String, isFromSearch: Boolean) {
        (view as Fragment?)?.let {
            // Nothing navigates when NavHostFragment.findNavController returns null for this fragment.
            NavHostFragment.findNavController(it)?.also { navController ->
                val direction = SearchLineAndStopFragmentDirections
                    .actionSearchLineAndStopFragmentToStationsForStationsFragment(stationName, isFromSearch)
                navController.navigateIfPresent(direction)
            }
        }
    }

    override fun navigateToLine(view: ScheduleView?, line: String, isFromSearch: Boolean) {
        (view as Fragment?)?.let {
            // Same lookup as navigateToStations. Here line and isFromSearch are passed unchanged
            // as the line destination's arguments.
            NavHostFragment.findNavController(it)?.also { navController ->
                val direction = SearchLineAndStopFragmentDirections
                    .actionSearchLineAndStopFragmentToLineFragment(line, isFromSearch)
                navController.navigateIfPresent(direction)
            }
        }
    }

}
