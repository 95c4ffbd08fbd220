/*
 * Builds the list of network plans, with one PDF plan for each line followed by the three global
 * maps. Lines are fetched and sorted with the injected comparator, and each one's plan URL is
 * looked up by its commercial name. All calls run one after another through executeSync. For N
 * lines the result has N + 3 entries, always in the order line plans, global, downtown, night.
 */
package app.plan.list

import app.di2.AppModule
import app.line.GetAllLines
import app.line.LineComparator
import timetable.PlanPdfUseCase as GetLinePlanPdfUrlUseCase
import app.update.GlobalRtmMapUseCase as GetGlobalRtmMapUseCase
import com.dalsanex.rtm.domain_android.model.plan.GlobalPlanType
import com.dalsanex.rtm.domain_android.model.plan.PlanVo
import org.kodein.di.instance
import usecase2.UseCase

class GetPlansUseCase(
    private val getLinesUseCase: GetAllLines,
    private val lineComparator: LineComparator
) : UseCase<Unit, List<PlanVo>>() {

    /**
     * These two use cases come from the AppModule.di container rather than the constructor.
     */
    private val getLinePlanPdfUrlUseCase: GetLinePlanPdfUrlUseCase by AppModule.di.instance()
    private val getGlobalRtmMapUseCase: GetGlobalRtmMapUseCase by AppModule.di.instance()

    override suspend fun doExecute(params: Unit?): List<PlanVo> {
        val allLines = getLinesUseCase.executeSync().sortedWith(lineComparator)

        // Makes one URL lookup per line, in sorted order, so line plans keep the comparator's
        // order.
        val lineNetworkPlans = allLines.map { line ->
            val pdfUrl = getLinePlanPdfUrlUseCase.executeSync(
                GetLinePlanPdfUrlUseCase.Params(lineName = line.commercialLineName)
            )
            PlanVo.LinePlanVo(pdfUrl, line)
        }

        // The global map source is read once, and its three URLs become the fixed global, downtown
        // and night entries.
        val globalPlans = getGlobalRtmMapUseCase.executeSync().let {
            listOf(
                PlanVo.GlobalPlanVo(it.networkPlanUrl, GlobalPlanType.GLOBAL_PLAN),
                PlanVo.GlobalPlanVo(it.centerNetworkPlanUrl, GlobalPlanType.DOWNTOWN_PLAN),
                PlanVo.GlobalPlanVo(it.nightNetworkPlanUrl, GlobalPlanType.NIGHT_SHIFT_PLAN),
            )
        }

        return buildList {
            addAll(lineNetworkPlans)
            addAll(globalPlans)
        }
    }

}
