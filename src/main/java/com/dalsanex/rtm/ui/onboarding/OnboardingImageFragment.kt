/*
 * Shows one onboarding page with a title, a text, an image and a close button. newInstance keeps
 * the title and text in fields and in the arguments bundle, but keeps the image resource only in
 * arguments. When the fragment is restored, onCreate refills the fields from arguments, and
 * onViewCreated binds them to the views. A back press or the close button either finishes the host
 * activity or pops the navigation back stack.
 */
package com.dalsanex.rtm.ui.onboarding

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.res.ViewIds2
import app.ui.binding.ImageBinding

class OnboardingImageFragment : Fragment() {

    companion object {
        private const val TITLE_ARG_KEY = "title"
        private const val TEXT_ARG_KEY = "text"

        fun newInstance(title: SpannableString, text: SpannableString, @DrawableRes img: Int): OnboardingImageFragment {
            val fragment = OnboardingImageFragment()
            val args = Bundle()
            // imageArgKey is an instance property, so it is read from the new fragment; every
            // instance has the same value.
            args.putInt(fragment.imageArgKey, img)
            args.putCharSequence(TITLE_ARG_KEY, title)
            args.putCharSequence(TEXT_ARG_KEY, text)
            fragment.apply {
                // Title and text live in fields and are also kept in arguments, so a fragment
                // recreated from saved state restores them.
                this.title = title
                this.text = text
                arguments = args
            }

            return fragment
        }
    }

    private lateinit var binding: ImageBinding
    val imageArgKey = "img_src"
    var title : SpannableString = SpannableString("")
    var text : SpannableString = SpannableString("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on recreation, where the fields start empty; a fresh fragment already got them from
        // newInstance.
        if (savedInstanceState != null) {
            arguments?.getCharSequence(TITLE_ARG_KEY)?.let { title = SpannableString(it) }
            arguments?.getCharSequence(TEXT_ARG_KEY)?.let { text = SpannableString(it) }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed;
        // the dispatcher runs the most recently added enabled callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded) {
                findNavController().currentBackStackEntry?.destination?.let {
                    // At the onboarding destination a back press pops to the previous destination;
                    // anywhere else, or with no back stack entry, the activity finishes.
                    if (it.id == ViewIds2.onboardingDestination) {
                        findNavController().popBackStack()
                    } else {
                        requireActivity().finish()
                    }
                } ?: kotlin.run {
                    requireActivity().finish()
                }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.apply {
            text.text = this@OnboardingImageFragment.text
            title.text = this@OnboardingImageFragment.title
        }

        // getInt returns 0 when the key is missing, so 0 is then passed as the resource.
        arguments?.getInt(imageArgKey)?.let {
            binding.image.setImageResource(it)
        }

        binding.close.setOnClickListener {
            onCloseClicked(this, it)
        }
    }

    private fun onCloseClicked(fragment: OnboardingImageFragment, view: View) {
        AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Metro Notice", "alerte_calque_profil5_close"))
        // Inside OnboardingActivity, close ends the whole activity; in any other host it only pops
        // the navigation back stack.
        if (fragment.activity is OnboardingActivity) {
            fragment.activity?.finish()
        } else {
            fragment.findNavController().popBackStack()
        }
    }

}
