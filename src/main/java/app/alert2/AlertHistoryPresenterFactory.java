package app.alert2;

import app.di3.ManagedProvider;
import app.alert2.AlertHistoryAdapter;

public final class AlertHistoryPresenterFactory implements ManagedProvider {
    /**
     * The adapter comes first and the screen second. Nothing is cached.
     */
    public static AlertHistoryPresenter create(AlertHistoryAdapter alertHistoryAdapter, AlertHistoryScreen alertHistoryScreen) {
        return new AlertHistoryPresenter(alertHistoryAdapter, alertHistoryScreen);
    }
}
