/*
 * Builds a new AlertCallPresenter on each call from the given view and router.
 */
package alertcall;

import com.dalsanex.rtm.ui.security.alertcall.AlertCallView;

public final class AlertCallPresenterFactory {
    public static AlertCallPresenter create(AlertCallView view, AlertCallRouter router) {
        return new AlertCallPresenter(view, router);
    }
}
