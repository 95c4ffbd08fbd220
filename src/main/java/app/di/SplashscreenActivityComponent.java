package app.di;

import com.dalsanex.rtm.ui.splashscreen.SplashscreenActivity;

import injection.FragmentInjector;

/**
 * Injects SplashscreenActivity; the factory builds one injector per instance.
 */
public interface SplashscreenActivityComponent extends FragmentInjector<SplashscreenActivity> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<SplashscreenActivity> {}

}
