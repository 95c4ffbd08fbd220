/*
 * Sets the alert call fragment's presenter field to the given presenter.
 */
package alertcall;

import com.dalsanex.rtm.ui.security.alertcall.AlertCallFragment;

public final class AlertCallInjector {
    public static void injectPresenter(AlertCallFragment fragment, AlertCallPresenter presenter) {
        fragment.presenter = presenter;
    }
}
