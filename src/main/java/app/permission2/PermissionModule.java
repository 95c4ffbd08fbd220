/*
 * Factory that builds a new PermissionPresenter from a request view and a PermissionCallbacks
 * instance on each call.
 */
package app.permission2;


public final class PermissionModule {
  public static PermissionPresenter providePermissionHandler(PermissionRequestView permissionRequestView, PermissionCallbacks permissionHandler) {
    return new PermissionPresenter(permissionRequestView, permissionHandler);
  }
}
