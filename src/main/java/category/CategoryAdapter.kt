package category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.ui.binding.TextOnlyBinding
import app.util.getColorCompat

/**
 * The categories of the alert subscriptions, one cell each on a single row. A click selects the
 * category and hands its label on.
 */
class CategoryAdapter(
    private val items: List<String>,
    private var selected: String,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.Holder>() {

    /** Every category fits on one row of the grid. */
    val spanCount: Int
        get() = items.size.coerceAtLeast(1)

    class Holder(val binding: TextOnlyBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(TextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val label = items[position]
        with(holder.binding.textView) {
            text = label
            setTextColor(getColorCompat(context, if (label == selected) ColorRes.tab_selected else ColorRes.tab_unselected))
        }
        holder.itemView.setOnClickListener {
            selected = label
            notifyDataSetChanged()
            onClick(label)
        }
    }
}
