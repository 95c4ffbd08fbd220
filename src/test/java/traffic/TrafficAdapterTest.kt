/*
 * Builds a TrafficAdapter with two alerts, a callback run when it empties and a callback run with
 * each opened alert, then clicks views on its cards. Each click goes to a card freshly bound at
 * position 0. After the first dismissal, that position holds the second alert.
 */
package traffic

import android.app.Application
import android.widget.FrameLayout
import app.ui.binding.CardItemBinding
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** The main screen's alert banner: a dismissed card leaves it, and the last one hides the banner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrafficAdapterTest {

    /**
     * Each alert concerns line M1 only, and its id also makes up its title.
     */
    private fun traffic(id: String) =
        TrafficVo(id, "Alerte $id", "", Date(), Date(), listOf("M1"), emptyList(), "Alerte", false)

    @Test
    fun openingOrDismissingTheCardsEmptiesTheBanner() {
        val opened = mutableListOf<String>()
        var hidden = false
        val adapter = TrafficAdapter({ hidden = true }, { opened += it.id })
        adapter.setTraffics(listOf(traffic("1"), traffic("2")))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        // A new holder is bound each time, so a click acts on what the adapter holds now.
        fun card(position: Int) = adapter.onCreateViewHolder(parent, 0)
            .also { adapter.onBindViewHolder(it, position) }.itemView.let { CardItemBinding.bind(it) }

        card(0).secondImage.performClick()
        assertEquals(1, adapter.itemCount)
        assertEquals(false, hidden)

        // Opening a card by its title also removes it, so the count falls to zero and the empty
        // callback runs.
        card(0).titleText.performClick()
        assertEquals(listOf("2"), opened)
        assertEquals(0, adapter.itemCount)
        assertEquals(true, hidden)
    }
}
