/*
 * Opens the screen for a tapped help category: the alert category opens onboarding, all others
 * open help details, each carrying the category's value as an extra.
 */
package app.caltanix

import android.app.Activity
import android.content.Intent
import com.dalsanex.rtm.domain_android.model.trick.CaltaNix
import com.dalsanex.rtm.ui.help.details.HelpDetailsActivity
import com.dalsanex.rtm.ui.onboarding.OnboardingActivity

class CaltaNixNavigator() : CaltaNixRouter {

    override fun openCaltaNix(view: HelpView?, caltaNix: CaltaNix) {

        // Without an Activity view, nothing starts.
        val context = view as? Activity
        if (context != null) {
            val intent = when (caltaNix) {
                CaltaNix.RTM_ALERTE -> Intent(context, OnboardingActivity::class.java)
                else -> Intent(context, HelpDetailsActivity::class.java)
            }

            intent.putExtra("EXTRA_TRICK_CATEGORY", caltaNix.value)
            context.startActivity(intent)
        }

    }
}
