/*
 * Declares search routes to a station or a line, each with an isFromSearch flag.
 */
package app.search.navigation

import traffic.ui.BaseRouteView

interface NavigationTarget : BaseRouteView {
    fun navigateToStations(view: ScheduleView?, stationName: String, isFromSearch: Boolean)

    fun navigateToLine(view: ScheduleView?, line: String, isFromSearch: Boolean)
}
