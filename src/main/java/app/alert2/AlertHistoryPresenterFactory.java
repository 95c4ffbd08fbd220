package app.alert2;

import com.dalsanex.rtm.ui.security.alerthistory.AlertHistoryView;

public final class AlertHistoryPresenterFactory {
    /**
     * The view comes first and the screen second. Nothing is cached.
     */
    public static AlertHistoryPresenter create(AlertHistoryView view, AlertHistoryScreen alertHistoryScreen) {
        return new AlertHistoryPresenter(view, alertHistoryScreen);
    }
}
