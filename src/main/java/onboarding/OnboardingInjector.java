/*
 * Sets the onboarding fragment's presenter field directly, so that field must be visible to this
 * package.
 */
package onboarding;

import com.dalsanex.rtm.ui.onboarding.OnboardingFragment;

public final class OnboardingInjector {
    public static void inject(OnboardingFragment fragment, OnboardingContract presenter) {
        fragment.presenter = presenter;
    }
}
