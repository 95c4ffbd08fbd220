package interstitial;

import usecase.FileUseCase;
import usecase.SetLastInterstitialDisplayUseCase;

/**
 * Builds a new presenter of the interstitial screen on every call.
 */
public final class InterstitialPresenterFactory {

    private InterstitialPresenterFactory() {}

    public static InterstitialPresenter2 newInstance(InterstitialView view,
                                                     SetLastInterstitialDisplayUseCase setLastDisplayInterstitialUseCase,
                                                     FileUseCase fileUseCase,
                                                     InterstitialNavigation router) {
        return new InterstitialPresenter2(view, setLastDisplayInterstitialUseCase, fileUseCase, router);
    }
}
