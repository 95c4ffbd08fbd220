/*
 * Navigation helpers for deep links and guarded actions. navigateToDeepLink opens a URI as a
 * single-top destination and pops the back stack up to and including the graph's start
 * destination, using DeepLinkPopUpConfig. Any exception is caught, printed, logged to Crashlytics
 * as text, and recorded as a fixed-message Throwable, so navigation failures never reach the
 * caller.
 */
package app.common

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.navOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun NavController.navigateToDeepLink(uri: Uri) {
    try {
        this.navigate(uri, navOptions {
            this.launchSingleTop = true
            this.popUpTo(
                this@navigateToDeepLink.graph.startDestination,
                DeepLinkPopUpConfig::configurePopUpTo
            )
        })
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().log(e.toString())
        // The recorded Throwable carries only a fixed message; the real exception text reaches
        // Crashlytics only through the log call above.
        FirebaseCrashlytics.getInstance().recordException(Throwable("NavigateToDeepLink Exception"))
    }
}

fun NavController.navigateIfPresent(direction: NavDirections) {
    val currentGraph: NavDestination? = this.currentDestination
    // Navigates only when the current graph exists and it holds the direction's action;
    // otherwise nothing happens.
    currentGraph?.getAction(direction.actionId)?.let {
        this.navigate(direction)
    }
}
