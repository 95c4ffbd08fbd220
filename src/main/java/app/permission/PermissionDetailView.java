package app.permission;

import android.os.Bundle;

import traffic.ui.BaseActivityUtils;

public interface PermissionDetailView extends BaseActivityUtils {
    void onDetach();

    default void preOnRestoreState(Bundle bundle) {
        PermissionDetailViewDelegate.onCreate(this, bundle);
    }

    public static final class PermissionDetailViewDelegate {

        /**
         * Forwards onCreate to BaseFragmentViewHelper so the shared base handling runs.
         */
        public static void onCreate(PermissionDetailView $this, Bundle bundle) {
            BaseActivityUtils.BaseFragmentViewHelper.onCreate($this, bundle);
        }
    }
}
