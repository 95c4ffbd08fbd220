/*
 * Shows the messages of an alert in a RecyclerView list with two kinds of card. getItemViewType
 * picks the kind for each row. onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it through one of the two holders. Alert cards also take their divider
 * colour from the adapter's shared alertState. MessageDiffCallback decides which rows the
 * ListAdapter keeps or rebinds when a new list is submitted.
 */
package app.alert

import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.status.VeldaLiaCoreInterface
import app.ui.binding.CardTextBinding2
import app.ui.binding.ProgressCardBinding
import com.dalsanex.rtm.domain_android.model.veldalia.Message
import com.veldalia.localeventmgr.SendingStatus
import com.veldalia.warymexternlib.AlertState
import java.text.DateFormat

class AlertAdapter(private val onAlertDeleted: (Long) -> Unit) :
    ListAdapter<Message, RecyclerView.ViewHolder>(MessageDiffCallback()) {

    /**
     * Read only when an alert card is bound. Setting it does not rebind cards already on screen,
     * so they change colour only on their next bind.
     */
    var alertState = AlertState.ALERT_ROUTING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 inflates the progress card for AlertViewHolder. Every other type gets the
        // text card for MessageViewHolder, so onBindViewHolder must apply the same rule to its
        // casts.
        return if (viewType == 0) {
            val adapterLayoutAlertBinding = ProgressCardBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            AlertViewHolder(adapterLayoutAlertBinding)

        } else {
            val cardTextBinding = CardTextBinding2.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            MessageViewHolder(cardTextBinding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is for auto messages and for any message sent by someone other than the current
        // user. Type 1 is only for the current user's own non-auto messages. For example, an auto
        // message sent by the current user still gets 0.
        return if (getItem(position).isAuto() || getItem(position).senderId != VeldaLiaCoreInterface.getOrCreate().getCurrentUserId()) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is worked out again here with the same rule, so each cast matches the
        // holder that onCreateViewHolder built for this position.
        if (getItemViewType(position) == 0) {
            val alertViewHolder = holder as AlertViewHolder
            val messageItem = getItem(position)
            alertViewHolder.bind(messageItem, alertState)

        } else {
            val messageViewHolder = holder as MessageViewHolder
            messageViewHolder.bind(getItem(position))
        }
    }

    class AlertViewHolder(private val binding: ProgressCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Captured at construction, before any bind recolours the divider. This lets the else
         * branch restore the layout's own tint when a recycled holder is bound with another state.
         */
        private val defaultDividerTint = binding.divider.backgroundTintList

        fun bind(item: Message, alertState: AlertState) {
            binding.statusText.text = item.text
            // The progress indicator shows only while the message status is SENDING and is hidden
            // for every other status.
            binding.indicator.visibility =
                if (item.status == SendingStatus.SENDING) View.VISIBLE else View.GONE

            // The title is shown only on auto messages. Setting GONE in the else branch keeps a
            // recycled card from keeping a title it showed earlier.
            if (item.isAuto()) {
                binding.titleText.visibility = View.VISIBLE
            }else {
                binding.titleText.visibility = View.GONE
            }

            // Only the time of day from dateTime is shown, in the locale's short format.
            binding.subtitleText.text =
                DateFormat.getTimeInstance(DateFormat.SHORT).format(item.dateTime)

            // States not listed here restore the divider's tint from the layout.
            when(alertState) {
                AlertState.ALERT_ROUTING, AlertState.ALERT_TERMINATED, AlertState.ALERT_RECEIVED -> {
                    binding.divider
                        .backgroundTintList =
                        ColorStateList.valueOf(binding.root.context.getColor(ColorRes.colorAlert))
                }
                AlertState.ALERT_MONITORED -> {
                    binding.divider
                        .backgroundTintList =
                        ColorStateList.valueOf(binding.root.context.getColor(ColorRes.colorMonitored))

                }
                else -> {
                    binding.divider.backgroundTintList = defaultDividerTint
                }
            }
        }
    }

    class MessageViewHolder(private val binding: CardTextBinding2) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Message) {
            // Logs every bind, including the whole message.
            Log.d("MessageStatus", "bind: $item")
            binding.subtitleText.text = item.text

            // In this layout the title holds the time and the subtitle holds the text, the other
            // way round from the alert card.
            binding.titleText.text =
                DateFormat.getTimeInstance(DateFormat.SHORT).format(item.dateTime)
        }

    }
}
