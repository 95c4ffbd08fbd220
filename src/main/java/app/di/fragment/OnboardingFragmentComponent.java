/*
 * Injector contract for OnboardingFragment; the nested factory is bound to the same fragment type.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.onboarding.OnboardingFragment;

import injection.FragmentInjector;

public interface OnboardingFragmentComponent extends FragmentInjector<OnboardingFragment> {
    interface OnboardingFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<OnboardingFragment> {}
}
