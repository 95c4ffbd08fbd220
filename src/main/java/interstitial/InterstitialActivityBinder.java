package interstitial;

import com.dalsanex.rtm.ui.interstitial.InterstitialActivity;

/**
 * Sets InterstitialActivity's presenter field once the component has built it.
 */
public final class InterstitialActivityBinder {

    private InterstitialActivityBinder() {}

    public static void injectPresenter(InterstitialActivity instance, InterstitialPresenter presenter) {
        instance.presenter = presenter;
    }
}
