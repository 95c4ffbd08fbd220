/*
 * Static setter that writes a StationTrafficView into a LineFragment's presenter field from
 * outside the fragment.
 */
package app.schedule2;

import com.dalsanex.rtm.ui.schedules.line.LineFragment;

public final class LineFragmentInjector {

    public static void setStationView(LineFragment target, StationTrafficView presenter) {
        target.presenter = presenter;
    }
}
