package com.veldalia.utils

import android.os.Handler
import android.os.Message

/**
 * The no-argument Handler binds to the Looper of the constructing thread, so it must be built on a
 * thread that has one.
 */
class VeldaLiaServiceHandler : Handler() {
    companion object {
        var veldaLiaServiceHandlerList = mutableListOf<VeldaLiaServiceHandler>()

        @JvmStatic
        fun startService(service: VeldaLiaServiceEnum) {
            // Send the message to all handlers
            for (handler in veldaLiaServiceHandlerList) {
                handler.fireManageService(service, true)
            }
        }

        @JvmStatic
        fun stopService(service: VeldaLiaServiceEnum) {
            // Send the message to all handlers
            for (handler in veldaLiaServiceHandlerList) {
                handler.fireManageService(service, false)
            }
        }
    }

    init {
        // Each instance registers itself so the static start and stop calls reach it, until
        // deregisterHandler.
        veldaLiaServiceHandlerList.add(this)
    }

    fun deregisterHandler() {
        cbkInterface = null
        veldaLiaServiceHandlerList.remove(this)
    }

    // Define the callback listener registered by the activity (or anything else)

    private var manageService: Int = 0
    var cbkInterface: IVeldaLiaServiceListener? = null

    // Fire an event to the handler
    private fun fireManageService(obj : VeldaLiaServiceEnum, arg1: Boolean) {
        // No handler registered
        if (cbkInterface == null) return
        val msg = obtainMessage()
        // manageService is 0, the only "what" value sent or handled.
        msg.what = manageService
        // 1 means start, 0 means stop.
        msg.arg1 = if (arg1) 1 else 0
        msg.obj = obj
        // The message is posted to this handler's Looper, so listener callbacks run later on that
        // thread, not in the caller.
        sendMessage(msg)
    }

    override fun handleMessage(msg: Message) {
        // No handler registered
        if (cbkInterface == null) return
        // Do processing of my message here
        if (msg.what == manageService) {
            val wmse = msg.obj as VeldaLiaServiceEnum
            if (msg.arg1 == 1) {
                cbkInterface?.onStartService(wmse)
            } else {
                cbkInterface?.onStopService(wmse)
            }
        }

    }
}
