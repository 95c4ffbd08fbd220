/*
 * Implements showInterstitial by passing itself and the view through ListenerDefaults to
 * BaseRouteView's default implementation.
 */
package app.traffic.segments;

import traffic.ui.BaseView;

public final class SegmentEventForwarder implements SegmentEventListener {

    @Override
    public void showInterstitial(BaseView baseView) {
        SegmentEventListener.ListenerDefaults.applyDefaults(this, baseView);
    }
}
