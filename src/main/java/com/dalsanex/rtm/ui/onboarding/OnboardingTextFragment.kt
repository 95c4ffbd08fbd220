/*
 * Shows one onboarding page made only of a title and a text. newInstance puts both in fields and
 * in the arguments bundle. onViewCreated reads them back from arguments before binding them, so a
 * recreated fragment shows the same strings even though its fields start empty.
 */
package com.dalsanex.rtm.ui.onboarding

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FabBinding

class OnboardingTextFragment : Fragment() {

    companion object {
        fun newInstance(title: SpannableString, text: SpannableString): OnboardingTextFragment {
            val fragment = OnboardingTextFragment()
            val args = Bundle()
            // Title and text are kept in the arguments bundle as well as in fields, so they
            // survive if the fragment is recreated from saved state.
            args.putCharSequence("title", title)
            args.putCharSequence("text", text)
            fragment.apply {
                this.title = title
                this.text = text
                arguments = args
            }
            return fragment
        }
    }

    private lateinit var binding: FabBinding
    var title : SpannableString = SpannableString("")
    var text : SpannableString = SpannableString("")


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read on every view creation, so the fields take the argument values whether or not the
        // fragment was recreated; a missing key keeps the current field.
        arguments?.getCharSequence("title")?.let { title = SpannableString(it) }
        arguments?.getCharSequence("text")?.let { text = SpannableString(it) }

        binding.apply {
            // The body text goes to textFirst and the title to textSecond.
            textFirst.text = text
            textSecond.text = title
        }
    }
}
