/*
 * Turns map-screen actions into outbound intents that open web pages, a video link, other apps,
 * their store pages or the dialer. Each method first casts the nullable view to Fragment and does
 * nothing when the view is null, is not a Fragment, or is detached from its host. Apart from
 * dialPhone, each method also requires the host to be MainActivity and launches from it.
 * openDravetorReservation and openTotemApp try a custom-scheme URI and fall back to a store page;
 * the other methods catch nothing.
 */
package app.map

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dalsanex.rtm.ui.main.MainActivity

class DeepLinkNavigator : AroundMePresenter {

    /**
     * as? yields null for a non-Fragment view, and activity is null for a detached fragment; in
     * either case the let body never runs.
     */
    override fun openVideo(view: AroundMeMapView?) {
        (view as? Fragment)?.activity?.let { activity ->
            if (activity is MainActivity)
                // Unlike openDravetorReservation and openTotemApp, no ActivityNotFoundException is caught
                // here, so a missing handler propagates to the caller.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://youtu.be/U6IhNbIARvs")
                    )
                )
        }
    }

    override fun openScooterPage(view: AroundMeMapView?) {
        (view as? Fragment)?.activity?.let { activity ->
            if (activity is MainActivity)
                // This is a silent no-op when the host is any activity other than MainActivity,
                // and no error is reported.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.transit.example/trottinette")
                    )
                )
        }
    }

    /**
     * Uses the fragment's context instead of its activity, so no MainActivity check is made here.
     */
    override fun dialPhone(view: AroundMeMapView?, phone: String) {
        (view as? Fragment)?.context?.let { ctx ->
            ContextCompat.startActivity(
                ctx,
                Intent(Intent.ACTION_DIAL).apply {
                    // The phone string becomes the whole data URI. No scheme is added here, so the
                    // caller's string alone decides what the dialer receives.
                    data = Uri.parse(phone)
                },
                null
            )
        }
    }

    /**
     * The four arguments go into the query string as given, while estimatedKm and origin are
     * fixed. For example, stationId 12 and vehiculeId 7 give ?stationId=12&vehiculeId=7&from=…
     * with the from and until values following.
     */
    override fun openDravetorReservation(
        view: AroundMeMapView?,
        stationId: String,
        vehiculeId: String,
        from: String,
        until: String,
    ) {
        (view as? Fragment)?.activity?.let { activity ->
            if (activity is MainActivity)
                // Opens the app if installed, otherwise its store page
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "dravetor://dravetor/reservation/?stationId=$stationId&vehiculeId=$vehiculeId&from=$from&until=$until&estimatedKm=30&origin=rtm"
                            )
                        )
                    )
                } catch (_: ActivityNotFoundException) {
                    // Runs only after the custom-scheme launch throws. This second launch is not
                    // wrapped, so a device with no store handler still propagates the exception.
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=coop.lestilleuls.dravetor&hl=fr")
                        )
                    )
                }
        }
    }

    override fun openVoiApp(view: AroundMeMapView?) {
        (view as? Fragment)?.activity?.let { activity ->
            if (activity is MainActivity)
                // Opens an https link rather than a custom scheme, so there is no fallback branch
                // here.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://lqfa.adj.st/voiapp/open?adj_t=3swpnku&adj_campaign=pt&adj_adgroup=rtm&adj_deeplink=voiapp%3A%2F%2Fscan")
                    )
                )
        }
    }

    override fun openBicycleShelterPage(view: AroundMeMapView?) {
        (view as? Fragment)?.activity?.let { activity ->
            if (activity is MainActivity)
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.transit.example/abrivelo?cex31wv9g7ne=1")
                    )
                )
        }
    }

    override fun openTotemApp(view: AroundMeMapView?) {
        (view as? Fragment)?.activity?.let { activity ->
            if (activity is MainActivity)
                // Opens the app if installed, otherwise its store page
                try {
                    // startActivity throws ActivityNotFoundException at once when no installed
                    // activity accepts the totem scheme, and that is what sends control to the
                    // catch block.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("totem://")))
                } catch (_: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.atrioom.totem_mobi&hl=fr")
                        )
                    )
                }
        }
    }

    override fun openDravetorSite(view: AroundMeMapView?) {
        (view as? Fragment)?.activity?.let { activity ->
            if (activity is MainActivity)
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://provence.dravetor.coop/")
                    )
                )
        }
    }
}
