/*
 * Restores a station name, station id and favorite flag from a saved bundle and uses them to load
 * the lines serving that station into the view. A name loads lines directly. An id is first
 * resolved to a local station, whose name replaces the stored one and whose network id drives a
 * second line lookup. Choosing a line asks the view for a direction, and choosing a line with a
 * direction index resolves the full station and hands it to the callback. Neither selection does
 * anything until stationName is set.
 */
package app.lines.ui

import android.os.Bundle
import com.dalsanex.rtm.domain.model.line.LineVo
import app.station2.GetLocalStationFromNomPtReseauUseCase
import app.di2.appDi
import traffic.ui.InterstitialPresenter
import org.kodein.di.instance
import app.map.station.StationCompleteLookupUseCase
import app.pririvik.PririVikByNameUseCase
import app.pririvik.PririVikUseCase

class PririVikPresenter(
    view: LinesForStationView,
    override val callback: StationDetailView,
    private val getLinesForStationsNameUseCase: PririVikByNameUseCase,
    private val getLinesForStationsIdUseCase: PririVikUseCase,
    private val getInfosForStationsWithNameLineAndDirectionUseCase: StationCompleteLookupUseCase
) : InterstitialPresenter<LinesForStationView>(view), LineSelectionView {

    private val searchStationsFromNomPtReseauUseCase: GetLocalStationFromNomPtReseauUseCase by appDi.instance()

    private var stationName: String? = null

    private var stationId: String? = null

    private var fromFavorite: Boolean = false

    override fun onRestoreState(bundle: Bundle?) {
        super<InterstitialPresenter>.onRestoreState(bundle)
        stationName = bundle?.getString("stationName")
        stationId = bundle?.getString("stationId")
        // getBoolean already returns false for a missing key, so the fallback only matters when
        // the bundle itself is null.
        fromFavorite = bundle?.getBoolean("fromFavorite") ?: false
        stationName?.let { stationName ->
            getLinesForStationsNameUseCase.execute(PririVikByNameUseCase.Params(stationName)) {
                onSuccess { view?.showLinesForStation(it) }
                onError { }
                onCancel { }
            }
        }
        stationId?.let {
            searchStationsFromNomPtReseauUseCase.execute(GetLocalStationFromNomPtReseauUseCase.Params(it)) {
                onSuccess {
                    // Overwriting stationName here means later line selections use the resolved
                    // station's name, even if a name was also restored from the bundle.
                    stationName = it.comLieu
                    loadLinesForStationId(it.nomPtReseau)
                }
            }
        }
    }

    override fun onLineSelected(line: LineVo) {
        stationName?.let {
            view?.showDirectionChooser(line, it)
        }
    }

    override fun onLineSelectedAt(line: LineVo, index: Int) {
        stationName?.let { stationName ->
            getInfosForStationsWithNameLineAndDirectionUseCase.execute(
                StationCompleteLookupUseCase.Params(
                    line.ref,
                    index,
                    stationName
                )
            ) {

                onSuccess {
                    // The first station of the lookup result is forwarded together with the chosen
                    // line and the restored favorite flag.
                    callback.onStationClicked(view, it.first(), line, fromFavorite)
                }
                onError { }
                onCancel { }
            }
        }
    }

    private fun loadLinesForStationId(id: String) {
        getLinesForStationsIdUseCase.execute(PririVikUseCase.Params(id)) {
            onSuccess { view?.showLinesForStation(it) }
            onError { }
            onCancel { }
        }
    }
}
