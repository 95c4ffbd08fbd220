package injection;

import dagger.android.AndroidInjector;

/**
 * Injects the members of one Android class (activity, fragment, service or the application);
 * the nested factory builds one injector per instance.
 */
public interface FragmentInjector<T> extends AndroidInjector<T> {

    interface FragmentInjectorFactory<T> extends AndroidInjector.Factory<T> {}

}
