package com.dalsanex.rtm.ui.itinerary.options;

import traffic.ui.BaseActivityUtils;

public interface ItineraryOptionsView extends BaseActivityUtils {
    void saveOptions();
    void setWalkDistanceStep(int step);
    void useFastestAlgorithm(boolean fastest);
    void toggleTransportMode(ItineraryOptionsFragment.TransportMode mode);
    /**
     * Lets a caller check whether a mode is selected before calling toggleTransportMode again.
     */
    boolean isTransportModeSelected(ItineraryOptionsFragment.TransportMode mode);
}
