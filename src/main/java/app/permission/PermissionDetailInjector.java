/*
 * Sets the presenter on PermissionDetailActivity by direct field assignment, so that field must be
 * public.
 */
package app.permission;

import com.dalsanex.rtm.ui.permissions.detail.PermissionDetailActivity;

public final class PermissionDetailInjector {

    public static void injectPresenter(PermissionDetailActivity activity, PermissionDetailPresenter presenter) {
        activity.presenter = presenter;

    }

}
