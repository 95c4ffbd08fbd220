package app.res

import android.app.Application
import android.net.Uri
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import com.dalsanex.rtm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The navigation graph routes the rtm:// links that the app builds to their screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavGraphTest {
    @Navigator.Name("fragment")
    class Fragments : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        override fun navigate(destination: NavDestination, args: android.os.Bundle?, navOptions: androidx.navigation.NavOptions?,
                              navigatorExtras: Navigator.Extras?): NavDestination? = destination
        override fun popBackStack() = true
    }

    @Test
    fun deepLinksReachTheirDestinations() {
        val provider = NavigatorProvider()
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(Fragments())
        val graph = NavInflater(RuntimeEnvironment.getApplication(), provider).inflate(R.xml.nav_graph)
        val links = mapOf(
            "rtm://homeAroundMe/true" to R.id.homeFragment,
            "rtm://itinerary/searchWithArrival/Gare/43.3/5.4/43.2/5.3" to R.id.searchItineraryFragment,
            "rtm://schedule/station/L1/12-3/1" to R.id.stationFragment,
            "rtm://schedule/station/id/123/lines" to R.id.linesForStationsFragment,
            "rtm://traffic/internal/42" to R.id.trafficDetailFragment,
            "rtm://traffic/addAlert" to R.id.searchHelloFragment,
            "rtm://security/home" to R.id.homeSecurityFragment
        )
        links.forEach { (link, id) ->
            assertEquals(link, id, graph.firstOrNull { it.hasDeepLink(Uri.parse(link)) }?.id)
        }
    }
}
