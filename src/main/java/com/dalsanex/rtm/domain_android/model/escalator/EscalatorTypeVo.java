/*
 * Distinguishes the two equipment kinds, elevator and escalator, as data-free constants.
 */
package com.dalsanex.rtm.domain_android.model.escalator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EscalatorTypeVo {
    Elevator,
    Escalator;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
