/*
 * Enumerates four plan variants, each bound to a fixed French display name returned by
 * getPlanName; the name is set once in the constructor and never changes afterwards.
 */
package com.dalsanex.rtm.domain_android.model.plan;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GlobalPlanType {
    GLOBAL_PLAN("Plan général"),
    DOWNTOWN_PLAN("Plan centre-ville"),
    NIGHT_SHIFT_PLAN("Réseau de soirée"),
    SCHOOL_SUPPORT_PLAN("Renfort scolaire");

    GlobalPlanType(String planName) {
        this.planName = planName;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String planName;

    public final String getPlanName() {
        return this.planName;
    }
}
