/*
 * Drives ContactPresenter through a fake screen that records each call in shown, and whose pop-up
 * accepts at once by running its callback.
 */
package app.contact

import android.app.Application
import app.preferences.PreferenceDataSourceSp
import app.repository.PreferenceRepositoryImpl
import analytics.AnalyticsManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preference.usecase.GetPreferenceUseCase
import preference.usecase.SetPreferenceUseCase

/** Contact: the phone dials at once; the web form opens after the external-link pop-up, shown once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactPresenterTest {

    private val shown = mutableListOf<String>()

    private inner class Screen : ContactView {
        override fun dialPhone() { shown += "dial" }
        override fun openContactForm() { shown += "form" }
        override fun showValidation(onValidation: () -> Unit) { shown += "popup"; onValidation() }
    }

    @Test
    fun webFormAsksOnceThenOpensDirectly() {
        AnalyticsManager.getInstance().init(RuntimeEnvironment.getApplication())
        val store = PreferenceRepositoryImpl(PreferenceDataSourceSp(RuntimeEnvironment.getApplication()))
        // Both preference use cases share one store, so what the first email click records is what
        // the second one reads.
        val presenter = ContactPresenter(Screen(), GetPreferenceUseCase(store), SetPreferenceUseCase(store))

        presenter.onEmailClick()
        presenter.onEmailClick()
        presenter.onPhoneClick()

        // The first email click shows the pop-up, then the form; the second goes straight to the
        // form; the phone click dials with no pop-up.
        assertEquals(listOf("popup", "form", "form", "dial"), shown)
    }
}
