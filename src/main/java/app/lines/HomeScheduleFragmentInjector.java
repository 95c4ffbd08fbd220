/*
 * Sets dependencies directly on fields of HomeScheduleFragment; each method assigns one field and
 * does nothing else, so the HomeScheduleView goes into the field named presenter.
 */
package app.lines;

import android.content.SharedPreferences;

import com.dalsanex.rtm.ui.schedules.home.HomeScheduleFragment;

public final class HomeScheduleFragmentInjector {

    public static void injectPresenter(final HomeScheduleFragment homeScheduleFragment,
                                       final HomeScheduleView presenter) {
        homeScheduleFragment.presenter = presenter;
    }

    /**
     * The given SharedPreferences replaces whatever the field held before.
     */
    public static void injectPreferences(final HomeScheduleFragment homeScheduleFragment,
                                         final SharedPreferences preferences) {
        homeScheduleFragment.sharedPreferences = preferences;
    }
}
