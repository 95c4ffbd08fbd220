package permissions;

/**
 * Builds the permissions list's presenter from its view and router; a new one on every call.
 */
public final class PermissionRouterFactory {

    private PermissionRouterFactory() {}

    public static PermissionPresenter create(PermissionView view, PermissionRouter router) {
        return new PermissionPresenter(view, router);
    }
}
