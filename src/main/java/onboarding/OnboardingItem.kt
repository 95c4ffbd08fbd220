/*
 * Holds one onboarding page: a styled title and text, an image resource id, and a numeric type.
 */
package onboarding

import android.text.SpannableString

data class OnboardingItem(
        val title: SpannableString,
        val text : SpannableString,
        val img  : Int,
        val type : Int
)
