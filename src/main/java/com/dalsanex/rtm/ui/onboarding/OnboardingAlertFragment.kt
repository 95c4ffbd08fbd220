/*
 * Shows one onboarding alert made of an image, a title and a body text, all passed in through
 * newInstance and stored in the fragment's arguments bundle. onCreateView inflates the binding,
 * and onViewCreated reads the arguments back into the views and wires the close button. Closing
 * logs an analytics event picked by the image resource id. It then either finishes the hosting
 * OnboardingActivity or navigates up in the navigation graph.
 */
package com.dalsanex.rtm.ui.onboarding

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import analytics.AnalyticsManager
import analytics.TrackingEvent
import databinding.OnboardingAlertBinding
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation
import app.res.ResourceIds

class OnboardingAlertFragment : Fragment() {
    /**
     * Keys into the arguments bundle, shared by newInstance (writer) and onViewCreated (reader),
     * so a key renamed on one side must be renamed on the other.
     */
    private val imageSrcKey = "img_src"
    private val titleKey = "title"
    private val textKey = "text"

    /**
     * Set by newInstance, which also puts title and text into the arguments bundle with the image
     * id, so a fragment recreated from saved state reads them back when its view is made. They
     * stay empty on an instance built any other way.
     */
    private var title: SpannableString = SpannableString("")
    private var text: SpannableString = SpannableString("")

    /**
     * Exposes only the image key; the title and text keys stay private but are still reachable
     * from the companion object.
     */
    fun getImageSrcKey(): String {
        return imageSrcKey
    }

    /**
     * Assigned in onCreateView, so onViewCreated and the close listener rely on the view having
     * been created first.
     */
    private lateinit var binding: OnboardingAlertBinding

    fun setText(string: SpannableString) {
        text = string
    }

    fun setTitle(string: SpannableString) {
        title = string
    }

    companion object {
        /**
         * Writes all three values into the bundle and also into the fields, so the fragment shows
         * the same content whether it is fresh or restored.
         */
        fun newInstance(
            @DrawableRes imgSrc: Int,
            title: SpannableString,
            text: SpannableString
        ): OnboardingAlertFragment {
            val fragment = OnboardingAlertFragment()

            val args = Bundle()
            args.apply {
                putInt(fragment.getImageSrcKey(), imgSrc)
                putCharSequence(fragment.titleKey, title)
                putCharSequence(fragment.textKey, text)
            }
            fragment.setTitle(title)
            fragment.setText(text)
            fragment.arguments = args

            return fragment
        }

        /**
         * The image id doubles as the alert identity: for example alertSituationImage logs
         * "alerte_calque_situation2_close", while a null or unmatched id logs nothing but still
         * closes.
         */
        private fun onCloseClick(
            @DrawableRes integer: Int?,
            onboardingAlertFragment: OnboardingAlertFragment,
            view: View
        ) {
            when (integer) {
                ResourceIds.alertNetworkImage -> {
                    AnalyticsManager.getInstance().track(
                        TrackingEvent.CustomEvent(
                            category = "RTM Alerte", label = "alerte_calque_reseau4_close"
                        )
                    )
                }

                ResourceIds.alertCallMessageImage -> {
                    AnalyticsManager.getInstance().track(
                        TrackingEvent.CustomEvent(
                            category = "RTM Alerte", label = "alerte_calque_appelmessage3_close"
                        )
                    )
                }

                ResourceIds.alertSituationImage -> {
                    AnalyticsManager.getInstance()
                        .track(
                            TrackingEvent.CustomEvent(
                                category = "RTM Alerte",
                                label = "alerte_calque_situation2_close"
                            )
                        )
                }

            }

            // Inside OnboardingActivity the whole activity ends; anywhere else the fragment must
            // sit in a NavHostFragment, or findNavController throws.
            if (onboardingAlertFragment.activity is OnboardingActivity) {
                onboardingAlertFragment.activity?.finish()
            } else {
                FragmentNavigation.findNavController(onboardingAlertFragment).navigateUp()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingAlertBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle values override whatever the setters stored; a missing key leaves the field as it
        // was.
        arguments?.getCharSequence(titleKey)?.let { title = SpannableString(it) }
        arguments?.getCharSequence(textKey)?.let { text = SpannableString(it) }
        binding.alertText.text = this.text
        binding.alertTitle.text = this.title

        // getInt returns 0 for a missing key, so srcId is null only when the fragment has no
        // arguments at all.
        val srcId = arguments?.getInt(imageSrcKey)

        srcId?.let {
            binding.alertImage.setImageResource(it)
        }

        // srcId is captured once here, so the analytics branch follows the image shown at view
        // creation.
        binding.closeButton.setOnClickListener { onCloseClick(srcId, this@OnboardingAlertFragment, it) }
    }
}
