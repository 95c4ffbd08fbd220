/*
 * Drives Android's LocationManager directly: a network listener feeds lastCellIdLoc once updates
 * are registered, and a GPS listener feeding lastGpsLoc is added on top when high accuracy is
 * needed. refreshLocationMode counts the flags of the LocHandlers in
 * LocManagerProvider.handlerList plus the pending timed requests, then moves status between idle,
 * locationCellId and locationGps. Each accepted fix goes through onLocation, which filters it with
 * LocManagerProvider.getLocationToSend and isSimilar, stores it in the static lastLoc and pushes
 * it to every handler and timed request. GPS can only be added once registerLocationUpdate has
 * reached locationCellId.
 */
package com.veldalia.locmgr;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocManagerLegacy implements LocManager {

	/**
	 * idle means no listener is registered, locationCellId means only the network listener is, and
	 * locationGps means both listeners are.
	 */
	public enum LocManagerStatus {
		idle, locationCellId, locationGps
	}

	/**
	 * Minimum time between updates, in milliseconds, passed to requestLocationUpdates for both
	 * providers.
	 */
	private static final long LOCATION_UPDATE_MIN_INTERVAL_MS = 3000;

	/**
	 * Static, so it outlives destroy(); it is the last location pushed to handlers and what
	 * getLocation returns.
	 */
	private static Location lastLoc = new Location("No Loc");

	private static LocManagerLegacy instance = null;

	protected static LocManagerLegacy get() {
		if (instance == null) LocManagerLegacy.instantiate();
		return instance;
	}


	@Override
	public void checkAllProviders() {
		// isProviderEnabled answers true while no LocationManager is held, so the placeholder
		// (accuracy 999999, provider "No Loc") is pushed only when a held manager reports the
		// network provider off.
		if (!this.isNetworkEnabled()) {
			lastLoc.setLatitude(0.0);
			lastLoc.setLongitude(0.0);
			lastLoc.setAccuracy(999999);
			lastLoc.setProvider("No Loc");
			
			this.notifyLocationChanged(lastLoc);
		}
		this.registerLocationUpdate();
	}


	/**
	 * Number of handlers and timed requests asking for high accuracy, recounted by
	 * refreshLocationMode and read through bestPrecisionAsked.
	 */
	private int gpsActivation = 0;

	private Location lastCellIdLoc = new Location("No Loc");

	private Location lastGpsLoc = new Location("No Loc");

	private LocationManager locationManager = null;

	LocationListener cellIdLocListener = new LocationListener() {

		@Override
		public void onLocationChanged(final Location location) {
			VeldaLiaLog.d("cellIdLocListener - onLocationChanged ("
					+ location.toString() + ")");
			CellLocation cellLocation = telephonyManager.getCellLocation();
			if (cellLocation != null) {
				VeldaLiaLog.d("cellIdLocListener - CellId : " +
						telephonyManager.getNetworkOperator() + // MCC + MNC of the operator
						" - " + cellLocation + ")");
			}else {
				VeldaLiaLog.d("cellIdLocListener - CellId : Unknown");
			}

			if (location.getLatitude() == 0 && location.getLongitude() == 0) {
				// it happened several times that android returned a location
				// (network) with
				// latitude = 0, longitude = 0.
				VeldaLiaLog.e("Error: received a location set to lat 0 lon 0");
			}

			// place the location in lastCellIdLoc
			lastCellIdLoc = location;
			// The "CellId" and "GPS" labels matter: the check below treats a GPS fix not labelled
			// "GPS" as unusable.
			lastCellIdLoc.setProvider("CellId");

			// && binds tighter than ||, so in locationCellId every fix is forwarded, in
			// locationGps only when a condition in the parentheses holds, and in idle none is.
			// Example: GPS fix 20 m at t=0 and network fix 500 m at t=80000 gives 80000 > 70000,
			// so the network fix is forwarded.
			if (status == LocManagerStatus.locationCellId || status == LocManagerStatus.locationGps &&
					(
							lastGpsLoc.getAccuracy() > lastCellIdLoc.getAccuracy() ||
									lastGpsLoc.getProvider().compareTo("GPS") != 0 ||
									location.getTime() - lastGpsLoc.getTime() > 70000
							)) {
				// the GPS is off, or the last GPS location is less accurate,
				// not from GPS or older than 70 seconds
				LocManagerLegacy.this.onLocation(lastCellIdLoc);
			}
		}

		@Override
		public void onProviderDisabled(final String provider) {
			VeldaLiaLog
					.i("cellIdLocListener - onProviderDisabled (" + provider + ")");
		}

		@Override
		public void onProviderEnabled(final String provider) {
			VeldaLiaLog.i("cellIdLocListener - onProviderEnabled (" + provider
					+ ")");
			
			// Re-requests network updates once the provider comes back; in locationGps status this
			// call only logs.
			LocManagerLegacy.this.registerLocationUpdate();
		}

		@Override
		public void onStatusChanged(final String provider, final int status,
				final Bundle extras) {
			VeldaLiaLog.d("cellIdLocListener - onStatusChanged (" + provider
					+ " - status : " + status + ")");
		}
	};

	LocationListener gpsLocListener = new LocationListener() {

		@Override
		public void onLocationChanged(final Location location) {
			VeldaLiaLog.d("gpsLocListener - onLocationChanged ("
					+ location.toString() + ")");

			// Stored whatever the status, so the network listener can compare against the latest
			// GPS fix.
			lastGpsLoc = location;
			lastGpsLoc.setProvider("GPS");

			if (location.getLatitude() == 0 && location.getLongitude() == 0) {
				// it happened several times that android returned a location
				// (GPS) with
				// latitude = 0, longitude = 0.
				VeldaLiaLog.e("Error: received a location set to lat 0 lon 0");
			}

			// the GPS location is used as soon as it is more accurate than the Cell ID one
			if (status == LocManagerStatus.locationGps &&
					lastGpsLoc.getAccuracy() < lastCellIdLoc.getAccuracy()) {
				LocManagerLegacy.this.onLocation(lastGpsLoc);
			}
		}

		@Override
		public void onProviderDisabled(final String provider) {
			VeldaLiaLog
					.i("gpsLocListener - onProviderDisabled (" + provider + ")");
		}

		@Override
		public void onProviderEnabled(final String provider) {
			VeldaLiaLog
					.i("gpsLocListener - onProviderEnabled (" + provider + ")");
		}

		@Override
		public void onStatusChanged(final String provider, final int status,
				final Bundle extras) {
			VeldaLiaLog.d("gpsLocListener - onStatusChanged (" + provider
					+ " - status : " + status + ")");
		}
	};

	private TelephonyManager telephonyManager = null;

	private LocManagerStatus status = LocManagerStatus.idle;

	/**
	 * Pending timed location requests.
	 */
	private List<TimedLocRequest> timedLocRequests = new ArrayList<TimedLocRequest>();

	/**
	 * Creates an instance of LocManager.
	 *
	 * @return success
	 */
	public static boolean instantiate() {
		if (instance == null) {
			VeldaLiaLog.w("Instantiate LocManager");
			instance = new LocManagerLegacy();
			return true;
		}
		VeldaLiaLog.e("LocManager.instantiate : instance already existing");
		return false;
	}

	/**
	 * Returns true if the LocManager has already been instantiated.
	 *
	 * @return whether the object exists.
	 */
	public static boolean isInstantiated() {
		return instance != null;
	}

	/**
	 * Unknown providers and an absent manager both count as enabled.
	 */
	private boolean isProviderEnabled(String sProviderName) {
		if (locationManager != null && locationManager.getAllProviders().contains(sProviderName)) {
			return locationManager.isProviderEnabled(sProviderName);
		}
		return true;
	}

	private void notifyLocationChanged(Location loc) {
		// Handlers are skipped for a null location; each timed request gets its own copy of the
		// location.
		if (LocManagerProvider.handlerList != null && loc != null) for (LocHandler handler :LocManagerProvider.handlerList)
			handler.fireEvtLocationChanged(loc);
		if (timedLocRequests != null)
			synchronized (timedLocRequests) {
				for (TimedLocRequest request : timedLocRequests)
					request.getHandler().FireEvtLocationUpdate(new Location(loc));
			}
	}

	private void onLocation(final Location location) {
		// Nothing is pushed when the prepared location is similar to the last one sent, so
		// near-identical fixes raise no events.
		if (!LocationExtensionsKt.isSimilar(lastLoc, LocManagerProvider.getLocationToSend(location))) {
			lastLoc = LocManagerProvider.getLocationToSend(location);
			notifyLocationChanged(lastLoc);
		}
	}

	@SuppressLint("MissingPermission")
	public void activateGpsLocation() {
		registerLocationUpdate();

		VeldaLiaLog.i("activateGpsLocation");

		// From idle this branch is not taken, which happens only when the registerLocationUpdate
		// call above failed.
		if (status == LocManagerStatus.locationCellId) {
			try {
				locationManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER,
						LOCATION_UPDATE_MIN_INTERVAL_MS, 0, gpsLocListener);
				// Status moves to locationGps only after the request succeeds.
				status = LocManagerStatus.locationGps;
			}
			catch (final SecurityException e) {
				VeldaLiaLog.e("can't activateGpsLocation because of : "
						+ e.getMessage());
			}
			catch (final IllegalArgumentException e) {
				VeldaLiaLog.e("provider doesn't exist: GPS");
			}
		}
		else {
			VeldaLiaLog
					.w(status == LocManagerStatus.locationGps ?
						"activateGpsLocation : GPS Location already activated" : "activateGpsLocation : Unable to activate GPS Location");
		}
	}

	@Override
	public boolean bestPrecisionAsked() {
		return (gpsActivation > 0);
	}

	@SuppressLint("MissingPermission")
	public void deactivateGpsLocation() {
		VeldaLiaLog.i("deactivateGpsLocation");
		if (status == LocManagerStatus.locationGps) {
			this.locationManager.removeUpdates(gpsLocListener);
			status = LocManagerStatus.locationCellId;
			// Offers the network fix again so the pushed location can fall back from the dropped
			// GPS fix.
			onLocation(lastCellIdLoc);
		}
	}

	@Override
	public void deregisterHandler(LocHandler locHandler) {
		if (LocManagerProvider.handlerList == null) return;
		LocManagerProvider.handlerList.remove(locHandler);
	}

	@SuppressLint("MissingPermission")
	@Override
	public void deregisterLocationUpdate() {
		VeldaLiaLog.i("deregisterLocationUpdate");

		// Dropping GPS first moves status to locationCellId, so the next check also removes the
		// network listener and one call reaches idle.
		if (status == LocManagerStatus.locationGps) {
			this.deactivateGpsLocation();
		}
		if (status == LocManagerStatus.locationCellId) {
			locationManager.removeUpdates(cellIdLocListener);
			// With the manager cleared, isGpsEnabled and isNetworkEnabled answer true until the
			// next registration.
			locationManager = null;
			status = LocManagerStatus.idle;
		}
	}

	@Override
	public void deregisterTimedLocHandler(TimedLocRequestHandler hdlLocation) {
		// Only the first request holding this exact handler is removed, then the mode is
		// recounted.
		TimedLocRequest toRemove = null;

		Iterator<TimedLocRequest> iterator = timedLocRequests.iterator();
		while (iterator.hasNext()) {
			TimedLocRequest req = iterator.next();
			if (req.getHandler() == hdlLocation) {
				toRemove = req;
				break;
			}
		}

		if (toRemove != null) {
			timedLocRequests.remove(toRemove);
			this.refreshLocationMode();
		}
	}

	@Override
	public void destroy() {
		VeldaLiaLog.w("Destroy LocManager");
		// Clearing the static instance makes the next get() build a new manager; lastLoc keeps its
		// value.
		instance.deregisterLocationUpdate();
		instance = null;
	}

	@Override
	public Location getLocation() {
		return lastLoc;
	}

	@Override
	public List<TimedLocRequest> getTimedLocRequests() {
		return timedLocRequests;
	}

	@Override
	public boolean isGpsEnabled() {
		return isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	@Override
	public boolean isLocationUpdateEnabled() {
		if (LocManagerProvider.handlerList != null)
			for (LocHandler handler : LocManagerProvider.handlerList)
				if (handler.locationUpdateRegistered || handler.locationHighAccuracyUpdateRegistered) return true;

		return false;
	}

	@Override
	public boolean isNetworkEnabled() {
		return isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	@Override
	public void refreshLocationMode() {
		// must recalculate the location mode to use based on the registered
		// LocHandlers and
		// the pending timed loc requests
		this.gpsActivation = 0;
		int cellIdActivation = 0;

		// assess if GPS is necessary because there are locationHandlers
		// requiring it
		// and have is registered because there are timedLocRequests active
		VeldaLiaLog.i("setLocationMode");

		// Each handler adds one per flag it sets, and each timed request adds one to both counts.
		// Example: two normal handlers and one timed request give Cell 3 and GPS 1, so GPS is
		// activated.
		if (LocManagerProvider.handlerList != null) for (LocHandler handler : LocManagerProvider.handlerList) {
			if (handler.locationUpdateRegistered) cellIdActivation++;
			if (handler.locationHighAccuracyUpdateRegistered) this.gpsActivation++;
		}
		if (timedLocRequests != null)
			synchronized (timedLocRequests) {
				for (TimedLocRequest req : timedLocRequests) {
					cellIdActivation++;
					this.gpsActivation++;
				}
			}

		VeldaLiaLog.i("setLocationMode (Cell:" + cellIdActivation + " - GPS:"
				+ this.gpsActivation + ")");

		if (gpsActivation > 0) {
			// there is a LocHandler asking for high accuracy location updates
			this.activateGpsLocation();
			// After activateGpsLocation the status is usually locationGps, so this call then only
			// logs.
			this.registerLocationUpdate();
		}
		else {
			// Does nothing unless status is locationGps.
			this.deactivateGpsLocation();
			if (cellIdActivation > 0) this.registerLocationUpdate();
			else this.deregisterLocationUpdate();
		}
	}

	@Override
	public void registerHandler(LocHandler locHandler) {
		LocManagerProvider.handlerList.add(locHandler);
	}

	@SuppressLint("MissingPermission")
	@Override
	public void registerLocationUpdate() {
		VeldaLiaLog.i("registerLocationUpdate");

		// In locationCellId this re-requests updates for the same listener, replacing the earlier
		// request, and reseeds lastCellIdLoc.
		if (status == LocManagerStatus.idle
				|| status == LocManagerStatus.locationCellId) {
			locationManager = VeldaLiaAppContext.getLocationManager();
			telephonyManager = VeldaLiaAppContext.getTelephonyManager();
			try {
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER,
						LOCATION_UPDATE_MIN_INTERVAL_MS,
						// The minimum distance to be travelled between updates.
						5.0F,
						cellIdLocListener);
			}
			catch (final SecurityException e) {
				VeldaLiaLog
						.e("can't requestLocationUpdates because of : "
								+ e.getMessage());
				// On failure status stays unchanged, so activateGpsLocation will not add GPS.
				return;
			}
			catch (final IllegalArgumentException e) {
				VeldaLiaLog.e("provider doesn't exist: Network");
				return;
			}



			final List<String> providers = locationManager.getAllProviders();
			VeldaLiaLog.i(providers.size() + " providers:");
			for (final String p : providers) {
				final boolean enabled = this.isProviderEnabled(p);
				VeldaLiaLog.i("  - " + p + ": "
						+ (enabled ? "enabled" : "disabled"));
			}

			// The seed at 0,0 with accuracy 1000000000 lets any real GPS fix count as more
			// accurate until a network fix arrives; the last known network fix replaces it when
			// one exists.
			this.status = LocManagerStatus.locationCellId;
			this.lastCellIdLoc = new Location("No Loc");
			this.lastCellIdLoc.setLatitude(0.0);
			this.lastCellIdLoc.setLongitude(0.0);
			lastCellIdLoc.setAccuracy(1000000000);
			try {
				if (locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) != null) {
					this.lastCellIdLoc = locationManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

					if (this.lastCellIdLoc.getLongitude() == 0
							&& this.lastCellIdLoc.getLatitude() == 0) {
						// it happened several times that android returned a
						// location (network) with
						// longitude 0 and latitude 0
						VeldaLiaLog
								.w("Problem: the initial last known location is lat 0.0 lon 0.0");
					}
					
					this.lastCellIdLoc.setProvider("CellId");
				}
				else {
					VeldaLiaLog.e("Error: initial last known location is null !!!!");

				}
			}
			catch (final SecurityException e) {
				VeldaLiaLog.e("No Location right");
			}

			// A seed that keeps time 0 is more than an hour old, so getLocationToSend turns it
			// into a "No Loc" location.
			this.onLocation(this.lastCellIdLoc);
		}
		else VeldaLiaLog.v("registerLocationUpdate : Location updates already registered");
	}

	@Override
	public void registerTimedLocHandler(
			final TimedLocRequestHandler hdlLocation,
			final int iDurationInSeconds) {

		// Added before refreshLocationMode so the recount includes it and turns GPS on.
		TimedLocRequest req = new TimedLocRequest(hdlLocation);

		timedLocRequests.add(req);

		this.refreshLocationMode();

		// the request times out after the given duration
		new Handler().postDelayed(
				new Runnable() {
					@Override
					public void run() {
						// A request already removed, for example through
						// deregisterTimedLocHandler, gets no timeout event.
						if (!timedLocRequests.contains(req)) return;
						TimedLocRequestHandler hdl = req.getHandler();
						if (hdl != null) hdl.FireEvtLocationTimeout();
						timedLocRequests.remove(req);

						// Only the current manager recounts, so a destroyed one does not register
						// listeners again.
						if (instance == LocManagerLegacy.this) LocManagerLegacy.this.refreshLocationMode();
					}
				},
				iDurationInSeconds * 1000L);
	}

}
