package app.di;

import com.dalsanex.rtm.ui.valdalix.ValdalixActivity;

import injection.FragmentInjector;

/**
 * Injects ValdalixActivity; the factory builds one injector per instance.
 */
public interface ValdalixActivityComponent extends FragmentInjector<ValdalixActivity> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<ValdalixActivity> {}

}
