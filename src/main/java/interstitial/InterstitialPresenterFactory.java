/*
 * Offers a static way to build InterstitialPresenterImpl. The view, the use case that records a
 * display, the file use case and the router are passed straight through in constructor order. The
 * private constructor keeps the class from being instantiated.
 */
package interstitial;

import usecase.FileUseCase;
import usecase.SetLastInterstitialDisplayUseCase;

/**
 * Builds a new presenter of the interstitial screen on every call.
 */
public final class InterstitialPresenterFactory {

    private InterstitialPresenterFactory() {}

    public static InterstitialPresenterImpl newInstance(InterstitialView view,
                                                     SetLastInterstitialDisplayUseCase setLastDisplayInterstitialUseCase,
                                                     FileUseCase fileUseCase,
                                                     InterstitialNavigation router) {
        return new InterstitialPresenterImpl(view, setLastDisplayInterstitialUseCase, fileUseCase, router);
    }
}
