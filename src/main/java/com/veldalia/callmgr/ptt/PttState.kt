/*
 * The states a PttManager can be in, as returned by each state's getPttState.
 */
package com.veldalia.callmgr.ptt

enum class PttState {
    Deactivated,
    Off,
    GrantRequest,
    On,
    MinPressDurationUnreached,
    StopRecord,
    StopByServer,
    Unauthorized,
    TxOnSound,
    TxOffSound,
    NotResponseServer,
    Terminated,
    NoLive
}
