package app.station

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ControlPanelBinding

/**
 * Exposes the binding's views as fields so that binding a row does not look them up each time.
 */
class StationViewHolder(private val binding: ControlPanelBinding):RecyclerView.ViewHolder(binding.root)
{
   val lineBadge= binding.vStationLineLittle
    val directionText= binding.tvStationDirection
    val nameText= binding.tvStationName

    val wheelChairIcon=binding.ivStationWheelChairAccess
    val firstScheduleText= binding.tvFirstSchedule
    val secondScheduleText= binding.tvSecondSchedule

    val firstOndeIcon= binding.ivFirstOnde

    val secondOndeIcon=binding.ivSecondOnde
    val lineTrafficText=binding.tvLineTraffic

   val favoriteButton: ImageView =binding.btStationFavorite



}
