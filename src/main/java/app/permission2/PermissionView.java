/*
 * View contract that is told either that a permission was granted or which PermissionType was
 * denied; its nested defaults class forwards state restoring to the shared BaseActivityUtils
 * helper.
 */
package app.permission2;

import android.os.Bundle;

import com.dalsanex.rtm.domain_android.model.permission.PermissionType;

import traffic.ui.BaseActivityUtils;

public interface PermissionView extends BaseActivityUtils {
  final class PermissionViewDefaults {
    public static void restoreState(PermissionView view, Bundle bundle) {
      BaseActivityUtils.BaseFragmentViewHelper.restoreState(view, bundle);
    }
  }

  void onPermissionGranted();

  void onPermissionDenied(PermissionType permissionType);
}
