/*
 * Keeps a set of named health issues for the app, each a boolean flag in one of six severity maps,
 * and derives from them a numeric health status from 0 to 5. It registers itself as a listener on
 * many subsystem handlers; callbacks with a body either raise or clear a single key, or rerun
 * check methods that clear a group of keys and raise whichever one now applies. Every real flip of
 * a flag goes through setIssueState, which recomputes the status, sends STATUS_CHANGED if the code
 * moved and then ISSUE_CHANGED for the key. One instance is built lazily by get or instantiate:
 * init creates the handlers, fills the maps, runs each check once and only then registers the
 * callbacks, while destroy deregisters the handlers and drops the instance.
 */
package com.veldalia.health;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;

import com.veldalia.base.ManagerBase;
import com.veldalia.bluetoothmgr.BluetoothDeviceEvent;
import com.veldalia.bluetoothmgr.BluetoothHandler;
import com.veldalia.bluetoothmgr.IBluetoothListener;
import com.veldalia.checkpointmgr.CheckpointHandler;
import com.veldalia.checkpointmgr.CheckpointResult;
import com.veldalia.checkpointmgr.ICheckpointListener;
import com.veldalia.gtwinterface.GatewayClientHandler;
import com.veldalia.gtwinterface.data.FieldConfiguration;
import com.veldalia.gtwinterface.enums.FlowType;
import com.veldalia.gtwinterface.messages.connection.MsgDeleteUserResp;
import com.veldalia.gtwinterface.messages.connection.MsgUpdateUserResp;
import com.veldalia.gtwinterface.messages.event.MsgSDSResp;
import com.veldalia.gtwinterface.messages.miscellaneous.MsgClientLogReq;
import com.veldalia.identity.IIdentityListener;
import com.veldalia.identity.IdentityHandler;
import com.veldalia.identity.IdentityManager;
import com.veldalia.localdbmgr.LocalDBHandler;
import com.veldalia.localeventmgr.ILocalEventListener;
import com.veldalia.localeventmgr.LocalEventHandler;
import com.veldalia.localeventmgr.events.Event;
import com.veldalia.localeventmgr.events.SDS;
import com.veldalia.locmgr.ILocListener;
import com.veldalia.locmgr.LocHandler;
import com.veldalia.panicbutton.panicbuttonstate.PBBatteryLevelCategory;
import com.veldalia.panicbutton.panicbuttonstate.PBState;
import com.veldalia.panicbutton.pbmanager.IPBListener;
import com.veldalia.panicbutton.pbmanager.PanicButtonHandler;
import com.veldalia.securityrulemgr.ISecurityRulesListener;
import com.veldalia.securityrulemgr.SecurityRulesHandler;
import com.veldalia.securityrulemgr.SecurityRulesManager;
import com.veldalia.sostriggermgr.SOSTriggerHandler;
import com.veldalia.sostriggermgr.TriggerMode;
import com.veldalia.sostriggermgr.motiondetection.IMotionListener;
import com.veldalia.sostriggermgr.motiondetection.MotionHandler;
import com.veldalia.sostriggermgr.motiondetection.MotionState;
import com.veldalia.sostriggermgr.networkloss.INetworkLossListener;
import com.veldalia.sostriggermgr.networkloss.NetworkLossHandler;
import com.veldalia.sostriggermgr.networkloss.NetworkLossManager;
import com.veldalia.sostriggermgr.parade.IParadeListener;
import com.veldalia.sostriggermgr.parade.ParadeEvent;
import com.veldalia.sostriggermgr.parade.ParadeHandler;
import com.veldalia.sostriggermgr.parade.ParadeManager;
import com.veldalia.sostriggermgr.verticality.IVerticalityListener;
import com.veldalia.sostriggermgr.verticality.VerticalityHandler;
import com.veldalia.sostriggermgr.verticality.VerticalityState;
import com.veldalia.state.state.SystemState;
import com.veldalia.state.statemgr.AuthenticationFailedError;
import com.veldalia.state.statemgr.IStatusListener;
import com.veldalia.state.statemgr.SystemStateHandler;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Implements twelve listener interfaces; several of their callbacks are empty, and the rest turn
 * handler state into raiseIssue or clearIssue calls.
 */
