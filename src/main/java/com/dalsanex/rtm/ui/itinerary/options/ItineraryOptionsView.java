package com.dalsanex.rtm.ui.itinerary.options;

import traffic.ui.BaseActivityUtils;

public interface ItineraryOptionsView extends BaseActivityUtils {
    void clearSelection();
    void setSelectedIndex(int index);
    void setLoading(boolean loading);
    void addListener(ItineraryOptionsFragment.TransportMode listener);
    /**
     * Lets a caller check for a listener before calling addListener again.
     */
    boolean hasListener(ItineraryOptionsFragment.TransportMode listener);
}
