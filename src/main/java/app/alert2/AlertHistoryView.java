package app.alert2;

import traffic.ui.BaseActivityUtils;

/**
 * AlertHistoryInjector stores this view in the fragment's presenter field.
 */
public interface AlertHistoryView extends BaseActivityUtils {
    void hideLoading();

    void showAlertTime(long j);

    void showEmptyState();

    void showLoading();
}
