package app.permission;


public final class PermissionDetailPresenterFactory {

    /**
     * Each call builds a new PermissionDetailPresenter2 from both arguments.
     */
    public static PermissionDetailPresenter2 create(
        PermissionDetailPresenter presenter, PermissionDetailPresenterView presenterView
    ) {
        return new PermissionDetailPresenter2(presenter, presenterView);
    }
}
