/*
 * Marker interface with no members of its own beyond BaseView.
 */
package app.permission2;

import traffic.ui.BaseView;

public interface PermissionRequestView extends BaseView {
}
