package app.di;

import com.dalsanex.rtm.ui.permissions.list.PermissionsActivity;

import injection.FragmentInjector;

/**
 * Injects PermissionsActivity; the factory builds one injector per instance.
 */
public interface PermissionsActivityComponent extends FragmentInjector<PermissionsActivity> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<PermissionsActivity> {}

}
