package app.permission;


public final class PermissionDetailPresenterFactory {

    /**
     * Each call builds a new PermissionDetailPresenterImpl from both arguments.
     */
    public static PermissionDetailPresenterImpl create(
        PermissionDetailView view, PermissionDetailNavigation navigation
    ) {
        return new PermissionDetailPresenterImpl(view, navigation);
    }
}
