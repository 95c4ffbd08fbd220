/*
 * Lists five data-free status constants for escalators and elevators, covering maintenance,
 * failure, elevator use and the two travel directions.
 */
package com.dalsanex.rtm.domain_android.model.escalator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EscalatorStatusVo {
    EscalatorMaintenance,
    EscalatorFailure,
    ElevatorInUse,
    EscalatorUpHill,
    EscalatorDownHil;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
