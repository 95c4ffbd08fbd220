/*
 * Shows a list of call rows, each with a label and a chronometer. Replacing items rebinds every
 * row. Each bind sets the label and starts or stops the chronometer according to the row's
 * showTimer flag.
 */
package app.alert

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChronometerBinding

class CallAdapter : RecyclerView.Adapter<CallAdapter.CallViewHolder>() {

    var items: List<CallItem> = emptyList()
        set(value) {
            field = value
            // Any change to the list refreshes the whole adapter, with no per-item diff, so each
            // visible row is bound again.
            notifyDataSetChanged()
        }

    /**
     * The timer is started only when showTimer is set. Binding an item without it stops a
     * running chronometer.
     */
    class CallViewHolder(val binding: ChronometerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CallItem) {
            binding.textView.text = item.text

            // A recycled holder bound to an item without showTimer stops whatever chronometer was
            // running.
            if (item.showTimer) {
                binding.chronometer.start()
            } else {
                binding.chronometer.stop()
            }
        }
    }

    override fun onBindViewHolder(holder: CallViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)

        holder.binding.root.setOnClickListener {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallViewHolder {
        val binding = ChronometerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CallViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    data class CallItem(val text: String, val showTimer: Boolean)
}
