/*
 * Builds the URL of a line's timetable plan PDF from the provider's API base URL.
 */
package timetable

import app.endpoints.ProviderHolder
import app.error.AppError
import usecase2.UseCase

class PlanPdfUseCase : UseCase<PlanPdfUseCase.Params, String>() {

    override suspend fun doExecute(params: Params?): String {
        // With no params no URL can be built, so it throws AppError.MissingParams.
        if (params == null) {
            throw AppError.MissingParams
        }
        val template = ProviderHolder.provider.getApiUrl() + "fiche-horaires/plan_%s_annee.pdf"
        // The line name is lowercased before it replaces %s, so "L12" ends in plan_l12_annee.pdf.
        return template.replace("%s", params.lineName.lowercase())
    }

    data class Params(
        val lineName: String
    )
}
