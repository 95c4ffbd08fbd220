/*
 * Gives a fragment the object that handles its view actions by writing the fragment's presenter
 * field directly.
 */
package app.traffic.home;

import com.dalsanex.rtm.ui.traffic.home.HomeTrafficFragment;

public final class HomeTrafficFragmentBinder {

    public static void bindActionHandler(HomeTrafficFragment trafficFragment,
                                         ViewPairAction viewPairAction) {
        // This assignment needs presenter to be a field this package can reach, and it replaces
        // any value already there.
        trafficFragment.presenter = viewPairAction;
    }
}
