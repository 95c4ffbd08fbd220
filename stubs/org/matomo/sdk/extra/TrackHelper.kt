// Stand-in for Matomo's TrackHelper (org.matomo.sdk.extra), which the registry here does not serve:
// builds the hit of a screen view or an event and hands it to the tracker.
package org.matomo.sdk.extra

import org.matomo.sdk.TrackMe
import org.matomo.sdk.Tracker

class TrackHelper private constructor() {
    private val trackMe = TrackMe()

    companion object {
        @JvmStatic
        fun track() = TrackHelper()
    }

    fun screen(path: String) = apply { trackMe.set("url", path) }
    fun title(title: String) = apply { trackMe.set("action_name", title) }
    fun event(category: String, action: String) = apply { trackMe.set("e_c", category).set("e_a", action) }
    fun name(name: String) = apply { trackMe.set("e_n", name) }
    fun with(tracker: Tracker) { tracker.track(trackMe) }
}
