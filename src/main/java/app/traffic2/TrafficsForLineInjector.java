/*
 * Gives TrafficsForLineFragment its presenter by assigning the fragment's public presenter field
 * directly.
 */
package app.traffic2;

import com.dalsanex.rtm.ui.traffic.traffics_for_line.TrafficsForLineFragment;

public final class TrafficsForLineInjector  {
    public static void injectPresenter(TrafficsForLineFragment fragment, TrafficView presenter) {
        fragment.presenter = presenter;
    }

}
