/*
 * Turns the chooser presenter's routing calls into navigation actions built from
 * TrafficFragmentDirections. Every method casts the view to a Fragment, resolves its nav
 * controller and navigates with a generated direction holding the arguments. The three methods
 * differ only in the destination and the values they pass.
 */
package app.traffic.chooser

import androidx.fragment.app.Fragment
import app.common.navigateIfPresent
import app.traffic.home.TrafficFragmentDirections
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import androidx.navigation.fragment.NavHostFragment

class TrafficRouter : TrafficChooserNavigator {

    override fun navigateToTrafficsForLine(view: TrafficChooserView?, segmentVo: SegmentVo) {
        (view as Fragment?)?.let {
            // A null view or a null result from NavHostFragment.findNavController means nothing navigates. A non-null view
            // that is not a Fragment throws.
            NavHostFragment.findNavController(it)?.also { navController ->
                val direction = TrafficFragmentDirections.toTrafficsForLineFragment(
                    segmentVo.lineRef
                )
                navController.navigateIfPresent(direction)
            }
        }
    }

    /**
     * The traffic id goes through, and eventId is passed as given, including null.
     */
    override fun navigateToTrafficDetail(view: TrafficChooserView?, trafficVo: TrafficVo, eventId: String?) {
        (view as Fragment?)?.let {
            NavHostFragment.findNavController(it)?.also { navController ->
                val direction = TrafficFragmentDirections.toTrafficFragment(trafficVo.id, eventId)
                navController.navigateIfPresent(direction)
            }
        }
    }

    override fun navigateToTabIndex(view: TrafficChooserView?, index: Int) {
        (view as Fragment?)?.let {
            NavHostFragment.findNavController(it)?.also { navController ->
                val direction = TrafficFragmentDirections.toHelloMainFragment().setIndexVp(index)
                navController.navigateIfPresent(direction)
            }
        }
    }
}
