package permissions;

import com.dalsanex.rtm.ui.permissions.list.PermissionsActivity;

/**
 * Sets PermissionsActivity's presenter field once the component has built it.
 */
public final class PermissionsActivityInjector {

    private PermissionsActivityInjector() {}

    public static void injectPresenter(PermissionsActivity instance, PermissionActions presenter) {
        instance.presenter = presenter;
    }
}
