/*
 * Sets the presenter field of a PrivacyPolicyActivity directly, typed as a PermissionView.
 */
package app.permission2;

import com.dalsanex.rtm.ui.privacy.PrivacyPolicyActivity;

public final class PrivacyPolicyInjector {
  public static void injectPresenter(PrivacyPolicyActivity instance, PermissionView presenter) {
    instance.presenter = presenter;
  }
}
