/*
 * Assigns the given ItineraryEventView directly to MainActivity's presenter field and sets nothing
 * else.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.main.MainActivity;

public final class MainActivityInjector {

    public static void injectComponent(MainActivity mainActivity, ItineraryEventView appComponent) {
        mainActivity.presenter = appComponent;
    }
}
