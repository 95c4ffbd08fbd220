package app.di;

import com.dalsanex.rtm.ui.update.UpdateActivity;

import injection.FragmentInjector;

/**
 * Injects UpdateActivity; the factory builds one injector per instance.
 */
public interface UpdateActivityComponent extends FragmentInjector<UpdateActivity> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<UpdateActivity> {}

}
