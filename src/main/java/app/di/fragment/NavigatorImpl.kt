package app.di.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import analytics.AnalyticsManager
import analytics.TrackingEvent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.res.R
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import com.dalsanex.rtm.ui.contact.ContactActivity
import com.dalsanex.rtm.ui.valdalix.ValdalixActivity
import com.dalsanex.rtm.ui.ralsavia.RalsaViaActivity
import com.dalsanex.rtm.ui.help.HelpActivity
import com.dalsanex.rtm.ui.permissions.list.PermissionsActivity
import com.dalsanex.rtm.ui.plan.PlanActivity
import com.dalsanex.rtm.ui.tariffs.TariffsActivity
import com.dalsanex.rtm.ui.update.UpdateActivity
import com.dalsanex.rtm.ui.webview.WebViewActivity
import app.common.navigateToDeepLink
import androidx.navigation.NavController

class NavigatorImpl : Navigator {

    override fun openPlans(host: ListScreenView?) {
        // The safe cast makes the call a silent no-op when host is null or is not an Activity;
        // most host-based methods in this class follow this pattern.
        val context = host as? Activity ?: return
        context.startActivity(Intent(context, PlanActivity::class.java))
    }

    /**
     * The cast is a hard one: a null host skips the block, but a non-null host that is not an
     * Activity throws ClassCastException instead of being ignored.
     */
    override fun openDataProtectionPolicy(host: ListScreenView?) {
        (host as Activity?)?.apply {
            // Tracking runs before the launch, so the event is recorded even if starting the web
            // view throws. openLegalNotice sends the same screen name.
            AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(this, "mentions"))
            val url = "https://www.transit.example/politique-de-protection-des-donnees-personnelles-de-lappli?cex31wv9g7ne=1"
            startActivity(WebViewActivity.createIntent(this, getString(R.string.menu_data_protection), url, ContextCompat.getColor(this, R.color.colorPrimary)))
        }
    }

    override fun openPassWebsite(host: ListScreenView?) {
        val context = host as? Activity ?: return
        // External links use ACTION_VIEW with no component, so the system picks an app that
        // handles the https URI; if none is installed, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, "https://pass.transit.example/".toUri()))
    }

    override fun openContact(host: ListScreenView?) {
        val context = host as? Activity ?: return
        context.startActivity(Intent(context, ContactActivity::class.java))
    }

    override fun openAddAlert(navController: NavController) {
        // Graph destinations are reached through the project's navigateToDeepLink helper here,
        // whereas openAroundMe, openParkings, openMapWithFilter and openTrafficDetail call
        // NavController.navigate with the URI directly.
        navController.navigateToDeepLink("rtm://traffic/addAlert".toUri())
    }

    override fun openFinePayment(host: ListScreenView?) {
        val context = host as? Activity ?: return
        // openCardValidationInfo sends the same screen name, so analytics cannot tell these two pages apart.
        AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(context, "PV_paiement"))
        val url = "https://www.transit.example/paiement-pv-appli"
        context.startActivity(WebViewActivity.createIntent(context, context.getString(R.string.payment_pv), url, context.resources.getColor(R.color.colorPrimary)))
    }

    override fun openItineraryHome(navController: NavController) {
        navController.navigateToDeepLink("rtm://itinerary/home".toUri())
    }

    override fun openBikeShelters(host: ListScreenView?) {
        val context = host as? Activity ?: return
        val url = "https://www.transit.example/abrivelo?cex31wv9g7ne=1"
        // Started for a result rather than plainly, so the host's onActivityResult is called when
        // the web view finishes; openDravetor, openLevelo and openBlaBlaRide use the same request
        // code 0, so the code alone cannot tell which page returned.
        context.startActivityForResult(
            WebViewActivity.createIntent(
                context,
                context.getString(R.string.abvelo_title),
                url,
                context.resources.getColor(R.color.colorPrimary),
                filterType = FilterType.BICYCLE_SHELTERS
            ), 0
        )
    }

    override fun openTariffs(host: ListScreenView?) {
        val context = host as? Activity ?: return
        context.startActivity(Intent(context, TariffsActivity::class.java))
    }

    override fun openTrafficHome(navController: NavController) {
        navController.navigateToDeepLink("rtm://traffic/home".toUri())
    }

    override fun openTrafficTwitter(host: ListScreenView?) {
        val context = host as? Activity ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, "https://twitter.com/Transit_InfoTrafic".toUri()))
    }

    override fun openFacebook(host: ListScreenView?) {
        val context = host as? Activity ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, "https://www.facebook.com/TransitInfos/".toUri()))
    }

    /**
     * Same hard cast as openDataProtectionPolicy: a non-Activity host throws rather than
     * returning.
     */
    override fun openLegalNotice(host: ListScreenView?) {
        (host as Activity?)?.apply {
            AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(this, "mentions"))
            val url = "https://www.transit.example/mentions-legales-et-cgu-appli?cex31wv9g7ne=1"
            startActivity(WebViewActivity.createIntent(this, getString(R.string.menu_legal_privacy), url, ContextCompat.getColor(this, R.color.colorPrimary)))
        }
    }

    override fun openInstagram(host: ListScreenView?) {
        val context = host as? Activity ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, "https://www.instagram.com/transit_transports/".toUri()))
    }

    override fun openPermissions(host: ListScreenView?) {
        // Unlike the safe casts around it, this elvis only covers null; a non-null host that is
        // not an Activity throws ClassCastException.
        val context = host as Activity? ?: return
        context.startActivity(Intent(context, PermissionsActivity::class.java))
    }

    override fun openDravetor(host: ListScreenView?) {
        val context = host as? Activity ?: return
        val url = "https://www.transit.example/autopartage?cex31wv9g7ne=1#anchor-5456"
        // Follows the same for-result pattern as openBikeShelters, differing only in title, URL
        // and the DRAVETOR filter.
        context.startActivityForResult(
            WebViewActivity.createIntent(
                context,
                context.getString(R.string.dravetor_title),
                url,
                context.resources.getColor(R.color.colorPrimary),
                filterType = FilterType.DRAVETOR
            ), 0
        )
    }

    override fun openValdalix(host: ListScreenView?) {
        val context = host as? Activity ?: return
        context.startActivity(Intent(context, ValdalixActivity::class.java))
    }

    override fun openCardValidationInfo(host: ListScreenView?) {
        val context = host as? Activity ?: return

        AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(context, "PV_paiement"))
        val url = "https://www.transit.example/actualites/validation-par-carte-bancaire?cex31wv9g7ne=1"
        context.startActivity(WebViewActivity.createIntent(context, context.getString(R.string.payment_plac_card_validation), url, context.resources.getColor(R.color.colorPrimary)))
    }

    override fun openAroundMe(navController: NavController) {
        // Navigates straight to the URI with NavController.navigate, which throws
        // IllegalArgumentException if no destination in the graph matches it.
        navController.navigate(Uri.parse("rtm://homeAroundMe/true"))
    }

    override fun openLevelo(host: ListScreenView?) {
        val context = host as? Activity ?: return

        val url = "https://www.transit.example/levelo?cex31wv9g7ne=1"
        context.startActivityForResult(
            WebViewActivity.createIntent(
                context,
                context.getString(R.string.levelo_title),
                url,
                context.resources.getColor(R.color.colorPrimary),
                filterType = FilterType.BICYCLE_STATION
            ), 0
        )
    }

    override fun openUpdate(host: ListScreenView?) {
        val context = host as? Activity ?: return
        context.startActivity(Intent(context, UpdateActivity::class.java))
    }

    override fun openNewsTwitter(host: ListScreenView?) {
        val context = host as? Activity ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, "https://twitter.com/transit_officiel".toUri()))
    }

    override fun openRalsaVia(host: ListScreenView?) {
        val context = host as? Activity ?: return
        context.startActivity(Intent(context, RalsaViaActivity::class.java))
    }

    override fun openTicketing(host: ListScreenView?) {
        val context = host as? Activity ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, "https://ticketing.transit.example/ticketing".toUri()))
    }

    override fun openSecurityHome(navController: NavController) {
        navController.navigateToDeepLink("rtm://security/home".toUri())
    }

    override fun openParkings(navController: NavController) {
        navController.navigate(Uri.parse("rtm://home/${FilterType.PARKING.number}"))
    }

    override fun openBlaBlaRide(host: ListScreenView?) {
        val context = host as? Activity ?: return
        val url = "https://www.transit.example/trottinette?cex31wv9g7ne=1"
        // Same for-result launch as the other filtered web views, with SCOOTER_BLABLARIDE as the
        // filter.
        context.startActivityForResult(
            WebViewActivity.createIntent(
                context,
                context.getString(R.string.blab_title),
                url,
                context.resources.getColor(R.color.colorPrimary),
                filterType = FilterType.SCOOTER_BLABLARIDE
            ), 0
        )

    }

    override fun openHelp(host: ListScreenView?) {
        val context = host as? Activity ?: return
        context.startActivity(Intent(context, HelpActivity::class.java))
    }

    override fun openInteractiveMap(host: ListScreenView?) {
        val context = host as? Activity ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, "https://carte-interactive.transit.example/".toUri()))
    }

    override fun openMapWithFilter(navController: NavController, filter: FilterType) {
        // Fixed map position (latitude/longitude) passed along with the filter
        val uri = "rtm://home/fromStation/${filter.number}/43.2925/5.375/${filter.zoomType.zoom}".toUri()
        navController.navigate(uri)
    }

    override fun openTrafficDetail(navController: NavController, traffic: TrafficVo) {
        // Only the traffic item's id travels in the URI, so the detail destination receives an
        // identifier rather than the TrafficVo object.
        val uri = "rtm://traffic/internal/${traffic.id}".toUri()
        navController.navigate(uri)
    }

    override fun openScheduleHome(navController: NavController) {
        val uri = "rtm://schedule/home".toUri()
        // Uses the deep-link helper like openTrafficHome and openItineraryHome, not navigate as
        // openTrafficDetail just above does.
        navController.navigateToDeepLink(uri)
    }
}
