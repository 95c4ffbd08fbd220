/*
 * Tells the message ListAdapter that two items are the same when their localId matches. Because
 * the contents check always returns false, every kept item is rebound.
 */
package app.alert

import androidx.recyclerview.widget.DiffUtil
import com.dalsanex.rtm.domain_android.model.veldalia.Message

class MessageDiffCallback : DiffUtil.ItemCallback<Message>() {
    override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
        return oldItem.localId == newItem.localId
    }

    override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
        return false
    }
}
