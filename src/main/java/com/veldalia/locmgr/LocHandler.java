package com.veldalia.locmgr;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.veldalia.utils.VeldaLiaLog;

import java.util.List;

/**
 * 
 * Accessor class for the handling of location service
 * @see LocManagerProvider
 * @see ILocListener
 * 
 *
 */
public class LocHandler extends Handler {
	/**
	 * A reference to the callback of a {@link LocHandler} instance
	 */
	private ILocListener mCbkInterface = null;

	/**
	 * Message code used only between fireEvtLocationChanged and handleMessage; messages are
	 * handled on the looper of the thread that built this Handler.
	 */
	private static final int EVT_LOCATION_CHANGED = 1;
	protected boolean locationUpdateRegistered = false;
	protected boolean locationHighAccuracyUpdateRegistered = false;
	
	/**
	 * Activate location update with high accuracy mode
	 */
	public void activateHighAccuracyLocationUpdate() {
		// High accuracy implies normal accuracy: both flags are set so refreshLocationMode counts
		// this handler once for cell-id and once for GPS.
		if (!locationHighAccuracyUpdateRegistered) {
			// if high accuracy mode is not enabled, high and normal accurracy
			// modes are activated.
			locationUpdateRegistered = true;
			locationHighAccuracyUpdateRegistered = true;
			LocManagerProvider.get().refreshLocationMode();
		}
	}

	public void checkAllProviders() {
		LocManagerProvider.get().checkAllProviders();
	}

	/**
	 * Deregister a previously registered LocHandler.
	 * @see LocHandler#registerHandler()
	 */
	public void deregisterHandler() {
		// Cleared first so location messages already queued are dropped by handleMessage instead
		// of reaching the old callback.
		mCbkInterface = null;
		this.deregisterLocationUpdate();
		// Skips get() when no manager exists; in legacy mode get() would create a new instance
		// just to remove this handler.
		if (!LocManagerProvider.isInstantiated()) return;
		LocManagerProvider.get().deregisterHandler(this);
	}

	/**
	 * Unregister {@link LocHandler} from location updates.
	 */
	public void deregisterLocationUpdate() {
		if (locationUpdateRegistered) {
			locationUpdateRegistered = false;
			locationHighAccuracyUpdateRegistered = false;
			// The flags are already cleared, so with no manager there is nothing left to
			// recompute.
			if (!LocManagerProvider.isInstantiated()) return;
			LocManagerProvider.get().refreshLocationMode();
		}
	}

	/**
	 * Deregister a previously registered TimedLocRequestHandler request
	 * @see LocHandler#registerTimedLocHandler(TimedLocRequestHandler, int)
	 * @param hdlLocation : handler to deregister
	 */
	public void deregisterTimedLocHandler(TimedLocRequestHandler hdlLocation) {
		LocManagerProvider.get().deregisterTimedLocHandler(hdlLocation);
	}

	/**
	 * The Location reference itself goes in the message; every handler in the list receives the
	 * same object.
	 */
	void fireEvtLocationChanged(Location currentLocation) {
		Message msg = obtainMessage();
		msg.what = EVT_LOCATION_CHANGED;
		msg.obj = currentLocation;
		sendMessage(msg);
	}

	/**
	 * Get the current phone's location
	 * @return the current phone's location
	 */
	public Location getLocation() {
		if (!LocManagerProvider.isInstantiated()) return new Location("No Loc");
		return LocManagerProvider.get().getLocation();
	}


	/**
	 * Is called when the event onLocationChanged is fired, handler that forwards the event to the 
	 * the mapped callback interface
	 * @see LocHandler#mapCallbackInterface(ILocListener)
	 */
	@Override
	public void handleMessage(Message msg) {
		// Events arriving before mapCallbackInterface or after deregisterHandler are discarded.
		if (mCbkInterface == null)
			return;
		switch (msg.what) {
		case EVT_LOCATION_CHANGED:
			mCbkInterface.onLocationChanged((Location) msg.obj);
			break;
		default:
			VeldaLiaLog
					.e("HandleMessage - The event type is unknown (value : " + msg.what + ")");
		}

	}

	/**
	 * Is GPS enabled on the phone?
	 * @return true if GPS is set as enable on the phone; otherwise, false
	 */
	public boolean isGpsEnabled() {
		return LocManagerProvider.get().isGpsEnabled();
	}

	/**
	 * Check if a location is in a polygon
	 * @param loc : location to check
	 * @param zone : polygon to compare the location to
	 * @return true if loc is in the polygon; otherwise, false
	 */
	public boolean isInZone(Location loc, List<Location> zone) {
		return LocationExtensionsKt.isInZone(loc, zone);
	}

	/**
	 * This function lets you know if, a handler among all the instantiated ones, 
	 * has asked for a location update. If no handler is instantiated, it returns false;
	 * @return true if at least one handler is instantiated and asked for a location update, false otherwise
	 */
	public boolean isLocationUpdateEnabled() {
		return LocManagerProvider.get().isLocationUpdateEnabled();
	}

	/**
	 * Is network enabled on the phone?
	 * @return true if network is set as enable on the phone; otherwise, false
	 */
	public boolean isNetworkEnabled() {
		return LocManagerProvider.get().isNetworkEnabled();
	}

	/**
	 * Callback mapping function, mapping the instance of the parameter to the LocHandler the function is called from
	 * @param cb : an implementation of {@link ILocListener}
	 * @see ILocListener
	 */
	public void mapCallbackInterface(ILocListener cb) {
		mCbkInterface = cb;
		// Queues the current location right away so a new callback gets a first value without
		// waiting for the next provider update.
		this.fireEvtLocationChanged(LocManagerProvider.get().getLocation());
	}

	/**
	 * Let {@link LocManager} decide the location mode for the application
	 */
	public void refreshLocationMode() {
		LocManagerProvider.get().refreshLocationMode();
	}

	/**
	 * Register the {@link LocHandler} instance to the {@link LocManager}
	 * @return true
	 */
	public boolean registerHandler() {
		// Always returns true. Registering twice lists the handler twice, so it receives each
		// location twice, and one deregisterHandler removes only one entry.
		LocManagerProvider.get().registerHandler(this);
		return true;
	}

	/**
	 * Register {@link LocHandler} to location updates. {@link LocManager} will provide updates using either
	 * 	CELL-ID or GPS at its choice. For asking high accuracy updates, {@link LocHandler#activateHighAccuracyLocationUpdate()}
	 * @see LocHandler#activateHighAccuracyLocationUpdate()
	 */
	public void registerLocationUpdate() {
		// Already registered: no refresh is requested, and high accuracy mode is left as it is.
		if (!locationUpdateRegistered) {
			locationUpdateRegistered = true;
			LocManagerProvider.get().refreshLocationMode();
		}
	}

	/**
	 * Allow to register a {@link TimedLocRequestHandler} instance to a timed location update request
	 * @param hdlLocation : the {@link TimedLocRequestHandler} handler to be registered for the request
	 * @param iDurationInSeconds : The duration in second of the request.
	 */
	public void registerTimedLocHandler(TimedLocRequestHandler hdlLocation, int iDurationInSeconds) {
		LocManagerProvider.get().registerTimedLocHandler(hdlLocation, iDurationInSeconds);
	}

}
