/*
 * Holds the views of one inflated panel binding, under names that say which list-row role each
 * view plays, so the adapter fills rows through this holder and not through the binding directly.
 */
package app.station

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ControlPanelBinding

class StationViewHolder(private val binding: ControlPanelBinding):RecyclerView.ViewHolder(binding.rootView)
{
   val lineBadge= binding.statusBar
    val directionText= binding.subtitleText
    val nameText= binding.titleText

    val wheelChairIcon=binding.imageOne
    val firstScheduleText= binding.detailText
    val secondScheduleText= binding.extraText

    val firstOndeIcon= binding.imageTwo

    val secondOndeIcon=binding.imageThree
    val lineTrafficText=binding.footerText

   val favoriteButton: ImageView =binding.actionButton



}
