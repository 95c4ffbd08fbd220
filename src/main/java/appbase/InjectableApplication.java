package appbase;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import injection.FragmentInjector;

/**
 * Application whose component injects it, and then its activities, fragments and services.
 */
public abstract class InjectableApplication extends DaggerApplication {

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return createComponent();
    }

    protected abstract FragmentInjector<? extends InjectableApplication> createComponent();
}
