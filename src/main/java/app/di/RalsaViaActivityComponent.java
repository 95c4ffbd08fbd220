package app.di;

import com.dalsanex.rtm.ui.ralsavia.RalsaViaActivity;

import injection.FragmentInjector;

/**
 * Injects RalsaViaActivity; the factory builds one injector per instance.
 */
public interface RalsaViaActivityComponent extends FragmentInjector<RalsaViaActivity> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<RalsaViaActivity> {}

}
