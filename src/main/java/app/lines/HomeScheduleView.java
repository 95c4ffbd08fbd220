/*
 * Declares screen callbacks that open the operator chooser and bind the schedule list and warning
 * views.
 */
package app.lines;

import android.view.View;

import traffic.ui.BaseActivityUtils;

public interface HomeScheduleView extends BaseActivityUtils {
    void openOperatorChooser();

    void bindViews(final View scheduleRv, final View warningLl);
}
