/*
 * Opens the plan viewer screen for a plan's name and URL, but only when the given view is an
 * Activity.
 */
package app.plan

import android.app.Activity
import android.content.Intent
import com.dalsanex.rtm.ui.plan.viewer.PlanViewerActivity
import traffic.ui.BaseView

class PlanViewerLauncher : PlanLauncher { // Implementation de PlanLauncher pour launcher un viewer
    override fun openPlanViewer(planView: PlanView?, planName : String, planUrl: String)
    {
        // A null view, or one that is not an Activity, starts nothing.
        planView.run{
            (planView as? Activity)?.let {
                activity ->
                val intent = Intent(activity, PlanViewerActivity::class.java)
                // The viewer screen reads the name and URL under these extra keys.
                intent.putExtra("EXTRA_PLAN_NAME", planName)
                intent.putExtra("EXTRA_PLAN_URL", planUrl)
                activity.startActivity(intent)
            }
        }
    }

    override fun showInterstitial(fragment: BaseView?) {
        super.showInterstitial(fragment)
    }
}
