/*
 * Onboarding screen; onItemsLoaded receives the pages, which may be null.
 */
package onboarding

import traffic.ui.BaseView

interface OnboardingView : BaseView {
    fun onItemsLoaded(items: List<OnboardingItem>?)
}
