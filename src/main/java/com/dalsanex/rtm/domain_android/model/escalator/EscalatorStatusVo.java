package com.dalsanex.rtm.domain_android.model.escalator;

import xn.a_2;
import xn.b_2;

/**
 * name() and valueOf() use these exact identifiers, so renaming a constant changes its string
 * form.
 */
public enum EscalatorStatusVo {
    EscalatorMaintenance,
    EscalatorFailure,
    ElevatorInUse,
    EscalatorUpHill,
    EscalatorDownHil;

    private static final a_2 $ENTRIES = b_2.a(values());
}
