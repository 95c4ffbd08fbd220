package com.veldalia.locmgr;

import android.location.Location;

import com.veldalia.gtwinterface.GatewayClientHandler;
import com.veldalia.gtwinterface.messages.miscellaneous.MsgClientLogReq;
import com.veldalia.settings.LocManagerMode;
import com.veldalia.settings.VeldaLiaSettingsProxy;
import com.veldalia.utils.VeldaLiaLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 
 * Class dedicated to provide the current instance of {@link LocManager} and to negotiate it
 * according to the current location strategy.
 * TODO : Maybe this class shouldn't have to manage static properties like the {@link LocHandler} instances listening to the location updates
 * or the last noticed location and its reference are. Maybe it should have to be managed by the {@link LocManager} instances and accessible
 * via the current {@link LocManager} instance of the {@link LocManagerProvider};
 *
 */
public class LocManagerProvider {
	/**
	 * Current location strategy that is used by the {@link LocManagerProvider}
	 * This variable references an instance of the enum type {@link LocManagerMode},
	 * which determines the instance of LocManager that should be used.
	 * 
	 * The variable is instantiated from the settings of the application {@link VeldaLiaSettingsProxy#locManagerMode()}
	 * 
	 */
	private static LocManagerMode mode = VeldaLiaSettingsProxy.locManagerMode();
	/**
	 * Referenced copy of the last noticed location from the {@link LocManager} instances fire from the LocManagerProvider
	 * @see LocManagerProvider#setLastLocation(Location, long)
	 */
	private static Location lastLocation = null;
	/**
	 * Referenced copy of an eventual best or better location that arrives after lastLocation
	 * @see LocManagerProvider#setLastLocation(Location, long)
	 */
	private static Location lastLocationRef2 = null;
	

	/**
	 * Accessor for get the current instance of LocManager
	 * The LEGACY mode returns the LocManagerLegacy instance; other cases return the LocManagerPlayServices instance
	 * @return an instance of {@link LocManager}
	 */
	public static LocManager get() {
		// The mode is read on every call, so after setMode the same call returns the other
		// implementation.
		LocManager locManager = null;
		switch (mode) {
		case LEGACY :
			locManager = LocManagerLegacy.get();
				break;
		default:
			locManager = LocManagerPlayServices.Companion.get();
		break;
		}
		return locManager;
	}

	/**
	 * Method that prepares the location before forwarding it in the {@link LocManagerLegacy}
	 * Defines the best location or the last noticed location if it is in first or barely usable.
	 * @param newLocation : new noticed location
	 * @return the location to forward in the application
	 */
	protected static Location getLocationToSend(Location newLocation) {
		long now = new Date().getTime();
		// 60 * 60 * 1000 = 3600000 ms. An older fix gives a fresh placeholder and forgets
		// lastLocation.
		if (now - newLocation.getTime() > 60 * 60 * 1000) { // > 1H
			// last location is too old (older than 1 hour)
			lastLocation = null;
			return new Location("No Loc");
		}	
		
		// Without a GPS demand the fix passes through unfiltered and the history is reset.
		if (!get().bestPrecisionAsked()) {
			lastLocation = null;
			return newLocation;
		}
		
		// determine which location to send to the LocHandler
		if (lastLocation != null
				&& !(Math.abs(lastLocation.getLatitude()
						- newLocation.getLatitude()) > 0.00025)
				&& !(Math.abs(lastLocation.getLongitude()
						- newLocation.getLongitude()) > 0.00025)
				&& !(newLocation.getAccuracy() <= lastLocation.getAccuracy())) {
			// the new location is close to the last location but less accurate:
			// keep the last location and remember the best of the less accurate ones
			if (lastLocationRef2 == null
				|| newLocation.getAccuracy() <= lastLocationRef2
					.getAccuracy()) lastLocationRef2 = newLocation;
			// This branch is reached when the new fix is within 0.00025 degrees of lastLocation in
			// latitude and longitude but has a strictly larger radius. lastLocationRef2 keeps the
			// smallest radius among those fixes. lastLocation is held for up to 60000 ms after
			// setLastLocation stamped it.
			if (now - lastLocation.getTime() > 60000) {
				// last location has not been updated for more than
				// 1 minute : send the location ref 2 although its
				// accuracy is not as good as the last location's

				String sLogMessage = "Last location is too old (> 1 minute). Using Location Ref 2. Last location was ("
					+ lastLocation.getLongitude() + ","
					+ lastLocation.getLatitude() + "), accuracy : "
					+ lastLocation.getAccuracy()
					+ ", location ref 2 is ("
					+ lastLocationRef2.getLongitude() + ","
					+ lastLocationRef2.getLatitude()	+ "), accuracy : "
					+ lastLocationRef2.getAccuracy();
			
				VeldaLiaLog.i(sLogMessage);

				MsgClientLogReq oLog = new MsgClientLogReq();
				oLog.tag1("[LocManagerProvider]");
				oLog.tag2("[getLocationToSend]");
				oLog.tag3("");
				oLog.log(sLogMessage);
				new GatewayClientHandler().sendMessage(oLog);
				// lastLocationRef2 becomes lastLocation and is cleared.
				setLastLocation(lastLocationRef2, now);
				
			} else return lastLocation;
		} else {
			// A fix that moved more than 0.00025 degrees, or is at least as accurate, replaces
			// lastLocation.
			setLastLocation(newLocation, now);
		}
		
		return lastLocation;
	}
	
	private static void setLastLocation(Location newLocation, long now) {
		lastLocation = newLocation;
		// The time is overwritten on the caller's Location object; it records when the fix was
		// accepted, not when it was measured.
		lastLocation.setTime(now);
		lastLocationRef2 = null;
	}

	/**
	 * Returns true if the LocManager has already been instantiated.
	 * @return whether the {@link LocManager} instance exists or not.
	 */
	public static boolean isInstantiated() {
		boolean bIsInstantiated = false;
		switch (mode) {
		case LEGACY:
			bIsInstantiated = LocManagerLegacy.isInstantiated();
			break;
		default:
			bIsInstantiated = LocManagerPlayServices.Companion.isInstantiated();
			break;
		}
		return bIsInstantiated;
	}
	
	/**
	 * Function dedicated for changing the location mode in demand
	 * Destroys the actual {@link LocManager} instance and recreate the new one with the wanted location mode
	 * @param newMode
	 */
	public static void setMode(LocManagerMode newMode) {
		get().destroy();
		// The old instance is destroyed under the old mode, so its updates stop before get()
		// creates the new one. handlerList is static here and survives the switch.
		mode = newMode;
		get().refreshLocationMode();
	}
	
	/**
	 * Variable that stores the currently used {@link LocHandler} instances of the application.
	 */
	public static List<LocHandler> handlerList = Collections.synchronizedList(new ArrayList<LocHandler>());
	
}
