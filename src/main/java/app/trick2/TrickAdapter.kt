/*
 * Shows TrickVo items as article cards. submitTricks replaces the backing list and redraws every
 * row. Each bind loads the hero image with Glide, using a spinning progress drawable as a
 * placeholder, and renders the description as HTML. getTrick lets callers read the item at an
 * adapter position from the same list.
 */
package app.trick2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.ui.binding.ScrollArticleBinding
import com.bumptech.glide.Glide
import com.dalsanex.rtm.domain_android.model.trick.TrickVo

class TrickAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tricks = ArrayList<TrickVo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrickViewHolder {
        val binding = ScrollArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrickViewHolder(binding)
    }

    fun submitTricks(tricks: List<TrickVo>) {
        this.tricks.apply {
            clear()
            addAll(tricks)
        }
        notifyDataSetChanged()
    }

    /**
     * The index must be between 0 and getItemCount() - 1. Any other index throws
     * IndexOutOfBoundsException.
     */
    fun getTrick(index: Int) = tricks[index]

    override fun getItemCount() = tricks.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TrickViewHolder) {
            bindTrick(holder, tricks[position])
        }
    }

    private fun bindTrick(viewHolder: TrickViewHolder, trick: TrickVo) {
        // Each bind creates a new spinner and starts it so that it animates while the image loads.
        // Glide shows it as the placeholder until the loaded image replaces it.
        val circularProgressDrawable = CircularProgressDrawable(viewHolder.itemView.context).apply {
            strokeWidth = 10f
            centerRadius = 30f
            start()
        }

        Glide
            .with(viewHolder.itemView.context)
            .load(trick.urlImage)
            .placeholder(circularProgressDrawable)
            .centerCrop()
            .into(viewHolder.binding.heroImage)
        viewHolder.binding.bodyText.text = trick.title
        // Compact mode separates block-level HTML elements with a single line break instead of a
        // blank line.
        viewHolder.binding.titleText.text = HtmlCompat.fromHtml(trick.description_text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
