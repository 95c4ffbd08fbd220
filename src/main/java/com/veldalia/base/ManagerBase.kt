/*
 * Broadcasts an enum event to every registered HandlerBase, passing the enum's ordinal as the
 * event id; registration, removal and broadcast all share one lock on the list.
 */
package com.veldalia.base

abstract class ManagerBase {

    protected val handlerList = mutableListOf<HandlerBase>()

    fun <E : Enum< E > > notify(eventEnum: E, param1: Any? = null, param2: Int = 0, param3: Int = 0) {

        // Holding the lock for the whole loop keeps the list from changing mid-broadcast.
        synchronized(handlerList) {
            for(handler in handlerList) {
                handler.fireEvent(eventEnum.ordinal, param1, param2, param3)
            }
        }
    }

    fun registerHandler(handler: HandlerBase) {
        synchronized(handlerList) {
            handlerList.add(handler)
        }
    }

    fun unregisterHandler(handler: HandlerBase) {
        synchronized(handlerList) {
            handlerList.remove(handler)
        }
    }

}
