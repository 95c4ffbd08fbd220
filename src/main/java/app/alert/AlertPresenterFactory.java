/*
 * Builds a new AlertPresenter on each call from its view, its navigator and draveToPrefs.
 */
package app.alert;

import android.content.SharedPreferences;

import com.dalsanex.rtm.ui.security.alert.AlertListener;

public final class AlertPresenterFactory {
    public static AlertPresenter create(AlertListener view, AlertNavigator router, SharedPreferences draveToPrefs) {
        return new AlertPresenter(view, router, draveToPrefs);
    }
}
