/*
 * Adds nothing beyond BaseActivityUtils; serves as the plan viewer's presenter type.
 */
package app.plan2;

import traffic.ui.BaseActivityUtils;

public interface PlanViewerView extends BaseActivityUtils {
}
