/*
 * Presenter contract with a detach hook and a default preOnRestoreState. That default passes the
 * bundle through the nested delegate to BaseActivityUtils.BaseFragmentViewHelper.onCreate.
 */
package app.permission;

import android.os.Bundle;

import traffic.ui.BaseActivityUtils;

public interface PermissionDetailPresenter extends BaseActivityUtils {
    void onDetach();

    /**
     * Implementers get this forwarding unless they override it.
     */
    default void preOnRestoreState(Bundle bundle) {
        PermissionDetailPresenterDelegate.onCreate(this, bundle);
    }

    public static final class PermissionDetailPresenterDelegate {

        public static void onCreate(PermissionDetailPresenter $this, Bundle bundle) {
            BaseActivityUtils.BaseFragmentViewHelper.onCreate($this, bundle);
        }
    }
}
