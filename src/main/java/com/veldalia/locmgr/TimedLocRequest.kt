/*
 * Holds a request's handler weakly; once the handler has been collected, asking for it removes
 * this request from the manager's list.
 */
package com.veldalia.locmgr

import java.lang.ref.WeakReference

class TimedLocRequest(handler: TimedLocRequestHandler) {
    var handlerRef: WeakReference<TimedLocRequestHandler> = WeakReference(handler)
    fun getHandler(): TimedLocRequestHandler? {
        val h = handlerRef.get()
        //if handler is null then remove the request
        if (h == null)
            LocManagerProvider.get().getTimedLocRequests().remove(this)
        return h
    }
}
