package app.permission;

import traffic.ui.BaseRouteView;

public interface PermissionDetailNavigation extends BaseRouteView {
    /**
     * Opens the main screen from the given view and closes it; adds nothing else beyond BaseRouteView.
     */
    void navigateToMain(PermissionDetailView view);
}
