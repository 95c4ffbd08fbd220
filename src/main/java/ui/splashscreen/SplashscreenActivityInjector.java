/*
 * Assigns the given presenter straight to the activity's presenter field, with no check, so a null
 * argument is stored as is.
 */
package ui.splashscreen;

import com.dalsanex.rtm.ui.splashscreen.SplashscreenActivity;

/**
 * Members injector of SplashscreenActivity.
 */
public final class SplashscreenActivityInjector {

    public static void injectPresenter(SplashscreenActivity instance, SplashscreenPresenter presenter) {
        instance.presenter = presenter;
    }
}
