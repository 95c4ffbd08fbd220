/*
 * Declares the schedule list's navigation and view-binding callbacks on top of BaseRouteView. The
 * nested DelegateDefaults gives a static helper that forwards to BaseRouteView's showInterstitial
 * default.
 */
package app.lines;

import android.view.View;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

public interface HomeSchedulePresenter extends BaseRouteView {
    void openOperatorChooser(final ScheduleListView scheduleListView);

    void bindScheduleViews(final ScheduleListView scheduleListView,
                           final View scheduleTypesRv,
                           final View tabLayout,
                           final boolean isGroupedByLineType);

    // Default implementations delegated to the parent interface.
    final class DelegateDefaults {
        /**
         * Passes the presenter itself as the BaseRouteView receiver, together with the given
         * BaseView.
         */
        public static void bindDefaults(final HomeSchedulePresenter presenter,
                                        final BaseView baseView) {
            BaseRouteView.DefaultImpls.showInterstitial(presenter, baseView);
        }
    }
}
