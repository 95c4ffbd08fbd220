/*
 * Two data-free constants, MAIN and ALERT, naming the header page variants.
 */
package com.dalsanex.rtm.domain_android.model.veldalia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HeaderPages {
    MAIN,
    ALERT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
