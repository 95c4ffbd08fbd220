/*
 * Builds a new onboarding presenter for the given view on each call.
 */
package onboarding;

public final class OnboardingPresenterFactory {
    public static OnboardingPresenter create(OnboardingView view) {
        return new OnboardingPresenter(view);
    }
}
