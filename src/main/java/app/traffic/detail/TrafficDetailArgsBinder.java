/*
 * Assigns the given TrafficDetailView to the fragment's presenter field, and does nothing else.
 */
package app.traffic.detail;

import com.dalsanex.rtm.ui.traffic.detail.TrafficDetailFragment;

public final class TrafficDetailArgsBinder {

    public static void injectArgs(TrafficDetailFragment fragment, TrafficDetailView view) {
        fragment.presenter = view;
    }
}
