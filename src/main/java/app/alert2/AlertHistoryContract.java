package app.alert2;

import traffic.ui.BaseActivityUtils;

/**
 * AlertHistoryInjector stores this presenter in the fragment's presenter field.
 */
public interface AlertHistoryContract extends BaseActivityUtils {
    void hideLoading();

    void showAlertTime(long j);

    void showEmptyState();

    void showLoading();
}
