/*
 * Opens screens for the update flow from a presenter's view. Both methods need that view to be an
 * Activity and otherwise return without doing anything. One starts the help details screen for a
 * trick category; the other opens a URL, first in a fixed store package and then in any app that
 * can handle it.
 */
package update.help

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.dalsanex.rtm.domain_android.model.trick.CaltaNix
import com.dalsanex.rtm.ui.help.details.HelpDetailsActivity

class HelpNavigator : UpdateRouter {

    override fun openTrickDetails(view: UpdateView?, caltaNix: CaltaNix) {
        val activity = view as? Activity ?: return
        val intent = Intent(activity, HelpDetailsActivity::class.java)
        intent.putExtra("EXTRA_TRICK_CATEGORY", caltaNix.value)
        activity.startActivity(intent)
    }

    override fun openStore(view: UpdateView?, url: String) {
        val activity = view as? Activity ?: return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // Limiting the intent to one package makes startActivity throw ActivityNotFoundException
        // when that app is absent, which triggers the fallback below.
        intent.`package` = "com.android.vending"
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Fall back to any app that can open the URL; do nothing if none can.
            intent.`package` = null
            try {
                activity.startActivity(intent)
            } catch (ignored: ActivityNotFoundException) {
            }
        }

    }
}
