package app.permission;

import traffic.ui.BaseRouteView;

public interface PermissionDetailPresenterView extends BaseRouteView {
    /**
     * Receives the presenter; adds nothing else beyond BaseRouteView.
     */
    void attachPresenter(PermissionDetailPresenter presenter);
}
