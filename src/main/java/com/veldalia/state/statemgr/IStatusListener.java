package com.veldalia.state.statemgr;

import com.veldalia.state.state.SystemState;

/**
 * Receives each change of the system state from SystemStateHandler.
 */
public interface IStatusListener {
    void onSystemStatusChanged(SystemState systemState);
}
