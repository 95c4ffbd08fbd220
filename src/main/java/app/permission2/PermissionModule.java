package app.permission2;

import app.di3.e_2;

public final class PermissionModule implements e_2 {
  /**
   * Builds a new presenter on every call; nothing is cached.
   */
  public static PermissionPresenter providePermissionHandler(PermissionRequestView permissionRequestView, PermissionCallbacks permissionHandler) {
    return new PermissionPresenter(permissionRequestView, permissionHandler);
  }
}
