package usecase

import android.app.Application
import app.handler.SummaryHandler
import backend.withBackend
import kotlinx.coroutines.runBlocking
import mapper.InitDomainMapper
import mapper.InterstitialMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/** At its start the app asks the back-end for the interstitial, which it shows only between its dates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetInitUseCaseTest {
    @Test
    fun theInterstitialComesWithinItsDatesOnly() {
        withBackend {
            val init = runBlocking { GetInitUseCase(SummaryHandler(), InitDomainMapper(InterstitialMapper())).executeSuspend(GetInitUseCase.InitRequest()) }
            assertEquals(LocalDate.now().monthValue in 7..8, init.intersitial != null)
        }
    }
}
