/*
 * Presenter of the onboarding screen, where loadItems asks for the pages.
 */
package onboarding

import traffic.ui.BaseActivityUtils

interface OnboardingContract : BaseActivityUtils {
    fun loadItems()
}
