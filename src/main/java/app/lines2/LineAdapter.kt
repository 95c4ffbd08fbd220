/*
 * Shows a list of lines, one panel per line with its commercial name as title and its color
 * tinting the divider. A tap is reported as a position by the view holder, which the adapter maps
 * back to a LineVo for the onClick callback.
 */
package app.lines2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PanelBinding
import app.util.parseColorOrDefault
import com.dalsanex.rtm.domain.model.line.LineVo
import traffic.ui.ColorUtils

internal class LineAdapter(val lines: List<LineVo>, val onClick: (LineVo) -> (Unit)): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holders keep no model, so the tapped position is turned back into an element of lines when
     * the tap happens.
     */
    private val onClickInt: (Int) -> (Unit) = { i -> onClick.invoke(this.lines[i]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LineViewHolder(
            PanelBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClickInt
        )
    }

    override fun getItemCount(): Int = lines.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = this.lines[position]
        val viewHolder = holder as LineViewHolder

        viewHolder.lineNameView.text = model.commercialLineName
        // The color string goes through parseColorOrDefault before tinting the divider's
        // background drawable.
        viewHolder.lineColorView.background.colorFilter = ColorUtils.toColorFilter(parseColorOrDefault(model.color))
    }
}
