/*
 * Declares dialog operations: toggle visibility, show a message as text or resource id, and set a
 * transport-mode listener.
 */
package com.dalsanex.rtm.ui.itinerary.options;

import traffic.ui.BaseView;

public interface ItineraryOptionsDialog extends BaseView {
    void setVisible(boolean visible);
    void showMessage(String message);
    void showMessageRes(int messageRes);
    void setOptionsListener(ItineraryOptionsFragment.TransportMode listener, boolean enabled);
}
