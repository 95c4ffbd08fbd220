/*
 * Enumerates eight plan sections, each with a fixed French section heading returned by
 * getSectionName. The heading is assigned in the constructor and is final, so it is the same for
 * every use of a constant.
 */
package com.dalsanex.rtm.domain_android.model.plan;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SectionPlanType {
    GLOBAL_PLANS("Plans généraux"),
    SUBWAY("Métro"),
    TRAMWAY("Tramway"),
    BUS("Bus"),
    EVENING_BUS("Bus de soirée"),
    NIGHT_SHIFT_BUS("Bus de nuit"),
    SCHOOL_BUS("Réseau scolaire"),
    LECAR_BUS("Bus au départ de Marseille");

    SectionPlanType(String sectionName) {
        this.sectionName = sectionName;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String sectionName;

    public final String getSectionName() {
        return this.sectionName;
    }
}
