/*
 * Handles the schedule screen's navigation with the Navigation component, using the fragment
 * behind the schedule view to find its NavController.
 */
package app.lines

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.common.navigateIfPresent

class LinesRouterImpl : HomeSchedulePresenter {
    /**
     * Does nothing unless the view is a Fragment.
     */
    override fun openOperatorChooser(view: ScheduleListView?) {
        val navController: NavController? =
            (view as? Fragment)?.findNavController()
        navController
            ?.navigateIfPresent(HomeScheduleDirections.actionToOperatorChooser())
    }

    /**
     * Navigates to the line and stop search with showAllLines as its argument, and a null view
     * means no navigation. The same search action is taken whether or not both toolbar and
     * searchView are present.
     */
    override fun bindScheduleViews(
        view: ScheduleListView?,
        toolbar: View?,
        searchView: View?,
        showAllLines: Boolean
    ) {
        (view as Fragment?)?.let { scheduleFragment ->
            (toolbar?.let { t ->
                searchView?.let { s ->
                    FragmentNavigatorExtras(
                        t to "toolbar",
                        s to "searchView"
                    )
                }
            })?.let {
                scheduleFragment.findNavController().navigateIfPresent(
                    HomeScheduleDirections.actionToSearchLineAndStop(showAllLines)
                )
            } ?: scheduleFragment.findNavController().navigateIfPresent(
                HomeScheduleDirections.actionToSearchLineAndStop(showAllLines)
            )
        }
    }

    companion object
}
