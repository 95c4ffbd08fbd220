/*
 * A card holding a message input, a send icon and a list of answers; its binding is inflated and
 * attached in init. Setting text or answers goes through private backing properties whose setters
 * push the value into the input field or the adapter, and the answer list is hidden while it is
 * empty. A tap on the send icon is forwarded to the listener given through
 * setOnSendMessageClickListener, which must be set before the first tap.
 */
package com.dalsanex.rtm.ui.security.views.sendmessage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.cardview.widget.CardView

import app.ui.binding.ChatFragmentBinding

import com.veldalia.securityrulemgr.Answer


/**
 * Simply sending a message view (text input with send button).
 */
class SendMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {
    private val binding = ChatFragmentBinding.inflate(LayoutInflater.from(context))
    private val adapter = AnswersAdapter()
    private var lastText: String = ""
        set(value) {
            field = value
            binding.messageInput.setText(value)
        }
    private var lastAnswers: List<Answer> = emptyList()
        set(value) {
            field = value
            adapter.items = value
            // An empty list uses GONE, so the list takes no space; any non-empty list shows it.
            binding.messageList.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
        }

    init {
        binding.sendIcon.setOnClickListener(this::onSendClick)
        binding.messageList.adapter = adapter
        addView(binding.root)
    }

    private fun onSendClick(view: View) {
        // The listener is lateinit, so a tap before setOnSendMessageClickListener throws
        // UninitializedPropertyAccessException.
        onSendMessageClickListener.onSendClick()
    }

    private fun showKeyboard(text: EditText) {
        val inputManager = text.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
    }

    fun focusText() {
        binding.messageInput.requestFocus()
        // Focus is requested first so the keyboard has a focused field to attach to; SHOW_IMPLICIT
        // asks for the keyboard without forcing it.
        showKeyboard(binding.messageInput)
    }

    private lateinit var onSendMessageClickListener: OnSendMessageClickListener

    fun setOnSendMessageClickListener(onSendMessageClickListener: OnSendMessageClickListener) {
        this.onSendMessageClickListener = onSendMessageClickListener
    }

    var answers: List<Answer>
        get() = adapter.items
        set(value) {
            lastAnswers = value
        }

    /**
     * Reading gives what is in the input now, including the user's edits, not the last value set.
     */
    var text: String
        get() = binding.messageInput.text.toString()
        set(value) {
            lastText = value
        }
}
