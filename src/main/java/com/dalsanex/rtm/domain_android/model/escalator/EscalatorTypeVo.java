package com.dalsanex.rtm.domain_android.model.escalator;

import xn.a_2;
import xn.b_2;

/**
 * Reordering the constants changes ordinal() and the order values() returns.
 */
public enum EscalatorTypeVo {
    Elevator,
    Escalator;

    private static final a_2 $ENTRIES = b_2.a(values());
}
