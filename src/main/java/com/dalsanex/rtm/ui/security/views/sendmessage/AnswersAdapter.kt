/*
 * Binds each Answer to a plain TextView built in code. Setting items replaces the whole list and
 * rebinds every row.
 */
package com.dalsanex.rtm.ui.security.views.sendmessage

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldalia.securityrulemgr.Answer

/**
 * The suggested answers above the message field, each shown as its label in its colour.
 */
class AnswersAdapter : RecyclerView.Adapter<AnswersAdapter.AnswerViewHolder>() {

    var items: List<Answer> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class AnswerViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AnswerViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val answer = items[position]
        holder.textView.text = answer.label
        /**
         * Color.parseColor throws on a string it does not recognise; runCatching swallows that,
         * and the text colour is then left as it was.
         */
        runCatching { Color.parseColor(answer.color) }.onSuccess { holder.textView.setTextColor(it) }
    }

    override fun getItemCount() = items.size
}
