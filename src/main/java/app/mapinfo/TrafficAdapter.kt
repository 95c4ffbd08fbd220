/*
 * Shows one row per traffic item, styled as a major or minor alert. When a row is tapped, it
 * reports the item's id to the caller.
 */
package app.mapinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import app.ui.binding.SingleTextBinding3
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo

class TrafficAdapter(
    private val traffics: List<TrafficVo>,
    private val onClick: (url: String) -> Unit
) : RecyclerView.Adapter<TrafficViewHolder>() {

    override fun onBindViewHolder(
        holder: TrafficViewHolder,
        position: Int
    ) {
        // A position with no item binds nothing and leaves the recycled row as it was.
        traffics.getOrNull(position)?.let { vo ->
            holder.label.apply {
                holder.label.text = vo.title
                holder.label.text = vo.title
                // isMajorAlert picks both the background and the leading icon, so the two always
                // agree.
                setBackgroundResource(
                    if (vo.isMajorAlert) {
                        ResourceIds.bgTrafficMajor
                    } else {
                        ResourceIds.bgTrafficMinor
                    }
                )
                // Drawables are placed left, top, right, bottom. The alert icon goes first, the
                // chevron on the right, and nothing above or below.
                setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context,
                        if (vo.isMajorAlert) {
                            ResourceIds.icTrafficMajor
                        } else {
                            ResourceIds.icTrafficMinor
                        }
                    ), null,
                    ContextCompat.getDrawable(
                        context,
                        ResourceIds.icChevron
                    ), null
                )
            }
            // The listener is reset on every bind, so a recycled row reports its current item's
            // id. The value goes to a parameter named url.
            holder.itemView.setOnClickListener {
                onClick.invoke(vo.id)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TrafficViewHolder {
        return TrafficViewHolder(
            SingleTextBinding3.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = traffics.size
}
