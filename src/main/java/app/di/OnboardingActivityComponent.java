package app.di;

import com.dalsanex.rtm.ui.onboarding.OnboardingActivity;

import injection.FragmentInjector;

/**
 * Injects OnboardingActivity; the factory builds one injector per instance.
 */
public interface OnboardingActivityComponent extends FragmentInjector<OnboardingActivity> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<OnboardingActivity> {}

}
