package app.permission2;

/**
 * Builds the privacy screen's presenter from its view and navigator; a new one on every call.
 */
public final class PermissionModule_ProvidePermissionHandlerFactory {

    private PermissionModule_ProvidePermissionHandlerFactory() {}

    public static PermissionPresenter provideInstance(PermissionRequestView view, PermissionCallbacks router) {
        return new PermissionPresenter(view, router);
    }
}
