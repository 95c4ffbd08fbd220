/*
 * Navigates from the lines screen to a single line, given the view as a Fragment, and passes the
 * fromFavorite flag on.
 */
package alvarex

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.common.navigateIfPresent
import app.lines.HomeScheduleDirections
import traffic.ui.BaseView

class AlvaRexRouterImpl : AlvaRexRouter {

    override fun openLine(alvaRexView: AlvaRexView?, lineRef:String, fromFavorite: Boolean) {
        val fragment = alvaRexView as Fragment?
        if(fragment!=null){
            val navController = fragment.findNavController()
            navController.navigateIfPresent(HomeScheduleDirections.actionToLineFragment(lineRef, fromFavorite))
        }
    }

    override fun showInterstitial(baseView: BaseView?) {
        super.showInterstitial(baseView)
    }
}
