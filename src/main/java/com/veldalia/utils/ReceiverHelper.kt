/*
 * Registers broadcast receivers so that, from TIRAMISU on, they are marked not exported and so
 * cannot receive broadcasts from other apps. Earlier versions use the plain registration calls,
 * which take no export flag.
 */
package com.veldalia.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Handler

object ReceiverHelper {

    @JvmStatic
    fun registerReceiver(context: Context, broadcastReceiver: BroadcastReceiver, intentFilter: IntentFilter) {

        VeldaLiaLog.d(::registerReceiver, broadcastReceiver, intentFilter)

        // The export flag argument only exists from API 33, so older versions fall back to the
        // call without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)

        } else {

            context.registerReceiver(broadcastReceiver, intentFilter)

        }

    }

    /**
     * Only senders holding broadcastPermission can reach the receiver. A null handler makes
     * onReceive run on the main thread.
     */
    fun registerReceiverWithPermission(context: Context, broadcastReceiver: BroadcastReceiver, intentFilter: IntentFilter, broadcastPermission: String, handler: Handler? = null) {

        VeldaLiaLog.d(::registerReceiverWithPermission, broadcastReceiver, intentFilter, broadcastPermission)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            context.registerReceiver(broadcastReceiver, intentFilter, broadcastPermission, handler, Context.RECEIVER_NOT_EXPORTED)

        } else {

            context.registerReceiver(broadcastReceiver, intentFilter, broadcastPermission, handler)

        }

    }

}
