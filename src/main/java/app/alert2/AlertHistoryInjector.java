/*
 * Sets the fragment's presenter field to the given presenter reference; a null presenter is simply
 * stored.
 */
package app.alert2;

import com.dalsanex.rtm.ui.security.alerthistory.AlertHistorySecurityFragment;

public final class AlertHistoryInjector {
    public static void injectPresenter(AlertHistorySecurityFragment alertHistorySecurityFragment, AlertHistoryContract presenter) {
        alertHistorySecurityFragment.presenter = presenter;
    }
}
