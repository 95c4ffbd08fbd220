package app.di;

import com.dalsanex.rtm.ui.tariffs.TariffsActivity;

import injection.FragmentInjector;

/**
 * Injects TariffsActivity; the factory builds one injector per instance.
 */
public interface TariffsActivityComponent extends FragmentInjector<TariffsActivity> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<TariffsActivity> {}

}
