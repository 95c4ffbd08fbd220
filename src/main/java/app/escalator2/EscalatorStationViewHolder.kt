/*
 * Holds a ConstraintItemBinding and exposes the station row's views as typed properties.
 * EscalatorAdapter's bindStationRow uses them to set the icons, texts, inner background and mobile
 * alert list without going through the binding.
 */
package app.escalator2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintItemBinding

public class EscalatorStationViewHolder(private val binding: ConstraintItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    public val stationOutsideTextView: TextView = binding.tvItemEscalatorStationOutside
    public val stationInsideTextView: TextView = binding.tvItemEscalatorStationInside
    public val insideLayout: View = binding.clItemEscalatorStationInside
    public val iconView: ImageView = binding.ivItemEscalatorStationIcon
    public val alertIconView: TextView = binding.ivItemEscalatorStationIconAlert
    public val validIconView: ImageView = binding.ivItemEscalatorStationIconValid
    public val mobileAlertsLayout: LinearLayout = binding.llItemMobileAlerts

    public companion object
}
