/*
 * Fills a ProfileSecurityFragment's presenter and alert preferences by direct field writes; the
 * two calls are independent, so each must run for its field to be set.
 */
package app.draveto;

import android.content.SharedPreferences;

import com.dalsanex.rtm.ui.security.profile.ProfileSecurityFragment;

public final class DraveToInjector {
    public static void injectPresenter(ProfileSecurityFragment fragment, DraveToPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectPreferences(ProfileSecurityFragment fragment, SharedPreferences preferences) {
        fragment.alertSharedPreferences = preferences;
    }
}
