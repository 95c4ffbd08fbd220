package app.common

import android.net.Uri
import com.google.firebase.crashlytics.a_2
import s0.a0_2
import s0.n_2
import s0.s_2
import s0.t_2
import s0.u_2

fun n_2.navigateToDeepLink(uri: Uri) {
    try {
        // Any exception from the navigation below is caught here, so a bad deep link never reaches
        // the caller.
        this.Q(uri, a0_2.a {
            this.k(true)
            this.g(
                u_2.p.a(this@navigateToDeepLink.D()).x(),
                DeepLinkPopUpConfig::configurePopUpTo
            )
        })
    } catch (e: Exception) {
        e.printStackTrace()
        // Reported twice: once as the exception text, once as a Throwable with a fixed message.
        a_2.a().c(e.toString())
        a_2.a().d(Throwable("NavigateToDeepLink Exception"))
    }
}

fun n_2.navigateIfPresent(direction: t_2) {
    val currentGraph: s_2? = this.B()
    // Navigates only when the current graph exists and t returns non-null for the direction's a();
    // otherwise nothing happens.
    currentGraph?.t(direction.a())?.let {
        this.V(direction)
    }
}
