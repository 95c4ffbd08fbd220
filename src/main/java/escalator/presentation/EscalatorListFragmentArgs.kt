/*
 * Rebuilds the escalator screen's arguments from a navigation Bundle: a line, a station, and an
 * escalator array stored under the key valdalix.
 */
package escalator.presentation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo

/**
 * Arguments of the solo escalator station screen, as StationNavigationDirections writes them.
 */
class EscalatorListFragmentArgs(
    val line: LineVo,
    val station: StationCompleteVo,
    val valdalix: Array<EscalatorVo>
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EscalatorListFragmentArgs {
            // The class loader is set first so that the Bundle can unparcel these app-defined
            // types.
            bundle.classLoader = EscalatorListFragmentArgs::class.java.classLoader
            // Every key is required. A missing line or station fails its cast to a non-null type,
            // a missing array fails the !!, and an element of another type fails its cast.
            return EscalatorListFragmentArgs(
                bundle.get("line") as LineVo,
                bundle.get("station") as StationCompleteVo,
                bundle.getParcelableArray("valdalix")!!.map { it as EscalatorVo }.toTypedArray()
            )
        }
    }
}
