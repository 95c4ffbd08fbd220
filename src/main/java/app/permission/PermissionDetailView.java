/*
 * Marker view for the permission detail screen, and every method it has comes from BaseView.
 */
package app.permission;

import traffic.ui.BaseView;

public interface PermissionDetailView extends BaseView {
}
