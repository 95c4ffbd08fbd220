package app.bootstrap;

import com.dalsanex.rtm.RtmApplication;

import component.AppComponent;

public final class ComponentInjector {
    /**
     * Overwrites any component already stored. The last call wins.
     */
    public static void injectAppComponent(RtmApplication app, AppComponent appComponent) {
        app.interstitialSingleton = appComponent;
    }
}
