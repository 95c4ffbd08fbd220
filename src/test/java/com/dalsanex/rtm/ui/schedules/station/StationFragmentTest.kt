package com.dalsanex.rtm.ui.schedules.station

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.database3.AppDatabaseManager
import app.database3.DbArgs
import app.repository.PreferenceRepositoryImpl
import app.repository.SegmentRepositoryImpl
import app.repository2.LineBridge
import app.repository2.LineRepositoryImpl
import app.repository2.NetworkPointRepositoryImpl
import app.repository2.ScheduleBridge
import app.repository2.ScheduleRepositoryImpl
import app.stationmap.StationCompleteMapper
import backend.openRtmDatabase
import backend.withBackend
import com.dalsanex.rtm.ui.InjectingHost
import com.dalsanex.rtm.ui.injected
import facilities.EscalatorRepository
import facilities.RelayStationRepository
import com.dalsanex.rtm.domain_android.model.PreferenceVo
import com.dalsanex.rtm.domain_android.model.PreferenceVo.Preference.CustomPreference
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import preference.usecase.GetPreferenceUseCase
import app.res.ViewIds2
import segments.datasource.SegmentDataSourceHello
import viewmodel.SegmentViewModel
import viewmodel.TrafficViewModel

/** A station's schedules show the next passages of its line that the back-end gives, as the presenter polls them; its third visit offers to add it to the favourites with its line's traffic alerts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StationFragmentTest {
    @Test
    fun showsTheNextPassagesOfTheStation() {
        withBackend {
            val context = RuntimeEnvironment.getApplication()
            openRtmDatabase()
            AppDatabaseManager.initMainDatabase(DbArgs(context))
            val traffics = TrafficViewModel()
            val fragment = StationFragment().apply {
                arguments = bundleOf("stationConcatId" to "M1_Vieux Quai_1", "lineRef" to "M1", "direction" to 1, "fromFavorite" to false)
            }
            // as the app's component injects the screen
            val view = InjectingHost.show(fragment) {
                val keys = PreferenceRepositoryImpl(app.preferences.PreferenceDataSourceSp(context))
                val lines = app.line.GetLineByRef(LineRepositoryImpl())
                val segments = app.segment.usecase.GetSegmentsUseCase(SegmentRepositoryImpl(SegmentDataSourceHello(context)),
                    segment.SegmentMapper(app.line.GetLineBySearch(LineRepositoryImpl())), SegmentViewModel())
                it.trafficSingleton = traffics
                it.presenter = StationSchedulesPresenter(it, context, app.navigation.station.StationNavigatorImpl(), traffics,
                    app.counter.StepTracker(),
                    app.map.station.GetStationsGroupedByDirectionUseCase(ScheduleRepositoryImpl(), NetworkPointRepositoryImpl(), StationCompleteMapper()),
                    app.map.usecase.GetMapLineUseCase(lines, app.map.mapper.LineMapper(app.route.geometry.GeometryParser())),
                    app.passage2.GetPassagesUseCase(ScheduleBridge(), app.line.PassageLineComparator(app.line.LineComparator()),
                        app.passage.StationDetailsMapper(app.passage.PassageCourseMapper())),
                    app.traffic3.TrafficSortUseCase(),
                    usecase.map.SearchVehiclesByLineUseCase(LineBridge(), vehicle.VehicleDetailsMapper()),
                    preference.usecase.PreferenceCounterUseCase(preference.usecase.GetPreferenceUseCase(keys), preference.usecase.SetPreferenceUseCase(keys)),
                    app.segment.usecase.SubscribeToSegmentByLineRefUseCase(app.segment.usecase.SegmentByLineRefUseCase(segments),
                        app.segment.usecase.SubscribeToSegmentUseCase(SegmentRepositoryImpl(SegmentDataSourceHello(context))),
                        app.segment.usecase.SegmentsByCategoryUseCase(segments, SegmentViewModel())),
                    app.map.station.StationsByNameSortedUseCase(app.map.station.PririVikByNameUseCase(ScheduleRepositoryImpl()), lines,
                        NetworkPointRepositoryImpl(), StationCompleteMapper()),
                    app.map.station.NearbyStationsUseCase(app.map.station.StationLineUseCase(ScheduleRepositoryImpl()), lines,
                        NetworkPointRepositoryImpl(), StationCompleteMapper()),
                    app.escalator.usecase.SearchValdalixFromPlaceUseCase(EscalatorRepository(), escalator.mapper.EscalatorMapper(context),
                        escalator.mapper.ValdalixResultMapper(escalator.mapper.EscalatorItemMapper(escalator.mapper.EscalatorMapper(context)))),
                    app.map.station.GetRelayStationsUseCase(RelayStationRepository(), lines, NetworkPointRepositoryImpl(), StationCompleteMapper()),
                    app.map2.MapLayersViewModel()).injected()
            }
            fragment.refreshMap()
            // the first passage of the station's direction, in minutes or "En vue"
            val first = view.requireViewById<TextView>(ViewIds2.rating_text)
            val passage = Regex("\\d+min|En vue")
            awaitUntil { passage.matches(first.text) }
            assertTrue(first.text.toString(), first.visibility == View.VISIBLE && passage.matches(first.text))
            // the third visit offers to add the station to the favourites with its line's traffic alerts; accepted, both are
            val visits = GetPreferenceUseCase(PreferenceRepositoryImpl(app.preferences.PreferenceDataSourceSp(context)))
            for (visit in 2..3) {
                fragment.refreshMap()
                awaitUntil { visits.executeSync(GetPreferenceUseCase.Param(PreferenceVo(CustomPreference("M1_Vieux Quai_1", 0)))) == visit }
            }
            val alerts = SegmentDataSourceHello(context)
            val favourite = app.favorite6.CheckFavorite.Params(com.dalsanex.rtm.domain.model.favorite.FavoriteType.STATION, "M1_Vieux Quai_1")
            awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(awaitUntil { "M1" in alerts.getTags() && app.favorite6.CheckFavorite().executeSync(favourite) })
            fragment.presenter.stop()
        }
    }

    private fun awaitUntil(done: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        return done()
    }
}
