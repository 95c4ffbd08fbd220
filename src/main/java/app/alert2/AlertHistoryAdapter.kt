/*
 * Shows alert history rows in a RecyclerView, one row per AlertSummary in the order of the alerts
 * list. Each row gets an icon and caption chosen by the alert's interaction mode, plus the start
 * date as title and the start time as subtitle. Assigning a new list redraws every row.
 */
package app.alert2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import app.res.ResourceIdsDelta
import app.ui.binding.ConstraintFrameBinding
import com.veldalia.sosmgr.AlertInteractionMode
import com.veldalia.warymexternlib.AlertSummary
import java.text.DateFormat

class AlertHistoryAdapter(private val onAlertDeleted: (alertId: Long) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the setter calls notifyDataSetChanged, so the list must be replaced with a new one to
     * refresh the screen, and every row is then rebound.
     */
    var alerts: List<AlertSummary> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row itself.
        val itemBinding = ConstraintFrameBinding.inflate(inflater, parent, false)
        return AlertViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return alerts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position always lies in 0 until alerts.size, because getItemCount reports that size.
        val alert = alerts[position]

        (holder as AlertViewHolder).bind(alert)
    }

    class AlertViewHolder(private val binding: ConstraintFrameBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AlertSummary) {

            with(binding) {
                // Only MESSAGE_ONLY gets the message icon and label; every other mode falls to the
                // default pair.
                if (item.alertInteractionMode == AlertInteractionMode.MESSAGE_ONLY) {
                    iconView.setImageResource(ResourceIds.messageOnlyAlertIcon)
                    captionView.text = itemView.resources.getString(ResourceIdsDelta.messageOnlyAlertLabel)
                } else {
                    iconView.setImageResource(ResourceIds.defaultAlertIcon)
                    captionView.text = itemView.resources.getString(ResourceIdsDelta.defaultAlertLabel)
                }

                // Both texts use the locale's SHORT style from the same startDateTime, splitting
                // date and time over two views.
                titleView.text = DateFormat.getDateInstance(DateFormat.SHORT).format(item.startDateTime)
                subtitleView.text = DateFormat.getTimeInstance(DateFormat.SHORT).format(item.startDateTime)
            }
        }
    }
}
