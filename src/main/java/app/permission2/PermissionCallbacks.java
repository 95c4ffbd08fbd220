package app.permission2;

import com.dalsanex.rtm.domain_android.model.permission.PermissionType;

import traffic.ui.BaseRouteView;

public interface PermissionCallbacks extends BaseRouteView {
  void onRequestStarted(PermissionRequestView view);

  /**
   * Called with the requesting view and the permission type involved.
   */
  void onPermissionResult(PermissionRequestView view, PermissionType permissionType);
}
