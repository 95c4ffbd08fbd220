/*
 * Classifies itinerary steps as walking, transport, departure or arrival; the constants carry no
 * data.
 */
package com.dalsanex.rtm.domain_android.model.map;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ItineraryStepType {
    WALKING,
    TRANSPORT,
    DEPARTURE,
    ARRIVAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
