package app.permission2;

import com.dalsanex.rtm.domain_android.model.permission.PermissionType;

import traffic.ui.BaseRouteView;

public interface PermissionCallbacks extends BaseRouteView {
  void openMain(PermissionRequestView view);

  /**
   * Opens the detail screen of the denied permission type.
   */
  void openPermissionDetail(PermissionRequestView view, PermissionType permissionType);
}
