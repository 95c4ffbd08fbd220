package timetable

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A line's timetable PDF is named after the line, lowercased. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlanPdfUseCaseTest {
    @Test
    fun lineNameGivesItsLowercasedPlanFile() {
        assertEquals("https://api.transit.example/fiche-horaires/plan_m1_annee.pdf",
            PlanPdfUseCase().executeSync(PlanPdfUseCase.Params("M1")))
    }
}
