/*
 * Declares the operations a live itinerary screen supports, plus a static helper that forwards
 * moveToPosition after filling in an omitted enabled flag.
 */
package com.dalsanex.rtm.ui.itinerary.live;

import traffic.ui.BaseActivityUtils;

public interface ItineraryLiveView extends BaseActivityUtils {
    void hideLoading();
    void moveToPosition(int position, boolean enabled);
    void showBack();
    void showEmptyState();
    void scrollToTop();
    // Bridge for calls that leave out default arguments; bit 2 of the mask means "enabled" was omitted.
    final class DefaultArgs {
        public static void moveToPosition(final ItineraryLiveView view, final int position, boolean enabled, final int mask, final Object marker) {
            // A non-null marker is rejected before anything else, so only direct calls get
            // through.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: moveToPosition");
            }
            // For example, mask 2 with enabled false forwards true, while mask 0 keeps the value
            // the caller passed.
            if ((mask & 0x2) != 0x0) {
                enabled = true;
            }
            view.moveToPosition(position, enabled);
        }
    }
}
