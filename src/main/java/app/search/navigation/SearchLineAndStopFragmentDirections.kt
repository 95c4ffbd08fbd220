/*
 * Builds the NavDirections for leaving the line and stop search. Each factory wraps its arguments
 * in a private data class, which reports the action id and packs the arguments into a Bundle under
 * fixed keys.
 */
package app.search.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import app.res.ViewIds2

/**
 * The actions from the line and stop search: the lines of a stop (LinesForStationsFragmentArgs)
 * and a line (LineFragmentArgs), each told whether it came from favourites.
 */
class SearchLineAndStopFragmentDirections private constructor() {

    private data class ActionToLinesForStations(val stationName: String, val fromFavorite: Boolean) : NavDirections {
        override fun getActionId(): Int = ViewIds2.action_searchLineAndStopFragment_to_linesForStationsFragment

        /**
         * The keys stationName and fromFavorite must match the argument names the destination
         * reads; a changed key leaves the destination without that argument.
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putString("stationName", stationName)
            putBoolean("fromFavorite", fromFavorite)
        }
    }

    private data class ActionToLine(val lineRef: String, val fromFavorite: Boolean) : NavDirections {
        override fun getActionId(): Int = ViewIds2.action_searchLineAndStopFragment_to_lineFragment

        /**
         * Same rule for lineRef and fromFavorite: the key strings, not the property names, are
         * what the line destination looks up.
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putString("lineRef", lineRef)
            putBoolean("fromFavorite", fromFavorite)
        }
    }

    companion object {
        /**
         * Builds the lines-for-stations action despite the StationsForStations in its name; the
         * station name goes under stationName.
         */
        fun actionSearchLineAndStopFragmentToStationsForStationsFragment(stationName: String, fromFavorite: Boolean): NavDirections =
            ActionToLinesForStations(stationName, fromFavorite)

        fun actionSearchLineAndStopFragmentToLineFragment(lineRef: String, fromFavorite: Boolean): NavDirections =
            ActionToLine(lineRef, fromFavorite)
    }
}
