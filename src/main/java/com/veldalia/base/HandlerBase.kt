package com.veldalia.base

import android.os.Handler
import android.os.Looper

// This abstract class provides an easy way to secure the management of the callback notifications when a given event is fired.
// This functionality relies on the Android Handlers principle.
abstract class HandlerBase : Handler {

    constructor() : super()
    constructor(looper: Looper) : super(looper)

    abstract fun deregisterHandler()

    /**
     * ManagerBase passes enum ordinals as event ids, and the other values pass through unchanged.
     */
    abstract fun fireEvent(eventId: Int, param1: Any? = null, param2: Int = 0, param3: Int = 0)

    abstract fun registerHandler()
}
