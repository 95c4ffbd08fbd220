package app.di;

import com.dalsanex.rtm.ui.interstitial.InterstitialActivity;

import injection.FragmentInjector;

/**
 * Injects InterstitialActivity; the factory builds one injector per instance.
 */
public interface InterstitialActivityComponent extends FragmentInjector<InterstitialActivity> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<InterstitialActivity> {}

}
