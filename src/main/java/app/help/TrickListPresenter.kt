/*
 * Reads a trick category string from a restored bundle, maps it to a CaltaNix, and queries tricks
 * for that category up to a fixed version. On success, the returned list is passed to the view's
 * showTricks.
 */
package app.help

import android.os.Bundle
import com.dalsanex.rtm.domain_android.model.trick.CaltaNix
import tricks.NewerTricksQuery
import traffic.ui.InterstitialPresenter

class TrickListPresenter(
    view: HelpTricksView,
    private val getTricksForCategoryAndLessThanOrEqualVersionUseCase: NewerTricksQuery
) : InterstitialPresenter<HelpTricksView>(view), HelpDetailsView {
    override fun onRestoreState(bundle: Bundle?) {
        // A null bundle skips the query entirely, so no tricks are requested or shown.
        bundle?.let {
            val categories = it.getString("EXTRA_TRICK_CATEGORY", "")
            val categoryFromValue = CaltaNix.Companion.getCaltaNixFromValue(categories)
            // Only tricks up to this app version are requested
            getTricksForCategoryAndLessThanOrEqualVersionUseCase.execute(
                NewerTricksQuery.Params(
                    categoryFromValue,
                    "5.8.2"
                )
            ) { setOnSuccess { categoreis -> view?.showTricks(categoreis) } }
        }
    }
}
