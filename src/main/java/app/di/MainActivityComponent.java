package app.di;

import com.dalsanex.rtm.ui.main.MainActivity;

import injection.FragmentInjector;

/**
 * Injects MainActivity; the factory builds one injector per instance.
 */
public interface MainActivityComponent extends FragmentInjector<MainActivity> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<MainActivity> {}

}
