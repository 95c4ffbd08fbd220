package app.permission;

import com.dalsanex.rtm.ui.permissions.detail.PermissionDetailActivity;

/**
 * Sets PermissionDetailActivity's presenter field once the component has built it.
 */
public final class PermissionDetailActivityInjector {

    private PermissionDetailActivityInjector() {}

    public static void injectPresenter(PermissionDetailActivity instance, PermissionDetailView presenter) {
        instance.presenter = presenter;
    }
}
