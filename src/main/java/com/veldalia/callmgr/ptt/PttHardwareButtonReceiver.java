/*
 * Listens for push-to-talk key broadcasts under six action names, three for press and three for
 * release, and forwards them to a PttHandler owned by this receiver. The constructor registers the
 * receiver on the application context, so creating an instance is enough to start receiving, and
 * unregister() stops it. Presses and releases reach different handler calls, and any other action
 * is ignored.
 */
package com.veldalia.callmgr.ptt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.veldalia.utils.ReceiverHelper;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

/**
 * Receives PTT button press and release broadcasts from hardware buttons.
 */
public class PttHardwareButtonReceiver extends BroadcastReceiver {

    /**
     * One handler per receiver instance, so press and release from every action family reach the
     * same handler state.
     */
    private PttHandler mPttHandler = new PttHandler();

    public PttHardwareButtonReceiver() {
        // Register all PTT broadcast listeners
        Context context = VeldaLiaAppContext.getContext();
        // With no application context nothing is registered, and onReceive never fires for this
        // instance.
        if (context != null) {
            ReceiverHelper.registerReceiver(context, this,
                    new IntentFilter("android.intent.action.PTT.up"));
            ReceiverHelper.registerReceiver(context, this,
                    new IntentFilter("android.intent.action.PTT.down"));
            ReceiverHelper.registerReceiver(context, this,
                    new IntentFilter("com.android.intent.ptt.down"));
            ReceiverHelper.registerReceiver(context, this,
                    new IntentFilter("com.android.intent.ptt.up"));
            ReceiverHelper.registerReceiver(context, this,
                    new IntentFilter("com.zello.ptt.down"));
            ReceiverHelper.registerReceiver(context, this,
                    new IntentFilter("com.zello.ptt.up"));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.PTT.down")
            || intent.getAction().equals("com.android.intent.ptt.down")
            || intent.getAction().equals("com.zello.ptt.down")) {
            VeldaLiaLog.i("onReceive - PTT down");
            mPttHandler.onButtonPress(true);
        }
        else if (intent.getAction().equals("android.intent.action.PTT.up")
                || intent.getAction().equals("com.android.intent.ptt.up")
                || intent.getAction().equals("com.zello.ptt.up")) {
            VeldaLiaLog.i("onReceive - PTT up");
            mPttHandler.onButtonRelease();
        }
    }

    public void unregister() {
        // Unregistering on the application context removes, in one call, every filter registered
        // there for this receiver.
        VeldaLiaAppContext.getContext().unregisterReceiver(this);
    }
}
