package traffic.ui;

import interstitial.InterstitialSingleton;
import usecase.GetLastInterstitialDisplayUseCase;

/**
 * Sets the two members of InterstitialPresenter that the component injects after the presenter's
 * factory has built it.
 */
public final class BaseMembersInjector {

    private BaseMembersInjector() {}

    public static void injectInterstitialSingleton(InterstitialPresenter<?> instance, InterstitialSingleton interstitialSingleton) {
        instance.interstitialSingleton = interstitialSingleton;
    }

    public static void injectGetLastDisplayInterstitialUseCase(InterstitialPresenter<?> instance, GetLastInterstitialDisplayUseCase useCase) {
        instance.getLastDisplayInterstitialUseCase = useCase;
    }
}
