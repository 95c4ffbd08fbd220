/*
 * Opens the traffic detail for a traffic id and line id through the view's navigation controller.
 * The view must be a Fragment. A null view means nothing happens.
 */
package app.traffic2

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.common.navigateIfPresent
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import traffic.ui.BaseRouter

class TrafficNavigator : BaseRouter(), TrafficPresenter {

    override fun navigateToTraffic(view: TrafficsForLineView?, traffic: TrafficVo, lineId: String) {
        (view as Fragment?)?.findNavController()?.let { navController ->
            navController.navigateIfPresent(
                ActionScheduleTrafficsDirections.toTrafficFragment(traffic.id, lineId)
            )
        }
    }
}
