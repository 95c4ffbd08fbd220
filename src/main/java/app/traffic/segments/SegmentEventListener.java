/*
 * Adds nothing to BaseRouteView but a static helper that hands a listener and view to
 * BaseRouteView.DefaultImpls.showInterstitial.
 */
package app.traffic.segments;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

public interface SegmentEventListener extends BaseRouteView {

    final class ListenerDefaults {
        public static void applyDefaults (
                SegmentEventListener listener, BaseView view) {

            BaseRouteView.DefaultImpls.showInterstitial(listener, view);
        }
    }
}
