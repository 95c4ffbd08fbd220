/*
 * Turns the presenter's selections into navigation. Each method treats the view as a Fragment,
 * takes its navigation controller and navigates with navigateIfPresent. A null view leads to no
 * navigation.
 */
package app.search

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.common.navigateIfPresent
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import traffic.ui.BaseRouter

class TrafficSearchRouter : TrafficView, BaseRouter() {
    /**
     * Opens the list of traffics for the segment's lineRef.
     */
    override fun onSegmentSelected(view: SearchResultView?, segmentVo: SegmentVo) {
        (view as Fragment?)?.let { fragment ->
            fragment.findNavController()?.let { navController ->
                SearchHelloFragmentDirections.toTrafficsForLine(segmentVo.lineRef).let { direction ->
                    navController.navigateIfPresent(direction)
                }
            }
        }
    }

    /**
     * Opens a single traffic, passing both its id and the line id.
     */
    override fun onTrafficSelected(view: SearchResultView?, trafficVo: TrafficVo, lineId:String) {
        (view as Fragment?)?.let { fragment ->
            fragment.findNavController()?.let { navController ->
                SearchHelloFragmentDirections.toTrafficFragment(trafficVo.id, lineId).let { direction ->
                    navController.navigateIfPresent(direction)
                }
            }
        }
    }

}
