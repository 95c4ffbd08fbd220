/*
 * Turns a line selection on the Valdalix lines screen into navigation to its stations screen,
 * sending the chosen line as the navigation argument.
 */
package app.escalator

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.common.navigateIfPresent
import com.dalsanex.rtm.domain.model.line.LineVo

class ValdalixNavigator : ValdalixRouter {
    override fun navigateToValdalixStations(view: ValdalixView?, line: LineVo) {
        (view as Fragment?)?.let {
            val navController = it.findNavController()
            val action =
                ValdalixLinesFragmentDirections.actionValdalixLinesFragmentToValdalixStationsFragment(
                    line
                )
            navController.navigateIfPresent(action)
        }
    }
}
