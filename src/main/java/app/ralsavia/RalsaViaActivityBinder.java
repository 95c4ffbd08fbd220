/*
 * Sets the activity's presenter field from a presenter built elsewhere and keeps no state.
 */
package app.ralsavia;

import com.dalsanex.rtm.ui.ralsavia.RalsaViaActivity;

public final class RalsaViaActivityBinder {
    public static void injectPresenter(RalsaViaActivity activity, RalsaViaContract presenter) {
        activity.presenter = presenter;
    }
}
