/*
 * Drives the update screen: on restore it logs the screen view, loads the latest available update,
 * shows either that update or a no-update state, and then loads the tricks for a fixed version.
 * The loaded update is kept so that the update button can later open its store URL. That button
 * first passes through an optional confirmation dialog controlled by a preference flag, and all
 * navigation goes through the router exposed as callback.
 */
package update.help

import android.os.Bundle
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.updatefile.AvailableUpdateRepository
import com.dalsanex.rtm.domain_android.model.PreferenceVo
import com.dalsanex.rtm.domain_android.model.trick.TrickVo
import com.dalsanex.rtm.domain_android.model.update_file.AppAvailableUpdateVo
import preference.usecase.GetPreferenceUseCase
import preference.usecase.SetPreferenceUseCase
import tricks.TricksByVersionQuery
import tricks.VersionComparator
import traffic.ui.InterstitialPresenter

class UpdatePresenter(
    view: UpdateView,
    private val router: UpdateRouter,
    private val getAppAvailableUpdateUseCase: app.updatefile.AvailableUpdateRepository,
    private val compareVersionUseCase: tricks.VersionComparator,
    private val getTricksForEqualVersionThanUseCase: tricks.TricksByVersionQuery,
    private val getPreferenceUseCase: preference.usecase.GetPreferenceUseCase,
    private val setPreferenceUseCase: preference.usecase.SetPreferenceUseCase
) :
    InterstitialPresenter<UpdateView>(view), UpdateActions {

    /**
     * Null until the update load succeeds; while it is null, confirming the update button does
     * nothing.
     */
    private var appAvailableUpdateVo: AppAvailableUpdateVo? = null

    /**
     * Default Presenter func
     */

    override val callback: UpdateRouter get() =
        router

    override fun onRestoreState(bundle: Bundle?) {
        analytics.AnalyticsManager.instance.track(
            analytics.TrackingEvent.ScreenEvent(
                getHostActivity(),
                "mise_a_jour"
            )
        )
        // Runs asynchronously; on error only the empty state is shown and no tricks are loaded.
        getAppAvailableUpdateUseCase.execute {
            setOnSuccess { it ->
                this@UpdatePresenter.appAvailableUpdateVo = it
                // Compares the literal 5.8.2 with the update's build name; only a result below
                // zero shows the update, and zero or above shows the no-update state.
                if (compareVersionUseCase.executeSync(
                        VersionComparator.Params(
                            "5.8.2", it.buildName
                        )
                    ) < 0
                ) {
                    view?.showUpdate(it)
                } else {
                    view?.showNoUpdate()
                }
                // Tricks load after either outcome, always for the same literal version rather
                // than the update's build name.
                loadTricks("5.8.2")
            }
            setOnError { error ->
                view?.showEmptyState()
            }
        }
    }

    override fun onTrickClicked(trick: TrickVo) {
        analytics.AnalyticsManager.instance.track(
            analytics.TrackingEvent.CustomEvent(
                "Mise à jour",
                "mise_a_jour_aide_nllesfonctions"
            )
        )
        callback.openTrickDetails(view, trick.category)
    }

    override fun onUpdateButtonClicked() {
        analytics.AnalyticsManager.instance.track(
            analytics.TrackingEvent.CustomEvent(
                "Mise à jour",
                "mise_a_jour_bt_maj_app"
            )
        )
        // The function reference defers opening the store until the confirmation passes or is
        // skipped.
        validateExternalLinkPopUp(::onValidationExternalLinkPopUp)
    }

    /**
     * Specific Presenter func
     */
    fun onValidationExternalLinkPopUp() {
        appAvailableUpdateVo?.apply { callback.openStore(view, this.url) }
    }

    /**
     * Private methods
     */
    private fun validateExternalLinkPopUp(callback: (() -> Unit)) {
        // A stored true shows the dialog; false, a missing value or any non-Boolean result skips
        // it and opens the link at once. On confirmation the flag is cleared before the callback,
        // so later taps skip the dialog.
        if (getShowExternalLinkPopUp() == true) {
            view?.validate {
                hideExternalLinkPopUp()
                callback()
            }
        } else callback()
    }

    private fun hideExternalLinkPopUp() {
        setPreferenceUseCase.executeSync(
            preference.usecase.SetPreferenceUseCase.Param(
                PreferenceVo(
                    PreferenceVo.Preference.ShowExternalLinkPopUp(),
                    false
                )
            )
        )
    }

    private fun getShowExternalLinkPopUp(): Boolean? {
        val result = getPreferenceUseCase.executeSync(
            preference.usecase.GetPreferenceUseCase.Param(
                PreferenceVo(
                    PreferenceVo.Preference.ShowExternalLinkPopUp()
                )
            )
        )
        // Any value that is not a Boolean is reported as null, which the caller treats like false.
        return if (result is Boolean) result else null
    }

    private fun loadTricks(version: String) =
        getTricksForEqualVersionThanUseCase.execute(TricksByVersionQuery.Params(version)) {
            // Only success is handled, so a failed load shows nothing.
            setOnSuccess { list -> view?.showTricks(list) }
        }

}
