package app.di;

import com.dalsanex.rtm.ui.permissions.detail.PermissionDetailActivity;

import injection.FragmentInjector;

/**
 * Injects PermissionDetailActivity; the factory builds one injector per instance.
 */
public interface PermissionDetailActivityComponent extends FragmentInjector<PermissionDetailActivity> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<PermissionDetailActivity> {}

}
