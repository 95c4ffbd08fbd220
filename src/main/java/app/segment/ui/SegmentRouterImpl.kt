/*
 * Takes the segment screen to the search screen from the view's fragment, with the add-alert flag
 * set.
 */
package app.segment.ui

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.common.navigateIfPresent
import app.traffic.home.TrafficFragmentDirections

class SegmentRouterImpl : SegmentRouter {

    override fun openSearch(view: SegmentView?, toolbar: Toolbar?, searchView: EditText?) {
        (view as Fragment?)?.let { fragment ->
            toolbar?.let { toolbar ->
                searchView?.let { searchView ->
                    FragmentNavigatorExtras(toolbar to "toolbar" , searchView to "searchView")
                }
            }
            // Navigation runs whenever the view is a non-null Fragment, even if toolbar or
            // searchView is null.
            fragment.findNavController()
                .navigateIfPresent(TrafficFragmentDirections.toSearchHelloFragment().setIsAddAlert(true))
        }
    }
}
