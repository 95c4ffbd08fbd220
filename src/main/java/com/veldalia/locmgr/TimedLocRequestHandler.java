package com.veldalia.locmgr;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.veldalia.utils.VeldaLiaLog;

/**
 * 
 * Implementation of the handler for {@link ITimedLocListener}. 
 * It is used by the {@link LocManager} to dispatch both location update and timeout detection warnings 
 * 
 *
 */
public class TimedLocRequestHandler extends Handler {
	/**
	 * Reference to the {@link ITimedLocListener} instance to call when updating or timing out of the the request
	 */
	private ITimedLocListener mCbkInterface;
	/**
	 * Object that defines the location forwarded within the timed request.
	 */
	private Location mCurrentLocation;
	/**
	 * Instance LocHandler associated with the timed request. It is actually used to get a first reference to the current location of the {@link LocManager}.
	 */
	private LocHandler mLocHandler = new LocHandler();

	/**
	 * Message codes local to this handler.
	 */
	private static final int EVT_LOCATIONUPDATE = 0;
	private static final int EVT_TIMEOUT = 1;

	/**
	 * Constructor of the class. Store the reference for the interface and update {@link TimedLocRequestHandler#mCurrentLocation} to the last location retrieved from the {@link LocManager}.
	 * @param cbkInterface
	 */
	public TimedLocRequestHandler(ITimedLocListener cbkInterface) {
		// Binds to the looper of the constructing thread; both callbacks run there.
		super();
		mCbkInterface = cbkInterface;
		// The LocHandler is never registered and is only used to read the manager's current
		// location. Before any manager exists this is a placeholder.
		mCurrentLocation = mLocHandler.getLocation();
		VeldaLiaLog.d("New TimedLocRequestHandler. initial location accuracy="
			+ mCurrentLocation.getAccuracy() + " meters");		
	}

	/**
	 * Function for firing a timeout event for the request
	 */
	void FireEvtLocationTimeout() {
		// Queued behind any location messages already posted, so those are handled before the
		// timeout.
		Message msg = this.obtainMessage();
		msg.what = EVT_TIMEOUT;
		this.sendMessage(msg);
	}

	/**
	 * Function for firing a location update event for the request
	 */
	protected void FireEvtLocationUpdate(Location loc) {
		Message msg = this.obtainMessage();
		msg.what = EVT_LOCATIONUPDATE;
		msg.obj = loc;
		this.sendMessage(msg);
	}

	/**
	 * Get the last receveid location by the request
	 * @return the last receveid location
	 */
	public Location getCurrentLocation() {
		return mCurrentLocation;
	}

	/**
	 * Is called when a request is fired. Implemented here to forward the fired event to the callback interface.
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case EVT_LOCATIONUPDATE:
			Location newLoc = (Location) msg.obj;
			VeldaLiaLog.d("handleMessage(EVT_LOCATIONUPDATE) | new location received. accuracy="
						+ newLoc.getAccuracy() + " meters");
			// A fix is taken if either side lacks an accuracy or its radius is strictly smaller.
			// An equal or larger radius is dropped without calling the callback.
			if (mCurrentLocation == null
				|| !newLoc.hasAccuracy()
				|| !mCurrentLocation.hasAccuracy()
				|| newLoc.getAccuracy() < mCurrentLocation.getAccuracy()) {
				mCurrentLocation = newLoc;
				mCbkInterface.onLocationUpdate(newLoc);
			}
			break;
		case EVT_TIMEOUT:
			VeldaLiaLog.d("handleMessage(EVT_TIMEOUT) | timeout elapsed");
			// Reports the best location so far, which may still be the one read in the
			// constructor.
			mCbkInterface.onTimeout(mCurrentLocation);
			break;
		default:
			VeldaLiaLog.e("HandleMessage - The event type is unknown (value : "
					+ msg.what + ")");
		}

	}
}
