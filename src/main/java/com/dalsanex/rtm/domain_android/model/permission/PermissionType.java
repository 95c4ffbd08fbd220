/*
 * Names five permission kinds as plain constants: LOCATION, NOTIFICATION, CAMERA, MIC and COOKIES.
 */
package com.dalsanex.rtm.domain_android.model.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PermissionType {
    LOCATION,
    NOTIFICATION,
    CAMERA,
    MIC,
    COOKIES;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
