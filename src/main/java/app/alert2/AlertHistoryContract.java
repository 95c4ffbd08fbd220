package app.alert2;

import traffic.ui.BaseActivityUtils;

/**
 * AlertHistoryInjector stores this presenter in the fragment's presenter field.
 */
public interface AlertHistoryContract extends BaseActivityUtils {
    void startListening();

    void deleteAlert(long alertId);

    void deleteAllAlerts();

    void showAlerts();
}
