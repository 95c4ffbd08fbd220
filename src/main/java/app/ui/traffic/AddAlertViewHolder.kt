/*
 * Row with a labeled action button that runs the add-alert callback on each tap and then records
 * an analytics custom event under the traffic category.
 */
package app.ui.traffic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.ui.binding.FabTextBinding

class AddAlertViewHolder(
    private val binding: FabTextBinding,
    private val onAddAlertClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private fun handleAddAlertClick(holder: AddAlertViewHolder, view: View) {
            // The callback runs before tracking, so if it throws, no event is recorded.
            holder.onAddAlertClick.invoke()
            AnalyticsManager.instance.track(
                TrackingEvent.CustomEvent(
                    "alertes_trafic_ajoutermesalertes",
                    "Trafic"
                )
            )
        }
    }
    val titleText = binding.label

    init {
        itemView.setOnClickListener { handleAddAlertClick(this, it) }
    }
}
