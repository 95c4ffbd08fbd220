/*
 * Sets the alert fragment's presenter field to the given presenter, replacing any earlier one.
 */
package app.alert;

import com.dalsanex.rtm.ui.security.alert.AlertFragment;

public final class AlertInjector {
    public static void injectPresenter(AlertFragment fragment, AlertPresenterContract presenter) {
        fragment.presenter = presenter;
    }
}