public class HealthManager extends ManagerBase implements IStatusListener, ILocListener, ISecurityRulesListener,
        IPBListener, IMotionListener, IVerticalityListener, ILocalEventListener, IParadeListener, IBluetoothListener,
        IIdentityListener, INetworkLossListener, ICheckpointListener {

    /**
     * Set by instantiate and reset to null by destroy, so a later get builds a fresh instance with
     * freshly filled issue maps.
     */
    private static HealthManager mInstance = null;

    // Handlers
    private SystemStateHandler mSystemStateHandler = null;
    /**
     * These handler fields stay null until createHandlers runs inside init and are nulled again by
     * deleteHandlers; the panic button, parade and motion handlers may stay null for the whole
     * lifetime, depending on AppConfiguration.
     */
    private LocalDBHandler mLocalDBHandler = null;
    private LocHandler mLocHandler = null;
    private BluetoothHandler mBluetoothHandler = null;
    private SecurityRulesHandler mSecurityRulesHandler = null;
    private PanicButtonHandler mPanicButtonHandler = null;
    private MotionHandler mMotionHandler = null;
    private VerticalityHandler mVerticalityHandler = null;
    private LocalEventHandler mLocalEventHandler = null;
    private ParadeHandler mParadeHandler = null;
    /**
     * Created with the object rather than in createHandlers, and not registered, deregistered or
     * nulled by the handler lifecycle methods; only checkParadeIssues reads it.
     */
    private SOSTriggerHandler mSOSTriggerHandler = new SOSTriggerHandler();
    private IdentityHandler mIdentityHandler = null;
    private NetworkLossHandler mNetworkLossHandler = null;
    private CheckpointHandler mCheckpointHandler = null;

    /**
     * Event id of the memo last seen by checkMemos or onEventNotification;
     * onEventListDeleted(List) clears both memo issues only when this id is among the deleted
     * ones.
     */
    private long memoEventId = 0;

    /**
     * Last computed health status; starting at 0 matches the initial Disconnected state, so no
     * STATUS_CHANGED is sent until the status really moves away from 0.
     */
    private int     mStatusCode             = 0;
    /**
     * Last system state handled by checkSystemStatus; it starts as Disconnected, so if the handler
     * also reports Disconnected at init, the first check returns early and raises nothing.
     */
    private SystemState mSystemStatus = SystemState.Disconnected;
    /** <Issues to be raised on Normal status even outside protection */
    private EnumMap<HealthIssueKey, Boolean> mNormalIssues = new EnumMap<>(HealthIssueKey.class);
    /** <Issues to be raised on Normal status outside protection */
    private EnumMap<HealthIssueKey, Boolean> mNormalIssuesOutsideProtection = new EnumMap<>(HealthIssueKey.class);
    /** <List of minor issues */
    private EnumMap<HealthIssueKey, Boolean> mMinorIssues = new EnumMap<>(HealthIssueKey.class);
    /** <List of critical issues */
    private EnumMap<HealthIssueKey, Boolean> mCriticalIssues = new EnumMap<>(HealthIssueKey.class);
    /** list of simple warnings */
    private EnumMap<HealthIssueKey, Boolean> mSimpleWarnings = new EnumMap<>(HealthIssueKey.class);
    /** list of critical warnings */
    private EnumMap<HealthIssueKey, Boolean> mCriticalWarnings = new EnumMap<>(HealthIssueKey.class);


    /**
     * <Appends to a List the raised issues of a Map.
     *
     * @param list The List that will receive the issues
     * @param fromList The Map containing tested HealthHandler.Issues
     * @param severity A enum constant for setting the severity of the issues in a Issue parameter
     */
    private static void appendIssuesFromList(List<HealthHandler.Issue> list,
            Map<HealthIssueKey, Boolean> fromList, HealthHandler.Issue.Severity severity) {
        // EnumMap iterates in the declaration order of HealthIssueKey, not in insertion order, so
        // issues of one severity come out sorted by enum ordinal.
        for (java.util.Map.Entry<HealthIssueKey, Boolean> entry : fromList.entrySet()) {
            // Values are unboxed here; they are never null because every entry is stored with a
            // primitive boolean.
            if (entry.getValue()) {
                // A new Issue object is built on each call, tagged with the severity of the map it
                // came from.
                list.add (new HealthHandler.Issue(entry.getKey(), severity));
            }
        }
    }


    /**
     * <Checks if GPS and/or network position are available, only when location updates are enabled and the
     * wrong location mode warning may be shown. If both are false, raises LOCATION_DISABLED_MINOR
     * if a current alert rule is defined, or LOCATION_DISABLED in other situations.
     * If either is false and alert rules exist, raises WRONG_LOCATION_MODE if network location is false,
     * or WRONG_LOCATION_MODE_MINOR if it is GPS only.
     */
    private void  checkLocationProviders() {
        HealthIssueKey  issCrit     = HealthIssueKey.LOCATION_DISABLED;
        HealthIssueKey  issMinor    = HealthIssueKey.LOCATION_DISABLED_MINOR;
        HealthIssueKey  issCritM    = HealthIssueKey.WRONG_LOCATION_MODE;
        HealthIssueKey  issMinorM   = HealthIssueKey.WRONG_LOCATION_MODE_MINOR;

        // All four location keys are cleared first, so when the gating conditions below fail, none
        // of them stays raised from an earlier evaluation.
        clearIssue (issCrit);
        clearIssue (issMinor);
        clearIssue (issCritM);
        clearIssue (issMinorM);

        // When location updates are off or AppConfiguration hides the wrong-mode warning, the
        // method stops here with all four keys cleared.
        if ((mLocHandler.isLocationUpdateEnabled()) && (com.veldalia.settings.AppConfiguration.canShowWrongLocationModeWarning())) {
            // Both providers off: with a current alert rule, only the minor variant is raised;
            // otherwise the critical one.
            if ((!mLocHandler.isGpsEnabled()) && (!mLocHandler.isNetworkEnabled())) {
                if (mSecurityRulesHandler.hasCurrentAlertRule()) {
                    raiseIssue (issMinor);
                } else {
                    raiseIssue (issCrit);
                }
            } else if (mSecurityRulesHandler.hasAlertRules()) {
                if (!mLocHandler.isNetworkEnabled()) {
                    raiseIssue(issCritM);
                } else if (!mLocHandler.isGpsEnabled()) {
                    raiseIssue(issMinorM);
                }
            }
        }
    }


    /**
     * Checks if any type of memos still exist in the local event handler and raises appropriate issues if needed
     */
    private void checkMemos() {
        // Voice memos are looked up first and text memos second, each with its own issue key.
        List<Event> events = mLocalEventHandler.getEvents(Event.EventType.VOICE_MEMO);

        if (events.isEmpty()) {
            clearIssue (HealthIssueKey.VOICE_MEMO_RECORDED);
        } else {
            raiseIssue(HealthIssueKey.VOICE_MEMO_RECORDED);
            // Only the first returned event's id is kept.
            memoEventId = events.get(0).getEventId();
        }

        // The same list variable is reused for the text memo query.
        events = mLocalEventHandler.getEvents(Event.EventType.TEXT_MEMO);

        if (events.isEmpty()) {
            clearIssue(HealthIssueKey.TEXT_MEMO_RECORDED);
        } else {
            raiseIssue(HealthIssueKey.TEXT_MEMO_RECORDED);
            // When both kinds exist, this assignment overwrites the voice memo id, so memoEventId
            // ends up holding the text memo's id.
            memoEventId = events.get(0).getEventId();
        }
    }


    /**
     * Check Panic Button Status to set up Health Issues
     */
    private void checkPanicButtonStatus() {
        // Every panic button key is cleared first, so each early return or unmapped state below
        // leaves none of them raised.
        clearAllPanicButtonIssues();

        // This handler is null when AppConfiguration disallows the panic button manager; all panic
        // button issues then stay cleared.
        if (mPanicButtonHandler != null) {
            PBState pbStatus = mPanicButtonHandler.getPBStatus();
            HealthIssueKey issue = null;

            // With multiple panic buttons, only the disabled Bluetooth state is reported
            if (com.veldalia.settings.AppConfiguration.canUseMultiplePanicButtons()
                    && (pbStatus != PBState.BluetoothDisabled)) {
                // Returning here also skips the low battery check, so with multiple buttons only
                // the disabled-Bluetooth state can end up raised.
                return;
            }

            // States missing from the cases leave issue null, and only the battery check below may
            // then raise a key.
            switch (pbStatus) {
                case DeviceNotFound:
                    issue = HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_NOT_FOUND;
                    break;
                case ConnectionFailed:
                    issue = HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_CONNECTION_FAILED;
                    break;
                case DeviceLost:
                    issue = HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_LOST;
                    break;
                case InitializingMode:
                    issue = HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_INITIALIZING;
                    break;
                case DiscoveringServices:
                    issue = HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_DISCOVERING_SERVICES;
                    break;
                case Disconnecting:
                    issue = HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_DISCONNECTING;
                    break;
                case BluetoothDisabled:
                    issue = HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_DISABLEDBT;
                    break;
                case Scanning:
                    issue = HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_SCAN;
                    break;
                case Connecting:
                    issue = HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_CONNECTING;
                    break;
                case Connected:
                    // A Connected button still raises a key, TEMPO, which sits in the normal map
                    // and so does not change the status code.
                    issue = HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_TEMPO;
                    break;
                default:
                    /* no issue to handle */
                    break;
            }

            if (issue != null) {
                raiseIssue (issue);
            }
            // The battery check is independent of the connection state; a Connected button with
            // LOW battery raises both TEMPO and LOW_BATTERY.
            if (mPanicButtonHandler.getBatteryLevelCategory() == PBBatteryLevelCategory.LOW) {
                raiseIssue (HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_LOW_BATTERY);
            }
        }
    }


    /**
     * Checks Parade low battery or disabled Bluetooth and raise Health Issues accordingly
     */
    private void checkParadeIssues() {
        // Both parade keys are cleared first, so disabling the CONNECTED_SHOE_FALL trigger mode
        // leaves them cleared.
        clearParadeIssues();

        // Parade issues are raised only while the shoe-fall trigger mode is on in the SOS trigger
        // handler.
        if (mSOSTriggerHandler.isTriggerModeEnabled(TriggerMode.CONNECTED_SHOE_FALL)) {

            // Low battery and Bluetooth off are checked independently, so both keys can be raised
            // together.
            if (mParadeHandler.getParadeBattery() == ParadeManager.ParadeBatteryLevel.LOW) {
                raiseIssue (HealthIssueKey.TRIGGER_MODE_PARADE_LOW_BATTERY);
            }
            if (!mBluetoothHandler.isBluetoothOn()) {
                raiseIssue (HealthIssueKey.TRIGGER_MODE_PARADE_BLUETOOTH_DISABLED);
            }
        }
    }


    /**
     * <Checks if the user is in the protected zone (or outside), only when alert rules exist, location updates
     * are enabled and the location permission is granted.
     * If user's location is (0,0) while network location is enabled, raises WRONG_POSITION and, after 5 seconds,
     * sends a client log to the gateway if the location is still (0,0);
     * raises INEXACT_LOCATION when the location accuracy exceeds one degree of longitude while network
     * location is enabled;
     * raises OUTSIDE_AREA when no current alert rule is defined while coordinates are not (0,0).
     */
    private void  checkProtectedZone() {
        HealthIssueKey  issOutside  = HealthIssueKey.OUTSIDE_AREA;
        HealthIssueKey  issPos      = HealthIssueKey.WRONG_POSITION;
        HealthIssueKey  issInacc    = HealthIssueKey.INEXACT_LOCATION;

        // The three zone keys are cleared first, so returning early below leaves none raised.
        clearIssue (issOutside);
        clearIssue (issPos);
        clearIssue (issInacc);

        // With no alert rules at all, position, accuracy and outside-area checks are all skipped.
        if (!mSecurityRulesHandler.hasAlertRules()) {
            return;
        }
        // Location updates must be on and the location permission granted; otherwise all three
        // keys stay cleared.
        if ((mLocHandler.isLocationUpdateEnabled())
                && (com.veldalia.utils.PermissionUtils.isLocationPermissionGranted(VeldaLiaAppContext.getContext()))) {

            // A location of exactly 0,0 is taken as no fix; it only counts as a wrong position
            // when network location is on.
            if ((mLocHandler.getLocation().getLongitude() == 0) && (mLocHandler.getLocation().getLatitude() == 0)
                    && (mLocHandler.isNetworkEnabled())) {      //no location info retrieved
                raiseIssue (issPos);

                // With updatePeriodMillis at 0, millisWithoutUpdate equals the current epoch time
                // in milliseconds, far above the 900000 of fifteen minutes, so the delayed log
                // below is scheduled.
                long updatePeriodMillis = 0; // TODO: Add this value to HealthManager attributes ?
                long millisWithoutUpdate = new Date().getTime() - updatePeriodMillis;
                final long fifteenMinutes = 15 * 60 * 1000;
                if (millisWithoutUpdate > fifteenMinutes) {
                    // A Handler built with no arguments is tied to the Looper of the calling
                    // thread, which runs the delayed runnable.
                    final Handler handler = new Handler();
                    // The log message is built now, but it is sent only if the position is still
                    // 0,0 when the runnable runs.
                    final MsgClientLogReq msg = new MsgClientLogReq();
                    msg.tag1("Location Problem");
                    msg.tag2(HealthManager.class.getSimpleName());
                    msg.tag3("NLP01 - Network Location Problem 01 - Unable to retrieve user's location, network location is enabled");
                    // Each call that reaches this point posts its own runnable, 5000 ms later.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The location is read again at run time, so a fix arriving within the
                            // five seconds stops the log from being sent.
                            if ((mLocHandler.getLocation().getLongitude() == 0) && (mLocHandler.getLocation().getLatitude() == 0)) {
                                // A new gateway client handler is created for each send rather
                                // than kept in a field.
                                GatewayClientHandler gatewayClientHandler = new GatewayClientHandler();
                                gatewayClientHandler.sendMessage(msg);
                            }
                        }
                    }, 5000);
                }

            } else    // user has communicated its position, checks for precision
                if ((mLocHandler.getLocation().getAccuracy()
                        / (111110.0 * Math.cos(Math.toRadians(mLocHandler.getLocation().getLatitude())))) > 1.0
                        && (mLocHandler.isNetworkEnabled())) {
                    // The test above divides the accuracy in metres by about 111110·cos(latitude)
                    // metres per degree of longitude: at latitude 60 one degree is about 55555 m,
                    // so an accuracy of 60000 m gives 1.08 and raises INEXACT_LOCATION if network
                    // location is on.
                    raiseIssue(issInacc);

                } else if (((mLocHandler.getLocation().getLongitude() != 0.0) || (mLocHandler.getLocation().getLatitude() != 0.0))
                        && (!mSecurityRulesHandler.hasCurrentAlertRule())) {
                    // Reached only when the fix is precise enough; a nonzero position without a
                    // current alert rule counts as outside the area, a normal-outside-protection
                    // issue that gives status 5.
                    raiseIssue(issOutside);
                }
        }
    }


    /**
     *  functional event called when one of the system state changes
     */
    private void checkSystemStatus() {
        // Only a real change of state is handled; repeated callbacks with the same state cost
        // nothing and send no events.
        SystemState newStatus = mSystemStateHandler.getSystemState();

        if (newStatus == mSystemStatus) {
            return;
        }
        // The new state is stored before the issues are reworked, so computeHealthStatus below
        // already sees it.
        mSystemStatus = newStatus;

        // Every key this method can raise is cleared first, so only the key for the new state
        // remains.
        clearSystemStateIssues();

        HealthIssueKey issue = null;
        switch (newStatus) {
            case AuthenticationFailed:
                // Only INCOMPATIBLE_APP maps to UNAUTHORIZED_ACCOUNT; every other error value,
                // null included, falls to AUTHENTICATION_ERROR.
                AuthenticationFailedError authError = mSystemStateHandler.getAuthenticationFailedError();
                if (authError == AuthenticationFailedError.INCOMPATIBLE_APP) {
                    issue = HealthIssueKey.UNAUTHORIZED_ACCOUNT;
                } else {  // add an issue by default
                    issue = HealthIssueKey.AUTHENTICATION_ERROR;
                }
                break;

            case ConnectionLost:
                issue = HealthIssueKey.CONNECTION_ERROR;
                break;

            case DownloadingSecurityRules:
                issue = HealthIssueKey.DOWNLOADING_SECURITY_RULES;
                break;

            case DownloadingEvents:
                issue = HealthIssueKey.DOWNLOADING_EVENTS;
                break;

            case NoInternet:
                issue = HealthIssueKey.NO_INTERNET;
                break;

            case CreationFailed:
                issue = HealthIssueKey.CRITICAL_ERROR;
                break;

            case Connecting:
                issue = HealthIssueKey.CONNECTING;
                break;

            case Authenticating:
                issue = HealthIssueKey.AUTHENTICATING;
                break;

            case SessionRequest:
                issue = HealthIssueKey.SESSION_REQUEST;
                break;

            // States not listed, such as Disconnected, raise no state key here.
            default:        // No issue to handle
                break;
        }
        if (issue != null) {
            raiseIssue (issue);
        }

        // Add a new Health Issue if app update is available
        int currentVersion = 0;

        try {
            // The installed version code is compared with the minimum the system state handler
            // reports.
            currentVersion = VeldaLiaAppContext.getContext().getPackageManager().getPackageInfo(
                    VeldaLiaAppContext.getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, currentVersion stays 0, so any positive minimum
            // supported version raises NEW_APP_VERSION_AVAILABLE.
            VeldaLiaLog.e(e.getMessage(), e);
        }

        // Example: minimum 42 and installed 40 raise NEW_APP_VERSION_AVAILABLE, a simple warning
        // that leaves the status code unchanged.
        if (mSystemStateHandler.getMinSupportedVersion() > currentVersion) {
            raiseIssue (HealthIssueKey.NEW_APP_VERSION_AVAILABLE);
        }
        // Checked apart from the switch, so APP_VERSION_OBSOLETE is raised whenever the handler
        // reports UNSUPPORTED_VERSION, whatever the new state is.
        if (mSystemStateHandler.getAuthenticationFailedError() == AuthenticationFailedError.UNSUPPORTED_VERSION) {
            raiseIssue (HealthIssueKey.APP_VERSION_OBSOLETE);
        }

        // Called directly because the status also depends on mSystemStatus itself: a move to or
        // from Disconnected or Authenticating must update the code even when no flag flipped.
        computeHealthStatus();
        // Memo issues are re-evaluated after every state change, picking up memos held by the
        // local event handler.
        checkMemos();
    }


    /**
     * Clears every key onMotionStateChanged can raise, so after a motion callback at most one
     * motion key is raised.
     */
    private void    clearAllMotionIssues() {
        clearIssue(HealthIssueKey.PANIC_BUTTON_IMMOBILITY_SUSPICION);
        clearIssue(HealthIssueKey.PANIC_BUTTON_IMMOBILITY_MONITORING);
        clearIssue(HealthIssueKey.PHONE_IMMOBILITY_SUSPICION);
        clearIssue(HealthIssueKey.PHONE_IMMOBILITY_MONITORING);
        clearIssue(HealthIssueKey.PHONE_AND_PANIC_BUTTON_IMMOBILITY_MONITORING);
        clearIssue(HealthIssueKey.PHONE_AND_PANIC_BUTTON_IMMOBILITY_MONITORING2);
        clearIssue(HealthIssueKey.IMMOBILITY_OCCURRED);
        clearIssue(HealthIssueKey.PHONE_IMMOBILITY_ON_DESKTOP_SUSPICION);
    }

    /**
     * Clears every key onNetworkLossStateChanged can raise before it maps the new state.
     */
    private void    clearAllNetworkLossIssues() {
        clearIssue(HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_DEACTIVATION);
        clearIssue(HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_DEACTIVATION_FAILED);
        clearIssue(HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_ACTIVATION);
        clearIssue(HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_ACTIVATION_FAILED);
        clearIssue(HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_NETWORK_LOST);
        clearIssue(HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_PRE_ALERT);
    }

    /**
     * Removes all Panic Button's linked health issues
     */
    private void clearAllPanicButtonIssues() {
        // Clears every panic button key, including NO_DEVICE and ERROR, which the state switch in
        // checkPanicButtonStatus does not map to.
        clearIssue(HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_NO_DEVICE);
        clearIssue(HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_LOST);
        clearIssue(HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_NOT_FOUND);
        clearIssue(HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_ERROR);
        clearIssue(HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_LOW_BATTERY);
        clearIssue(HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_DISABLEDBT);
        clearIssue(HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_SCAN);
        clearIssue(HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_CONNECTING);
        clearIssue(HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_INITIALIZING);
        clearIssue(HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_DISCOVERING_SERVICES);
        clearIssue(HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_DISCONNECTING);
        clearIssue(HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_TEMPO);
        clearIssue(HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_CONNECTION_FAILED);
    }

    /**
     * Clears the three keys onVerticalityStateChanged can raise.
     */
    private void clearAllVerticalityIssues() {
        clearIssue(HealthIssueKey.PHONE_VERTICALITY_LOSS_MONITORING);
        clearIssue(HealthIssueKey.PHONE_VERTICALITY_LOSS_SUSPICION);
        clearIssue(HealthIssueKey.VERTICALITY_LOSS_OCCURRED);
    }


    /**
     * Removes all Parade's linked health issues
     */
    private void clearParadeIssues() {
        // Clears both keys checkParadeIssues can raise.
        clearIssue(HealthIssueKey.TRIGGER_MODE_PARADE_LOW_BATTERY);
        clearIssue(HealthIssueKey.TRIGGER_MODE_PARADE_BLUETOOTH_DISABLED);
    }

    /**
     * Spans several maps: critical keys like CONNECTION_ERROR, minor ones like CONNECTING, normal
     * ones like DOWNLOADING_EVENTS and the simple warning NEW_APP_VERSION_AVAILABLE.
     */
    private void clearSystemStateIssues() {
        clearIssue(HealthIssueKey.NEW_APP_VERSION_AVAILABLE );
        clearIssue(HealthIssueKey.APP_VERSION_OBSOLETE);
        clearIssue(HealthIssueKey.AUTHENTICATION_ERROR);
        clearIssue(HealthIssueKey.UNAUTHORIZED_ACCOUNT);
        clearIssue(HealthIssueKey.CRITICAL_ERROR);
        clearIssue(HealthIssueKey.CONNECTION_ERROR);
        clearIssue(HealthIssueKey.CONNECTING);
        clearIssue(HealthIssueKey.AUTHENTICATING);
        clearIssue(HealthIssueKey.SESSION_REQUEST);
        clearIssue(HealthIssueKey.NO_INTERNET);
        clearIssue(HealthIssueKey.DOWNLOADING_SECURITY_RULES);
        clearIssue(HealthIssueKey.DOWNLOADING_EVENTS);
    }


    /**
     * Health status may be:
     NO_INTERNET = 0                  // no internet connection in app or could not log in
     , WAITING_FOR_AUTHENTIFICATION   // app is authentifying user
     , CRITICAL                       // a critical error occurred in the app
     , MINOR                          // an error occurred in the app
     , OK                             // everything is OK for the current situation
     , SITUATION_NOT_CERTIFIED        // everything is OK, but some things are out of the app control
     *
     */
    private void    computeHealthStatus() {
        // Each call can trigger a STATUS_CHANGED notification, since setIssueState calls it on
        // every flag flip.
        int                         status;
        String                      log;

        // State checks come before any issue count, so Disconnected gives 0 even while critical
        // issues are raised.
        if (mSystemStatus == SystemState.Disconnected) {
            status = 0;     // NO_INTERNET
        } else if (mSystemStatus == SystemState.Authenticating) {
            status = 1;     // WAITING_FOR_AUTHENTIFICATION
        } else if (countCriticalIssues() != 0) {
            status = 2;     // CRITICAL
        } else if (countMinorIssues() != 0) {
            // SITUATION_NOT_CERTIFIED (5) is checked before OK (4), so the numbers do not follow
            // precedence; example: no critical or minor issue and OUTSIDE_AREA raised gives 5.
            status = 3;     // MINOR
        } else if (countNormalOutsideProtectionIssues() != 0) {
            status = 5;     // SITUATION_NOT_CERTIFIED
        } else {
            // Normal issues, simple warnings and critical warnings never affect the code; with
            // only those raised, the status is 4.
            status = 4;     // OK
        }
        log = "Computed health status: " + status;
        VeldaLiaLog.i(log);

        // Listeners are told only of a real change, with the new code as the integer argument.
        if (status != mStatusCode) {
            VeldaLiaLog.i( "New health status: " + status + " (previous: " + mStatusCode + ")");
            mStatusCode = status;
            notify (HealthHandler.HealthEvent.STATUS_CHANGED, null, status, 0);
        }
    }


    /**
     * <Returns the number of critical issues.
     *
     * @return number of issues
     */
    private int     countCriticalIssues() {
        return (countRaisedIssuesFromList (mCriticalIssues));
    }


    /**
     * <Returns the number of minor issues.
     *
     * @return number of issues
     */
    private int     countMinorIssues() {
        return (countRaisedIssuesFromList (mMinorIssues));
    }


    /**
     * <Returns the number of normal issues raised outside of the protected zone.
     *
     * @return number of issues
     */
    private int     countNormalOutsideProtectionIssues() {
        // Only the critical, minor and outside-protection maps are counted by the status
        // computation.
        return (countRaisedIssuesFromList (mNormalIssuesOutsideProtection));
    }


    /**
     * <Counts the number of raised issues in a list
     *
     * @param  fromList the Map which issues are counted
     * @return the number of raised issues
     */
    private int countRaisedIssuesFromList(Map<HealthIssueKey, Boolean> fromList) {
        int     currentIssuesCount = 0;

        // Counts true values only; keys stored as false count as zero.
        for (Map.Entry<HealthIssueKey, Boolean> entry : fromList.entrySet()) {
            if (entry.getValue()) {
                ++currentIssuesCount;
            }
        }
        return (currentIssuesCount);
    }


    /**
     * created the needed handlers
     */
    private void    createHandlers() {
        // Must run before initIssues, which reads the security rules handler state.
        mLocHandler = new LocHandler();
        mSystemStateHandler = new SystemStateHandler();
        mSecurityRulesHandler = new SecurityRulesHandler();
        mLocalDBHandler = new LocalDBHandler();
        mVerticalityHandler = new VerticalityHandler();
        mLocalEventHandler = new LocalEventHandler();
        mBluetoothHandler = new BluetoothHandler();
        mIdentityHandler = new IdentityHandler();
        mNetworkLossHandler = new NetworkLossHandler();
        mCheckpointHandler = new CheckpointHandler();

        // The panic button and parade handlers share one configuration flag; when it is off, both
        // fields stay null.
        if (com.veldalia.settings.AppConfiguration.canUsePanicButtonManager()) {
            mPanicButtonHandler = new PanicButtonHandler();
            mParadeHandler = new ParadeHandler();
        }
        // When the motion manager is disallowed, mMotionHandler stays null.
        if (com.veldalia.settings.AppConfiguration.canUseMotionManager()) {
            mMotionHandler = new MotionHandler();
        }
    }


    /**
     * Deletes all instances of the handlers the health handler uses
     */
    private void    deleteHandlers() {
        // Run after deregisterHandlers in term; the order matters because deregistration needs the
        // references still set.
        mSystemStateHandler = null;
        mLocHandler = null;
        mBluetoothHandler = null;
        mSecurityRulesHandler = null;
        mLocalDBHandler = null;
        mPanicButtonHandler = null;
        mMotionHandler = null;
        mVerticalityHandler = null;
        mLocalEventHandler = null;
        mParadeHandler = null;
        mIdentityHandler = null;
        mNetworkLossHandler = null;
        mCheckpointHandler = null;
    }


    /**
     * Deregisters all instances of the handlers the health handler uses
     */
    private void    deregisterHandlers() {
        // Each handler is null-checked, as optional handlers may never have been created.
        if (mSystemStateHandler != null) {
            mSystemStateHandler.deregisterHandler();
        }
        if (mLocHandler != null) {
            mLocHandler.deregisterHandler();
        }
        if (mBluetoothHandler != null) {
            mBluetoothHandler.deregisterHandler();
        }
        if (mSecurityRulesHandler != null) {
            mSecurityRulesHandler.deregisterHandler();
        }
        if (mLocalDBHandler != null) {
            mLocalDBHandler.deregisterHandler();
        }
        if (mVerticalityHandler != null) {
            mVerticalityHandler.deregisterHandler();
        }
        if (mLocalEventHandler != null) {
            mLocalEventHandler.deregisterHandler();
        }
        if (mParadeHandler != null) {
            mParadeHandler.deregisterHandler();
        }
        if (mIdentityHandler != null) {
            mIdentityHandler.deregisterHandler();
        }
        if (mNetworkLossHandler != null) {
            mNetworkLossHandler.deregisterHandler();
        }
        if (mPanicButtonHandler != null) {
            mPanicButtonHandler.deregisterHandler();
        }
        if (mMotionHandler != null) {
            mMotionHandler.deregisterHandler();
        }
        if (mCheckpointHandler != null) {
            mCheckpointHandler.deregisterHandler();
        }
    }


    /**
     * Destroy the instance
     */
    public static void destroy() {
        // Does nothing when no instance exists, so calling destroy twice is harmless.
        if (mInstance != null) {
            VeldaLiaLog.w("Destroy HealthHandler");
            // term deregisters and drops the handlers before the static reference is cleared.
            mInstance.term();
            mInstance = null;
        }
    }


    /**
     * Get the current instance
     * @return the instance
     */
    public static HealthManager get() {
        // Lazily creates the instance; the boolean from instantiate is ignored, as mInstance is
        // set either way.
        if (mInstance == null) {
            instantiate();
        }
        return mInstance;
    }



    /**
     * Synchronized on the instance; the order is fixed: handlers, then issue maps, then one pass
     * of every check, then callback registration. Always returns true.
     */
    private synchronized boolean init() {
        boolean     ok = true;

        createHandlers();
        // Needs the handlers from createHandlers, since one critical entry is derived from the
        // security rules state.
        initIssues();
        // Runs before the other checks; the first status computation happens here unless the state
        // is still Disconnected.
        checkSystemStatus();

        checkLocationProviders();
        checkPanicButtonStatus();
        checkProtectedZone();
        checkMemos();
        checkParadeIssues();

        // Callbacks are mapped only after the maps are filled and the first checks have run.
        registerHandlers();
        return (ok);
    }


    /**
     * initializes all issues (boolean value) to false
     */
    private void    initIssues() {
        // Only keys put here can ever be raised, since setIssueState ignores keys absent from a
        // map.
        mNormalIssues.put(HealthIssueKey.DOWNLOADING_SECURITY_RULES, false);
        mNormalIssues.put(HealthIssueKey.DOWNLOADING_EVENTS, false);
        mNormalIssues.put(HealthIssueKey.TRIGGER_MODES_DEACTIVATION_WHEN_CHARGING, false);
        mNormalIssues.put (HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_NO_DEVICE, false);
        mNormalIssues.put (HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_SCAN, false);
        mNormalIssues.put (HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_CONNECTING, false);
        mNormalIssues.put (HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_INITIALIZING, false);
        mNormalIssues.put (HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_DISCOVERING_SERVICES, false);
        mNormalIssues.put (HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_TEMPO, false);
        mNormalIssues.put (HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_DISCONNECTING, false);
        mNormalIssues.put(HealthIssueKey.IMMOBILITY_OCCURRED, false);
        mNormalIssues.put(HealthIssueKey.VERTICALITY_LOSS_OCCURRED, false);
        mNormalIssues.put(HealthIssueKey.VOICE_MEMO_RECORDED, false);
        mNormalIssues.put(HealthIssueKey.TEXT_MEMO_RECORDED, false);
        mNormalIssues.put(HealthIssueKey.TRIGGER_MODE_PARADE_LOW_BATTERY, false);
        mNormalIssues.put(HealthIssueKey.COMMUNITY_REQUEST, false);
        mNormalIssues.put(HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_DEACTIVATION, false);
        mNormalIssues.put(HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_DEACTIVATION_FAILED, false);
        mNormalIssues.put(HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_ACTIVATION, false);
        mNormalIssues.put(HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_ACTIVATION_FAILED, false);
        mNormalIssues.put(HealthIssueKey.CHECKPOINT_DATA_REQUEST, false);

        // Keys in this map are the only ones that yield status 5.
        mNormalIssuesOutsideProtection.put (HealthIssueKey.NO_SECURITY_RULE, false);
        mNormalIssuesOutsideProtection.put(HealthIssueKey.OUTSIDE_AREA, false);

        mMinorIssues.put (HealthIssueKey.BLUETOOTH_DISABLED, false);
        mMinorIssues.put (HealthIssueKey.LOW_BATTERY, false);
        mMinorIssues.put (HealthIssueKey.TRIGGER_MODE_ISSUE, false);
        mMinorIssues.put(HealthIssueKey.MISSING_PERMISSIONS, false);
        mMinorIssues.put(HealthIssueKey.TRIGGER_MODE_SERVICE_RESTRICTED, false);
        mMinorIssues.put (HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_LOST, false);
        mMinorIssues.put (HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_NOT_FOUND, false);
        mMinorIssues.put (HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_ERROR, false);
        mMinorIssues.put (HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_LOW_BATTERY, false);
        mMinorIssues.put (HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_DISABLEDBT, false);
        mMinorIssues.put (HealthIssueKey.TRIGGER_MODE_PANIC_BUTTON_CONNECTION_FAILED, false);
        mMinorIssues.put (HealthIssueKey.WRONG_LOCATION_MODE_MINOR, false);
        mMinorIssues.put(HealthIssueKey.CONNECTING, false);
        mMinorIssues.put(HealthIssueKey.AUTHENTICATING, false);
        mMinorIssues.put(HealthIssueKey.SESSION_REQUEST, false);
        mMinorIssues.put(HealthIssueKey.LOCATION_DISABLED_MINOR, false);
        mMinorIssues.put(HealthIssueKey.TRIGGER_MODE_PARADE_BLUETOOTH_DISABLED, false);

        mCriticalIssues.put(HealthIssueKey.AUTHENTICATION_ERROR, false);
        mCriticalIssues.put(HealthIssueKey.UNAUTHORIZED_ACCOUNT, false);
        mCriticalIssues.put(HealthIssueKey.CONNECTION_ERROR, false);
        mCriticalIssues.put(HealthIssueKey.NO_INTERNET, false);
        mCriticalIssues.put(HealthIssueKey.LOCALIZATION_UNAVAILABLE, false);
        // Starts raised unless the rules are already READY; it is stored directly, so no
        // ISSUE_CHANGED event is sent for this initial value.
        mCriticalIssues.put(
                HealthIssueKey.SECURITY_RULES_NEVER_RECEIVED,
                mSecurityRulesHandler.getState() !=  SecurityRulesManager.State.SECURITY_RULE_STATE_READY
        );
        mCriticalIssues.put(HealthIssueKey.APP_VERSION_OBSOLETE, false);
        mCriticalIssues.put(HealthIssueKey.WRONG_POSITION, false);
        mCriticalIssues.put(HealthIssueKey.WRONG_LOCATION_MODE, false);
        mCriticalIssues.put(HealthIssueKey.LOCATION_DISABLED, false);
        mCriticalIssues.put(HealthIssueKey.INEXACT_LOCATION, false);

        // list of simple warnings
        mSimpleWarnings.put (HealthIssueKey.PANIC_BUTTON_IMMOBILITY_MONITORING, false);
        mSimpleWarnings.put (HealthIssueKey.PHONE_IMMOBILITY_MONITORING, false);
        mSimpleWarnings.put (HealthIssueKey.PHONE_IMMOBILITY_ON_DESKTOP_SUSPICION, false);
        mSimpleWarnings.put (HealthIssueKey.PHONE_AND_PANIC_BUTTON_IMMOBILITY_MONITORING, false);
        mSimpleWarnings.put (HealthIssueKey.PHONE_AND_PANIC_BUTTON_IMMOBILITY_MONITORING2, false);
        mSimpleWarnings.put (HealthIssueKey.PHONE_VERTICALITY_LOSS_MONITORING, false);
        mSimpleWarnings.put(HealthIssueKey.SCHEDULED_ALERT_MONITORING, false);
        mSimpleWarnings.put(HealthIssueKey.NEW_APP_VERSION_AVAILABLE, false);
        mSimpleWarnings.put(HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_NETWORK_LOST, false);

        // list of critical warnings
        mCriticalWarnings.put (HealthIssueKey.PANIC_BUTTON_IMMOBILITY_SUSPICION, false);
        mCriticalWarnings.put (HealthIssueKey.PHONE_IMMOBILITY_SUSPICION, false);
        mCriticalWarnings.put (HealthIssueKey.PHONE_VERTICALITY_LOSS_SUSPICION, false);
        mCriticalWarnings.put(HealthIssueKey.SCHEDULED_ALERT_SUSPICION, false);
        mCriticalWarnings.put(HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_PRE_ALERT, false);
    }


    /**
     *  function used to generate the singleton resource
     *  @return true if the instance was created and initialized, false if it already existed
     */
    public static boolean instantiate() {
        // Returns false, and logs an error, when an instance already exists.
        boolean     ok = true;

        if (mInstance == null) {
            VeldaLiaLog.w("Instantiate HealthHandler");
            // mInstance is assigned before init runs, so isInstantiated is already true while init
            // executes.
            mInstance = new HealthManager ();
            ok = mInstance.init();
        } else {
            ok = false;
            VeldaLiaLog.e(
                    "HealthHandler.instantiate : instance already existing");
        }
        return (ok);
    }


    public static boolean   isInstantiated() {
        return (mInstance != null);
    }


    /**
     * registers all instances of the handlers the health handler uses
     */
    private void    registerHandlers() {
        // Each handler is registered first and then gets this object mapped as its callback.
        mSystemStateHandler.registerHandler();
        mSystemStateHandler.mapCallbackInterface(this);
        mLocHandler.registerHandler();
        mLocHandler.mapCallbackInterface(this);

        if (mBluetoothHandler != null) {
            mBluetoothHandler.registerHandler();
            mBluetoothHandler.mapCallbackInterface(this);
        }

        mSecurityRulesHandler.registerHandler();
        mSecurityRulesHandler.mapCallbackInterface(this);

        if (mPanicButtonHandler != null) {
            mPanicButtonHandler.registerHandler();
            mPanicButtonHandler.mapCallbackInterface(this);
        }

        if (mMotionHandler != null) {
            mMotionHandler.registerHandler();
            mMotionHandler.mapCallbackInterface(this);
        }

        mVerticalityHandler.registerHandler();
        mVerticalityHandler.mapCallbackInterface(this);
        mLocalEventHandler.registerHandler();
        mLocalEventHandler.mapCallbackInterface(this);

        if (mParadeHandler != null) {
            mParadeHandler.registerHandler();
            mParadeHandler.mapCallbackInterface(this);
        }

        mIdentityHandler.registerHandler();
        mIdentityHandler.mapCallbackInterface(this);
        mNetworkLossHandler.registerHandler();
        mNetworkLossHandler.mapCallbackInterface(this);
        mCheckpointHandler.registerHandler();
        mCheckpointHandler.mapCallbackInterface(this);
    }


    /**
     * <Sets a particular HealthIssue parameter to a raised/cleared state. On state change, it sends an
     * ISSUE_CHANGED event. If health status changed, also sends a STATUS_CHANGED event. Ignores the
     * change if the health issue is not in the list.
     *
     * Method accesses a Map of HealthIssues and a raised/cleared boolean flags.
     *
     * @param  inList The Map of HealthIssues
     * @param  issue the HealthIssue whose state is changed
     * @param  newState the new raised (true) or cleared (false) state
     */
    private void setIssueState(Map<HealthIssueKey, Boolean> inList, HealthIssueKey issue, boolean newState) {
        // Each key is looked up in one map at a time; raiseIssue and clearIssue call this once per
        // map.
        Boolean currentState;

        currentState = inList.get(issue);
        // A null result means the key is absent from this map, which leaves the call without
        // effect.
        if (currentState == null) {
            return;
        }
        // Compares a Boolean with a boolean, so the Boolean is unboxed and values, not references,
        // are compared; setting a flag to its current value sends nothing.
        if (currentState != newState) {
            VeldaLiaLog.i ("" + (newState ? "Raising" : "Clearing") + " issue " + issue.name());
            inList.put (issue, newState);
            // The status is recomputed before ISSUE_CHANGED is sent, so listeners get
            // STATUS_CHANGED, if any, first.
            computeHealthStatus();
            // The issue key rides as the event object, with both integer arguments at 0.
            notify (HealthHandler.HealthEvent.ISSUE_CHANGED, issue, 0, 0);
        }
    }


    /**
     * termination of the handler
     */
    private synchronized void       term() {
        // Synchronized like init, so init and term of the same instance do not interleave.
        VeldaLiaLog.d("term");
        deregisterHandlers();
        deleteHandlers();
        VeldaLiaLog.d("term done");
    }


    /*
            CALLBACK INTERFACE METHODS
         */

    /*
        functional events called when one of the system state changes
     */
    @Override
    public void onSystemStatusChanged(SystemState previousStatus) {
        VeldaLiaLog.d("HealthHandler onSystemStatusChanged");
        // previousStatus is ignored; checkSystemStatus compares against its own saved
        // mSystemStatus.
        checkSystemStatus();
    }

    @Override
    public void onProtectionStatusChanged(boolean enabled) {
    }


    /**
     * Deep checks system permissions & settings to raise/clear corresponding Health Issues
     */
    protected void checkPermissions() {

        // Battery optimisation is tested first; not ignoring it alone is enough to raise
        // MISSING_PERMISSIONS.
        boolean ignoringBatteryOptimizations = com.veldalia.utils.PowerServiceUtils.isIgnoringBatteryOptimizations(VeldaLiaAppContext.getContext());

        // Each permission counts only when it is recommended, except the notification permission,
        // which is required in every case; location also needs Play Services location enabled when
        // recommended.
        if (!ignoringBatteryOptimizations
                || (com.veldalia.utils.PermissionUtils.isSendSmsPermissionRecommended()
                && !com.veldalia.utils.PermissionUtils.isSendSmsPermissionGranted(VeldaLiaAppContext.getContext()))
                || (com.veldalia.utils.PermissionUtils.isLocationPermissionRecommended()
                && !com.veldalia.utils.PermissionUtils.isLocationPermissionGranted(VeldaLiaAppContext.getContext()))
                || (com.veldalia.utils.PermissionUtils.isLocationPermissionRecommended()
                && !com.veldalia.utils.PermissionUtils.getPlayServicesLocationEnabled())

                || (com.veldalia.utils.PermissionUtils.isPhonePermissionRecommended()
                && !com.veldalia.utils.PermissionUtils.isPhonePermissionGranted(VeldaLiaAppContext.getContext()))
                || (com.veldalia.utils.PermissionUtils.isRecordAudioPermissionRecommended()
                && !com.veldalia.utils.PermissionUtils.isRecordAudioPermissionGranted(VeldaLiaAppContext.getContext()))

                || (com.veldalia.utils.PermissionUtils.isBluetoothPermissionRecommended()
                && !com.veldalia.utils.PermissionUtils.isBluetoothPermissionGranted(VeldaLiaAppContext.getContext()))

                || !com.veldalia.utils.PermissionUtils.isNotificationPermissionGranted(VeldaLiaAppContext.getContext())
            ) {

            // Example: all recommended permissions granted but notifications refused still raises
            // MISSING_PERMISSIONS, a minor issue giving status 3 when nothing critical is raised.
            raiseIssue (HealthIssueKey.MISSING_PERMISSIONS);
        } else {
            clearIssue (HealthIssueKey.MISSING_PERMISSIONS);
        }

        // Zone and provider checks are rerun because checkProtectedZone depends on the location
        // permission.
        checkProtectedZone();
        checkLocationProviders();
    }


    /*
        functional event called when location changes
     */
    @Override
    public void onLocationChanged(Location location) {
    }


    /*
        functional event called when one of the security rules changes
     */
    @Override
    public void onSecurityStatusChanged(SecurityRulesManager.State newState) {
        VeldaLiaLog.i("onSecurityStatusChanged " + newState);
        // Reaching READY clears the never-received flag; no later state raises it again.
        if (newState == SecurityRulesManager.State.SECURITY_RULE_STATE_READY) {
            clearIssue (HealthIssueKey.SECURITY_RULES_NEVER_RECEIVED);
        }
        // Alert rules gate both location checks, so any rule state change re-evaluates them.
        checkProtectedZone();
        checkLocationProviders();
        // Reuses the Bluetooth check, which also reruns the parade issues.
        onBluetoothStatusChanged();
    }

    /*
        functional event called when the current alert rule change
     */
    @Override
    public void onCurrentAlertRuleChanged(int oldAlertRuleId) {
        VeldaLiaLog.i("onCurrentAlertRuleChanged " + oldAlertRuleId);
        // Having a current alert rule or not decides between minor and critical location keys and
        // whether OUTSIDE_AREA applies.
        checkProtectedZone();
        checkLocationProviders();
    }


    /*
        functional event called when the Bluetooth status changes
     */
    @Override
    public void onBluetoothStatusChanged() {
        // Bluetooth off counts as an issue only when the Bluetooth permission is recommended.
        if ((!mBluetoothHandler.isBluetoothOn())
                && (com.veldalia.utils.PermissionUtils.isBluetoothPermissionRecommended())) {
            raiseIssue(HealthIssueKey.BLUETOOTH_DISABLED);
        } else {
            clearIssue(HealthIssueKey.BLUETOOTH_DISABLED);
        }
        // Parade issues also depend on Bluetooth being on.
        checkParadeIssues();
    }

    @Override
    public void onBluetoothDeviceEvent(BluetoothDeviceEvent event) {
    }


    /*
        functional event called when one of the Panic Button status changes
     */
    @Override
    public void onPBStatusChanged(String deviceAddress, PBState newState) {
        // The device address and new state are ignored; the aggregate status is read again from
        // the handler.
        checkPanicButtonStatus();

    }

    @Override
    public void onBLEScanResult(android.bluetooth.le.ScanResult result) {
    }

        /*
    functional event called when the motion state changes
     */
    @Override
    public void onMotionStateChanged() {
        MotionState currentState = mMotionHandler.getStatus();
        // The mode byte picks which monitoring key is raised in the monitoring cases below.
        byte mode = mMotionHandler.getMode();

        // All motion keys are cleared before the new state is mapped, so a leftover key never
        // lingers.
        clearAllMotionIssues();

        // A null status leaves every motion key cleared.
        if (currentState != null) {
            HealthIssueKey  issue = null;

            switch (currentState) {
                case PANIC_BUTTON_SUSPICION:
                    issue = HealthIssueKey.PANIC_BUTTON_IMMOBILITY_SUSPICION;
                    break;

                case PHONE_IMMOBILITY_SUSPICION:
                    issue = HealthIssueKey.PHONE_IMMOBILITY_SUSPICION;
                    break;

                case PHONE_DESKTOP_SUSPICION:
                    issue = HealthIssueKey.PHONE_IMMOBILITY_ON_DESKTOP_SUSPICION;
                    break;

                case PHONE_MONITORING:
                    // Monitoring states raise a key only when fewer than 30 seconds remain before
                    // the next state; at 45 seconds nothing is raised.
                    if (mMotionHandler.getSecondsBeforeNextState() < 30) {
                        if (mMotionHandler.isOnDesktopWithDesktopModeActivated()) {
                            issue = HealthIssueKey.PHONE_IMMOBILITY_ON_DESKTOP_SUSPICION;
                        } else if (mode == 1) {
                            issue = HealthIssueKey.PHONE_IMMOBILITY_MONITORING;
                        } else if (mode == 2) {
                            issue = HealthIssueKey.PHONE_AND_PANIC_BUTTON_IMMOBILITY_MONITORING;
                        }
                    } // else keep Health Status as is (NORMAL)
                    break;

                case PANIC_BUTTON_MONITORING:
                    if (mMotionHandler.getSecondsBeforeNextState() < 30) {
                        // In panic button monitoring, mode 3 and mode 2 have keys of their own;
                        // mode 1 raises nothing.
                        if (mode == 3) {
                            issue = HealthIssueKey.PANIC_BUTTON_IMMOBILITY_MONITORING;
                        } else if (mode == 2) {
                            issue = HealthIssueKey.PHONE_AND_PANIC_BUTTON_IMMOBILITY_MONITORING2;
                        }
                    } // else keep Health Status as is (NORMAL)
                    break;

                case IMMOBILITY:
                    issue = HealthIssueKey.IMMOBILITY_OCCURRED;
                    break;

                default:
                    // Nothing to do
                    break;
            }

            if (issue != null) {
                raiseIssue(issue);
            }
        }
    }


    /*
        functional event called when the event list is deleted
     */
    @Override
    public void onEventListDeleted() {
        // Clearing the whole list drops both memo issues, whatever memoEventId holds.
        clearIssue(HealthIssueKey.VOICE_MEMO_RECORDED);
        clearIssue(HealthIssueKey.TEXT_MEMO_RECORDED);
    }

    @Override
    public void onEventListDeleted(List<Long> eventIDs) {
        // contains boxes memoEventId into a Long, so the check matches by value against the
        // deleted ids.
        if(eventIDs.contains(memoEventId)) {
            clearIssue(HealthIssueKey.VOICE_MEMO_RECORDED);
            clearIssue(HealthIssueKey.TEXT_MEMO_RECORDED);
        }
    }

    /*
        functional event called when the users adds a memo
     */
    @Override
    public void onEventNotification(Event event) {
        HealthIssueKey key;

        // Only voice and text memo events matter; any other event type returns without change.
        if (event.getType() == Event.EventType.VOICE_MEMO) {
            key = HealthIssueKey.VOICE_MEMO_RECORDED;
        }
        else if (event.getType() == Event.EventType.TEXT_MEMO) {
            key = HealthIssueKey.TEXT_MEMO_RECORDED;
        } else {
            return;
        }
        raiseIssue (key);
        // The id is stored after raising, so the next partial deletion checks against this memo.
        memoEventId = event.getEventId();
    }


    @Override public void onEventFollowup(Event event) {
    }


    /*
        functional event called when the verticality state changes
     */
    @Override
    public void onVerticalityStateChanged() {
        // The state is read from the handler rather than passed in.
        VerticalityState verticalityState = mVerticalityHandler.getStatus();

        // Clearing first ensures at most one verticality key stays raised.
        clearAllVerticalityIssues();

        HealthIssueKey issue = null;

        switch (verticalityState) {

            case VERTICALITY_LOST:
                issue = HealthIssueKey.VERTICALITY_LOSS_OCCURRED;
                break;

            case SUSPICION:
                issue = HealthIssueKey.PHONE_VERTICALITY_LOSS_SUSPICION;
                break;

            case MONITORING:
                // As with motion, monitoring is shown only within the last 30 seconds before the
                // next state.
                if (mVerticalityHandler.getSecondsBeforeNextState() < 30) {
                    issue = HealthIssueKey.PHONE_VERTICALITY_LOSS_MONITORING;
                }
                // Keep Health status to NORMAL
                break;

            default:
                // Do nothing
                break;
        }

        if (issue != null) {
            raiseIssue(issue);
        }
    }

    @Override
    public void onParadeTriggerModeActivation(boolean activated) {
        // Turning the shoe-fall mode on or off reruns the parade check, which clears both keys
        // when the mode is off.
        checkParadeIssues();
    }

    /*
        functional callback to be called when Parade status changes
     */
    @Override
    public void onNewParadeEvent(ParadeEvent newParadeEvent) {
        checkParadeIssues();
    }


    /*
    identity callback interface
     */
    @Override
    public void onSignUpResult(IdentityManager.SignUpResult signUpResult, FlowType code, byte opCode, List<?> messages, byte uiControl) {
    }

    @Override
    public void onCheckSignUpCodeResult(IdentityManager.CheckSignUpCodeResult codeResult, String accountNumber, String authId, String communityName, Integer expirationPeriod, List<FieldConfiguration> codeConfigurationFields) {
        // Any sign-up code result clears the community request, whatever the result value.
        clearIssue (HealthIssueKey.COMMUNITY_REQUEST);
    }

    @Override
    public void onCheckInvitationCodeRequest() {
        // Raised when an invitation code is requested and cleared by the next code check result.
        raiseIssue(HealthIssueKey.COMMUNITY_REQUEST);
    }

    @Override
    public void onCommunityInvitationResult(IdentityManager.CommunityInvitationResult communityInvitationResult) {
    }

    @Override
    public void onDeleteUserResponse(MsgDeleteUserResp.Result result) {
    }

    @Override
    public void onNewSurveyAnswersReceived(long surveysAnswersSetId) {
    }

    @Override
    public void onChangePasswordResponse() {
    }

    @Override
    public void onChangePasswordTimeout() {
    }

    @Override
    public void onLoginFlowResponse(IdentityManager.LoginResult codeResult, FlowType flowType, byte opCode, List<?> messages, byte uiControl) {
    }

    @Override
    public void onPasswordCodeResponse(IdentityManager.PasswordResult passwordResult, byte opCode, List<?> messages, byte uiControl) {
    }

    @Override
    public void onUpdateUserResponse(MsgUpdateUserResp.Result responseResult, String givenName, String surname, String phoneNumber) {
    }

    @Override
    public void onMsgSDSResp(MsgSDSResp responseMsg) {
    }

    @Override
    public void onSDSStatusChanged(SDS sds) {
    }

    @Override
    public void onSDSNotification(SDS sds) {
    }

    @Override
    public void onPersonalAngelSetListResponse(int responseCode, byte uiControl) {
    }


    /*
        functional event called when the network loss state change
     */
    @Override
    public void onNetworkLossStateChanged(NetworkLossManager.NetworkLossState newState) {
        HealthIssueKey  issue = null;

        // All network loss keys are cleared first; states without a case below leave none raised.
        clearAllNetworkLossIssues();

        switch (newState) {
            case ACTIVATION:
                issue = HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_ACTIVATION;
                break;

            // Both start failures map to the same activation-failed key, as both stop failures map
            // to deactivation-failed.
            case START_FAILED_SERVER_RESPONSE_ERROR:
            case START_FAILED_SERVER_RESPONSE_TIMEOUT:
                issue = HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_ACTIVATION_FAILED;
                break;

            case NETWORK_LOST:
                issue = HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_NETWORK_LOST;
                break;

            case PRE_ALERT:
                issue = HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_PRE_ALERT;
                break;

            case DEACTIVATION:
                issue = HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_DEACTIVATION;
                break;

            case STOP_FAILED_SERVER_RESPONSE_ERROR:
            case STOP_FAILED_SERVER_RESPONSE_TIMEOUT:
                issue = HealthIssueKey.TRIGGER_MODE_NETWORK_LOSS_DEACTIVATION_FAILED;
                break;
        }

        if (issue != null) {
            raiseIssue(issue);
        }
    }


    /*
        functional callback to be called when the user must provide new checkpoint data
     */
    @Override
    public void onCheckpointDataRequest() {
        // Raised on request and cleared by onCheckpointDone, whatever the checkpoint result.
        raiseIssue(HealthIssueKey.CHECKPOINT_DATA_REQUEST);
    }

    /*
      functional callback to be called when the process for sending checkpoint data is done
   */
    @Override
    public void onCheckpointDone(CheckpointResult checkpointResult) {
        clearIssue(HealthIssueKey.CHECKPOINT_DATA_REQUEST);
    }



    /*
        public methods
     */


    /**
     * <Returns a list with all current HealthHandler's hazards, independently of the health status code.
     * Issues are listed in the following order: critical, minor, normal outside protection, normal,
     * simple warnings, critical warnings.
     *
     * @return a List of current issues
     */
    public java.util.List<HealthHandler.Issue> getHealthIssues() {
        // A new list is built on each call; changing it does not affect the maps.
        java.util.List<HealthHandler.Issue>     list = new ArrayList<> ();

        appendIssuesFromList (list, mCriticalIssues, HealthHandler.Issue.Severity.SEVERITY_CRITICAL);
        appendIssuesFromList (list, mMinorIssues, HealthHandler.Issue.Severity.SEVERITY_MINOR);
        appendIssuesFromList (list, mNormalIssuesOutsideProtection, HealthHandler.Issue.Severity.SEVERITY_NORMAL_OUTSIDE_PROTECTION);
        appendIssuesFromList (list, mNormalIssues, HealthHandler.Issue.Severity.SEVERITY_NORMAL);
        appendIssuesFromList (list, mSimpleWarnings, HealthHandler.Issue.Severity.SIMPLE_WARNING);
        appendIssuesFromList (list, mCriticalWarnings, HealthHandler.Issue.Severity.CRITICAL_WARNING);

        return (list);
    }


    /**
     * Returns a code describing the health status of the app.
     *
     * @return a status code, one of:
     *         0 no internet connection in app or login error,
     *         1 app is authentifying user,
     *         2 a critical error occurred in the app,
     *         3 an error occurred in the app,
     *         4 everything is OK for the current situation,
     *         5 everything is OK, but some things are out of the app control
     */
    public int  getHealthStatus() {
        // Returns the cached code; it is updated only through computeHealthStatus.
        return (mStatusCode);
    }

    public boolean isTriggerModeServiceRestricted() {
        // Builds the full issue list and scans it, stopping at the first match.
        List<HealthHandler.Issue> issues = getHealthIssues();
        boolean isRestricted = false;

        for (int index = 0; index < issues.size() && !isRestricted; ++index) {
            // Enum keys are compared by identity; the loop condition ends the scan once a match is
            // found.
            isRestricted = (issues.get(index).getIssueId() == HealthIssueKey.TRIGGER_MODE_SERVICE_RESTRICTED);
        }
        return (isRestricted);
    }

    /**
     * Tries every map; setIssueState skips maps without the key, so only the map holding it
     * changes and sends events.
     */
    void    clearIssue (HealthIssueKey issueId) {
        setIssueState(mCriticalIssues, issueId, false);
        setIssueState(mMinorIssues, issueId, false);
        setIssueState(mNormalIssuesOutsideProtection, issueId, false);
        setIssueState(mNormalIssues, issueId, false);
        setIssueState(mSimpleWarnings, issueId, false);
        setIssueState(mCriticalWarnings, issueId, false);
    }

    /**
     * <Adds a HealthIssue to the current list. If health status changed, sends a STATUS_CHANGED event.
     *
     * @param issue HealthIssueKey value of the raised issue
     */
    void    raiseIssue (HealthIssueKey issue) {

        // Like clearIssue, this tries all six maps; a key stored in none of them is ignored
        // without any event.
        setIssueState(mCriticalIssues, issue, true);
        setIssueState(mMinorIssues, issue, true);
        setIssueState(mNormalIssuesOutsideProtection, issue, true);
        setIssueState(mNormalIssues, issue, true);
        setIssueState(mSimpleWarnings, issue, true);
        setIssueState(mCriticalWarnings, issue, true);
    }
}
