/*
 * Turns view requests into Navigation component moves, made from the fragment that hosts the view.
 */
package app.traffic.detail

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.common.navigateIfPresent
import com.dalsanex.rtm.domain.model.line.LineVo
import traffic.ui.BaseRouter

/** The traffic detail's router: a line of the detail opens that line's traffics. */
class TrafficDetailRouter : BaseRouter(), LineTrafficNavigator {

    /**
     * A null view skips navigation, while a non-null view that is not a Fragment makes the cast
     * throw. Only line.ref travels to the destination.
     */
    override fun navigateToLine(view: TrafficsForLineView?, line: LineVo) {
        (view as Fragment?)?.findNavController()
            ?.navigateIfPresent(TrafficsForLineDirections.actionToTrafficsForLine(line.ref))
    }

    override fun navigateBack(view: TrafficsForLineView?) {
        (view as Fragment?)?.findNavController()?.popBackStack()
    }
}
