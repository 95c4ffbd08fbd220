/*
 * Enumerates named zoom steps, each carrying a fixed float zoom value read through getZoom; the
 * values rise in declaration order from 2.0 at LEVEL_ZERO to 18.0 at LEVEL_MAX.
 */
package com.dalsanex.rtm.domain_android.model.around_me;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ZoomType {
    LEVEL_ZERO(2.0f),
    LEVEL_ONE(9.2f),
    LEVEL_TWO(15.0f),
    LEVEL_THREE(16.0f),
    LEVEL_MAX(18.0f);

    ZoomType(float zoom) {
        this.zoom = zoom;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final float zoom;

    public final float getZoom() {
        return this.zoom;
    }
}
