/*
 * Picks a hex color string for a transport section. Operator names containing certain substrings
 * get fixed colors; they are compared upper-cased and the first match wins. Otherwise the section
 * gets the repository's line color, or a fixed default.
 */
package app.itinerary4

import app.di2.AppModule
import com.dalsanex.rtm.data.repository.interfaces.spoti2.LineRepository
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TransportSectionVo
import org.kodein.di.instance
import usecase2.UseCase
import java.util.Locale

class OperatorColorUseCase : UseCase<OperatorColorUseCase.Params, String>() {

    /**
     * Resolved lazily through the Kodein container, and only used when no operator substring
     * matches.
     */
    private val repository: LineRepository by AppModule.di().instance()

    data class Params(val transportSection: TransportSectionVo)

    override suspend fun doExecute(params: Params?): String {
        // Null params throws here instead of returning the default color.
        val transportSection = params!!.transportSection

        if (transportSection.operatorName.uppercase(Locale.getDefault()).contains("TER"))
            return "#7e065e"

        if (transportSection.operatorName.uppercase(Locale.getDefault()).contains("SNCF"))
            return "#7e065e"

        if (transportSection.operatorName.uppercase(Locale.getDefault()).contains("AIX"))
            return "#dd7417"

        if (transportSection.operatorName.uppercase(Locale.getDefault()).contains("CAR"))
            return "#b885ee"

        if (transportSection.operatorName.uppercase(Locale.getDefault()).contains("LER"))
            return "#f4c000"

        // Line color from the repository, prefixed with "#" when missing
        val color =
            repository.buildKey(transportSection.operatorName, transportSection.lineRef)?.let {
                if (!it.contains("#")) "#$it" else it
            }

        // A null from buildKey falls back to this default.
        return color ?: "#0073BD"
    }
}
