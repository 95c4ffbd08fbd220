/*
 * Declares upward navigation for the alert history screen; the nested binder hands a screen and a
 * view to BaseRouteView's default bind.
 */
package app.alert2;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

public interface AlertHistoryScreen extends BaseRouteView {
    void navigateUp(com.dalsanex.rtm.ui.security.alerthistory.AlertHistoryView view);

    public static final class AlertHistoryScreenBinder {
        public static void attach(AlertHistoryScreen alertHistoryScreen, BaseView view) {
            BaseRouteView.ViewModelDefaults.bind(alertHistoryScreen, view);
        }
    }
}
