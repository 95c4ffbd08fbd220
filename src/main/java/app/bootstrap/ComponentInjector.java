package app.bootstrap;

import com.dalsanex.rtm.RtmApplication;

import interstitial.InterstitialSingleton;

public final class ComponentInjector {
    /**
     * Overwrites any component already stored. The last call wins.
     */
    public static void injectAppComponent(RtmApplication app, InterstitialSingleton appComponent) {
        app.interstitialSingleton = appComponent;
    }
}
