/*
 * Fills a detail panel for a bicycle shelter from a (distance, shelter) pair: the distance, two
 * texts taken from HTML, the capacity and a fixed extra line. The init block fixes the header to
 * the shelter icon once, so bind only sets texts, the cover image's visibility, the click listener
 * and the overlay.
 */
package app.map.ui

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.R
import app.ui.binding.DetailPanelBinding
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.map.MapBicycleSheltersVo
import traffic.ui.ViewUtils

class ZennoToViewHolder(
    private val binding: DetailPanelBinding
) {
    private val stepNameView = binding.headerBar.title
    private val stepTypeIcon = binding.headerBar.image
    private val stepColorView = binding.headerBar.divider

    private val titleView = binding.primaryText
    private val descriptionView = binding.secondaryText
    private val distanceView = binding.detailText
    private val remainingPlacesView: TextView = binding.extraText

    private val otherView = binding.footerText

    init {
        ViewUtils.hide(stepNameView)
        ViewUtils.hide(stepColorView)
        ViewUtils.show(stepTypeIcon)
        stepTypeIcon.setImageResource(R.drawable.ic_bicycle_shelter)
    }

    fun bind(
        bicycleSheltersInformation: Pair<Float, MapBicycleSheltersVo>,
        onClick: (() -> Unit)? = null,
        isHidden: Boolean = false,
        latLng: LatLng?,
        overlayVisibility: Int = View.GONE
    ) {
        val (distance, bicycleShelters) = bicycleSheltersInformation

        ViewUtils.bindDistance(distance, distanceView, latLng != null)
        // The title shows the shelter's subtitle and the description shows its mTitle. fromHtml
        // followed by toString keeps only plain text, so "<b>A</b>" becomes "A".
        titleView.text =
            HtmlCompat.fromHtml(bicycleShelters.subtitle, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        descriptionView.text =
            HtmlCompat.fromHtml(bicycleShelters.mTitle, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        // capacite goes in as the format argument, so its shown form depends on its type and on
        // the format string.
        remainingPlacesView.text =
            remainingPlacesView.context.getString(
                R.string.bicycle_shelter_capacity,
                bicycleShelters.capacite
            )
        otherView.setText(R.string.bicycle_shelter_other)

        // isHidden only removes coverImage.
        binding.coverImage.visibility = if (isHidden) View.GONE else View.VISIBLE

        // A null onClick leaves any listener from an earlier bind in place.
        onClick?.let { block -> binding.root.setOnClickListener { block() } }

        // overlayVisibility is a View visibility constant applied as is; GONE by default.
        binding.overlay.visibility = overlayVisibility
    }
}
