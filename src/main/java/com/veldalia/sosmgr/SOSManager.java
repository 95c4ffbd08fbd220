/*
 * Coordinates emergency alerts on the device as a lazily created singleton: it starts, persists
 * and stops the user's own SOS as SOSContext objects, and tracks alerts raised by others as
 * AlertDescriptor entries rebuilt from local events, plus AlertContext objects that handle their
 * gateway traffic and playback. Gateway messages arrive in onGtwMessageReceived and are routed by
 * type, first to a matching SOSContext and then to a matching AlertContext. Local event
 * notifications and system state changes update the descriptor map, which in turn creates or
 * updates alert contexts. Crisis actions and invites go out through the gateway handler, and some
 * are held as pending requests keyed by a local or exchange id until their response arrives. The
 * app is informed through notify, which receives a 64-bit alert id split into its upper and lower
 * 32 bits.
 */
package com.veldalia.sosmgr;

import android.content.Context;
import android.content.Intent;

import com.veldalia.base.ManagerBase;
import com.veldalia.callmgr.CallHandler;
import com.veldalia.callmgr.CallManager;
import com.veldalia.callmgr.ICallListener;
import com.veldalia.callmgr.TxStatus;
import com.veldalia.gtwinterface.GatewayClientHandler;
import com.veldalia.gtwinterface.GatewayClientManager;
import com.veldalia.gtwinterface.GatewayClientMessage;
import com.veldalia.gtwinterface.IGatewayClientListener;
import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrAudioFrame;
import com.veldalia.gtwinterface.attrs.AttrObjectId;
import com.veldalia.gtwinterface.attrs.AttrSOSEnd;
import com.veldalia.gtwinterface.attrs.AttrSOSFrame;
import com.veldalia.gtwinterface.attrs.AttrSOSReport;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.enums.AlertEndReason;
import com.veldalia.gtwinterface.messages.ActionResult;
import com.veldalia.gtwinterface.messages.call.MsgTxOnInd2;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisActionReq;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisActionResp;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisBroadcastEmailActionReq;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisBroadcastSmsActionReq;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisCallContactReq;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisSelectActionReq;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisSendEmailActionReq;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisSendSmsActionReq;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisTextInputActionReq;
import com.veldalia.gtwinterface.messages.crisis.MsgInviteGroupReq;
import com.veldalia.gtwinterface.messages.crisis.MsgInviteGroupResp;
import com.veldalia.gtwinterface.messages.crisis.MsgInviteGuestsReq;
import com.veldalia.gtwinterface.messages.crisis.MsgInviteGuestsResp;
import com.veldalia.gtwinterface.messages.event.MsgSDSResp;
import com.veldalia.gtwinterface.messages.sos.MsgSOSFrameInd;
import com.veldalia.gtwinterface.messages.sos.MsgSOSFrameReq;
import com.veldalia.gtwinterface.messages.sos.MsgSOSFrameResp;
import com.veldalia.gtwinterface.messages.sos.MsgSOSJoinReq;
import com.veldalia.gtwinterface.messages.sos.MsgSOSJoinResp;
import com.veldalia.gtwinterface.messages.sos.MsgSOSRegisterReq;
import com.veldalia.gtwinterface.messages.sos.MsgSOSRegisterResp;
import com.veldalia.gtwinterface.messages.sos.MsgSOSReportInd;
import com.veldalia.gtwinterface.messages.sos.MsgSOSSendReportActionReq;
import com.veldalia.gtwinterface.messages.sos.MsgSOSStartResp;
import com.veldalia.localdbmgr.LocalDBHandler;
import com.veldalia.localeventmgr.ActionStatus;
import com.veldalia.localeventmgr.ILocalEventListener;
import com.veldalia.localeventmgr.LocalEventHandler;
import com.veldalia.localeventmgr.events.Event;
import com.veldalia.localeventmgr.events.SDS;
import com.veldalia.mediamgr.IMediaListener;
import com.veldalia.mediamgr.MediaFileInfo;
import com.veldalia.mediamgr.MediaHandler;
import com.veldalia.mediamgr.MediaStatus;
import com.veldalia.security_plan.Guest;
import com.veldalia.security_plan.PendingActionRequest;
import com.veldalia.security_plan.action.ActionBroadcastEmailParams;
import com.veldalia.security_plan.action.ActionBroadcastSmsParams;
import com.veldalia.security_plan.action.ActionInviteGuestsParams;
import com.veldalia.security_plan.action.ActionReportAlertParams;
import com.veldalia.security_plan.action.ActionSendEmailParams;
import com.veldalia.security_plan.action.ActionSendSmsParams;
import com.veldalia.securityrulemgr.SecurityRulesHandler;
import com.veldalia.settings.AppConfiguration;
import com.veldalia.settings.VeldaLiaSettingsProxy;
import com.veldalia.sostriggermgr.TriggerMode;
import com.veldalia.state.state.SystemState;
import com.veldalia.state.statemgr.IStatusListener;
import com.veldalia.state.statemgr.SystemStateHandler;
import com.veldalia.utils.DeviceUtils;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaJson;
import com.veldalia.utils.VeldaLiaLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import androidx.collection.LongSparseArray;

/**
 * Implements five listener interfaces so that gateway messages, local events, system state, call
 * and media callbacks all reach this one instance; several of these callbacks are left empty.
 */
public class SOSManager extends ManagerBase implements IGatewayClientListener, ILocalEventListener, IStatusListener, ICallListener, IMediaListener
{
	/**
	 * Singleton instance, set by instantiate only while it is still null and read by get.
	 */
	private static SOSManager mInstance = null ;
    /**
     * Directory name passed to Context.getDir in getSOSFile; every SOS binary file lives in this
     * private directory.
     */
    public static final String SOS_DIR = "SOSFiles" ;
	
	/**
	 * Collaborating handlers, each created in init only while its field is null and mapped to this
	 * instance where it delivers callbacks.
	 */
	private GatewayClientHandler	mGwHandler = null ;
	private LocalEventHandler		mLocalEventHandler = null ;
	private SystemStateHandler  	mSystemStateHandler = null ;
	private LocalDBHandler			mLocalDBHandler = null ;
	private SecurityRulesHandler	mSecurityRulesHandler = null;
	private CallHandler  			mCallHandler = null ;
	private MediaHandler  			mMediaHandler = null ;

	/**
	 * SOSContext objects started by this device that have not yet been rejected or stopped;
	 * onMsgSosStartResp removes an entry on a failed start and stopSOSCtx removes it on stop,
	 * while mActiveSOSContext points at the one currently running.
	 */
	private final List<SOSContext>	mSOSContextList = new ArrayList<SOSContext>() ;
	
	private boolean		mIsExerciseModeActivated = false ;

	// Active SOS
	private SOSContext	mActiveSOSContext = null ;

	// Alerts
    private final LongSparseArray<AlertDescriptor> mAlertList = new LongSparseArray<AlertDescriptor>();
	/**
	 * Contexts for received alerts, at most one per alert id because each creation path first
	 * checks getAlertContextOrNull; the list is synchronized, and every iteration here also holds
	 * its monitor because iterating such a list is not atomic.
	 */
	private final List<AlertContext>	mAlertContextList = Collections.synchronizedList(new ArrayList<AlertContext>()) ;

	/**
	 * Counter behind the local ids used by sendAlertAction and sendEmail; it is pre-incremented,
	 * so the first id handed out is 1.
	 */
	private int mActionLocalId = 0;
	/**
	 * Crisis action updates that were sent successfully and await MsgCrisisActionResp, keyed by
	 * their local id; onMsgCrisisActionResp removes the entry when the answer comes.
	 */
	private HashMap<Integer,PendingActionRequest<MsgCrisisActionReq>> mPendingActionUpdateRequests = new HashMap<Integer,PendingActionRequest<MsgCrisisActionReq>>();
	/**
	 * Group and guest invites that were sent successfully, keyed by the exchange id of the request
	 * message; the stored item id is what the response later reports as COMPLETED or FAILED.
	 */
	private HashMap<Integer,PendingActionRequest> mPendingInviteRequests = new HashMap<Integer,PendingActionRequest>();

	//=============================
	//  PRIVATE METHODS
	//=============================

	private boolean init()
	{
		// Wires this instance as the callback of each collaborating handler and registers the SOS
		// and crisis management services on the gateway handler before registerHandler. A repeated
		// call keeps the existing objects and only logs warnings for the gateway and event
		// handlers; the result is true in every case.
		VeldaLiaLog.i("SOSManager.init ...") ;
		
		// create the gateway handler if required
		if (mGwHandler == null)
		{
			mGwHandler = new GatewayClientHandler() ;
			mGwHandler.mapCallbackInterface(this) ;
			
			// Handled messages
			//--------------------------
			mGwHandler.registerMsgService(Id.Service.SVC_SOS_MNGT) ;
			mGwHandler.registerMsgService(Id.Service.SVC_CRISIS_MNGT);

			// And register for update notification
			mGwHandler.registerHandler() ;
		}
		else
		{
			VeldaLiaLog.w("SOSManager.init error - Init already done : mGwHandler already instantiated") ;				
		}

		// create the local event handler if required
		if (mLocalEventHandler == null)
		{
			mLocalEventHandler = new LocalEventHandler() ; 
			mLocalEventHandler.mapCallbackInterface(this) ;
			mLocalEventHandler.registerHandler() ;
		}
		else
		{
			VeldaLiaLog.w("SOSManager.init error - Init already done : mEvtHandler already instantiated") ;				
		}

		// Unlike the other handlers, the media handler gets no registerHandler call here; it is
		// only mapped to this listener.
		if (mMediaHandler == null) {
			mMediaHandler = new MediaHandler();
			mMediaHandler.mapCallbackInterface(this);
		}
		// create the security rules handler if required
		if (mSecurityRulesHandler == null) {
			mSecurityRulesHandler = new SecurityRulesHandler() ;
			mSecurityRulesHandler.registerHandler() ;
		}
		
		// create the state handler if required
		if (mSystemStateHandler == null)
		{
			mSystemStateHandler = new SystemStateHandler() ;
			mSystemStateHandler.registerHandler() ;
			mSystemStateHandler.mapCallbackInterface(this) ;
		}

		// create the local SOS Db access object
		if (mLocalDBHandler == null)
		{
			mLocalDBHandler = new LocalDBHandler() ;
		}

		// Intialize call interface
		if (mCallHandler == null)
		{
			mCallHandler = new CallHandler();
			mCallHandler.registerHandler();
			mCallHandler.mapCallbackInterface(this);
		}

		VeldaLiaLog.i("SOSManager.init done") ;
		
		return true ;
	}

	/**
	 * Creates or updates the AlertContext for one descriptor. A stopped descriptor only passes its
	 * stopped event to an existing context, an ongoing descriptor without a context gets a new
	 * one, and a descriptor that is neither leaves the list unchanged.
	 */
	private void addAlertContextFromAlertDescriptor(AlertDescriptor alertDescriptor)
	{
		AlertContext alertCtx = getAlertContextOrNull(alertDescriptor.sosCtxId());

		if (alertDescriptor.isStopped())
		{
			if (alertCtx != null)
			{
				alertCtx.setAlertStoppedEvent(alertDescriptor.stoppedAlertEvent());
			}
		}
		else if (alertDescriptor.isOngoing())
		{
			if (alertCtx == null)
			{
				// A new context registers FULL only while the setting is non-zero and fewer
				// non-over FULL contexts exist than it allows; otherwise it registers
				// WITHOUT_FRAMES. With a limit of 2 and one FULL alert still running the count is
				// 1, so the new context is FULL; with two running it is WITHOUT_FRAMES; a limit of
				// 0 always gives WITHOUT_FRAMES.
				int numberOfFullRegistered = 0;
				// check maximum number of fully registered alerts
				if (VeldaLiaSettingsProxy.maxNumberOfFullyRegisteredAlerts() != 0) {
					synchronized (mAlertContextList) {
						for (AlertContext ctx : mAlertContextList) {
							if (!ctx.getAlertContextStatus().isOver() && ctx.getRegisterType() == MsgSOSRegisterReq.RegisterType.FULL) {
								numberOfFullRegistered++;
							}
						}
					}
				}

				// Create a new alert context
				if (VeldaLiaSettingsProxy.maxNumberOfFullyRegisteredAlerts() != 0 && numberOfFullRegistered < VeldaLiaSettingsProxy.maxNumberOfFullyRegisteredAlerts())
				{
					alertCtx = new AlertContext(MsgSOSRegisterReq.RegisterType.FULL);
				}
				else
				{
					alertCtx = new AlertContext(MsgSOSRegisterReq.RegisterType.WITHOUT_FRAMES);
				}
				// The context joins the list only if create succeeds; on failure nothing is
				// stored, so a later call for the same descriptor finds no context and tries
				// again.
				if (alertCtx.create(alertDescriptor))
				{
					addAlertContextToList(alertCtx);  
				}
				else
				{
					VeldaLiaLog.e("addAlertContextFromAlertDescriptor - Error : Unable to create an Alert Context. CtxId = " + alertDescriptor.sosCtxId());
				}
			}
		}
	}

    /**
     * add an alert context in the list and close and remove alert contexts that are over
     *
     * @param alertCtx the alert context to add
     */
	private void addAlertContextToList(AlertContext alertCtx) {
		// Before adding, contexts whose status is over are closed and removed in list order, but
		// only while the list holds five or more entries. For seven entries with four over,
		// removals at sizes 7, 6 and 5 bring it to 4, the fourth over context is kept, and the new
		// one makes 5. Contexts that are not over are never removed here.
		VeldaLiaLog.i("addAlertContextToList, id:" + alertCtx.getAlertId());
		synchronized (mAlertContextList) {
			List<AlertContext> listToRemove = new ArrayList<AlertContext>();
			for (AlertContext alert : mAlertContextList) {
				if (alert.getAlertContextStatus().isOver()) {
					listToRemove.add(alert);
				}
			}
			for (AlertContext alert : listToRemove) {
				// ensure that the number max of stopped alert is kept
				if (mAlertContextList.size() < 5) {
					break;
				}
				alert.close();
				mAlertContextList.remove(alert);
			}
			mAlertContextList.add(alertCtx);
		}
	}

	/**
	 * Merges one alert-relative event into mAlertList under the event's relative id; any other
	 * event is ignored. An existing descriptor is updated by the event, otherwise a new one is
	 * filled from the event's alert fields.
	 */
	private void addAlertDescriptorToMapFromEvent(Event alertRelatedEvent)
	{
		if (alertRelatedEvent.getRelativeEventType() == Event.RelativeEventType.ALERT_RELATIVE_EVENT)
		{
			long alertId = alertRelatedEvent.getRelativeEventId();
			AlertDescriptor alertDescriptor = mAlertList.get(alertId);

			if (alertDescriptor != null)
			{
				// Update the existing alert descriptor
                alertDescriptor.Update(alertRelatedEvent) ;	
			}
			else
			{
				// Create a new alert descriptor from the event
				alertDescriptor = new AlertDescriptor(alertRelatedEvent);
				alertDescriptor.sosCtxId(alertId);
                alertDescriptor.alertRuleId(alertRelatedEvent.getAlertRuleId());
                alertDescriptor.triggerModeUsed(alertRelatedEvent.getAlertTriggerMode());
				alertDescriptor.launchType(alertRelatedEvent.getAlertLaunchType());
				alertDescriptor.location(alertRelatedEvent.getAlertLocation());
				alertDescriptor.batteryLevel(alertRelatedEvent.getAlertBatteryLevel());

				// Location availability: an explicit value wins; without it, a permission flag of
				// 0 means PERMISSION_DENIED; when both are null, or the permission flag is
				// non-zero, AVAILABLE is assumed.
				Byte locationAvailability = alertRelatedEvent.getAlertLocationAvailability();
				Byte locationPermissionGranted = alertRelatedEvent.getAlertLocationPermissionGranted();
				if (locationAvailability != null) {
					alertDescriptor.locationAvailability(LocationAvailability.getFromValue(locationAvailability));
				} else if (locationPermissionGranted != null && locationPermissionGranted == 0) {
					alertDescriptor.locationAvailability(LocationAvailability.PERMISSION_DENIED);
				} else {
					alertDescriptor.locationAvailability(LocationAvailability.AVAILABLE);
				}

				alertDescriptor.recordAudioPermissionGranted(alertRelatedEvent.getAlertRecordAudioPermissionGranted());
				// The stopping user is recorded here only when the descriptor is first created
				// from an ALERT_STOPPED event; a stop that reaches an existing descriptor goes
				// through Update instead.
				if (alertRelatedEvent.getType() == Event.EventType.ALERT_STOPPED)
				{
					alertDescriptor.stopUserId(alertRelatedEvent.getAlertTerminatingUserId());
				}
				mAlertList.put(alertId, alertDescriptor);
			}
		}
	}

	/**
	 * Rebuilds descriptors from stored events in a fixed order: ongoing alerts create descriptors
	 * first, invites then update only descriptors that already exist, and transmitter-left and
	 * stopped events update or create them last. Running the invite pass before the ongoing pass
	 * would skip invites whose descriptor has not been created yet.
	 */
	private void buildAlertDescriptorMap() {
		
		VeldaLiaLog.d("BEGIN - buildAlertDescriptorMap") ;
		
		VeldaLiaLog.d("Get events ALERT_ONGOING") ;
		List<Event> aliveAlertList = new ArrayList<Event>(mLocalEventHandler.getEvents(Event.EventType.ALERT_ONGOING)) ;
		VeldaLiaLog.d("Get events ALERT_ONGOING count " + aliveAlertList.size()) ;

		for (Event event : aliveAlertList)
		{ 
			addAlertDescriptorToMapFromEvent(event);

			//we have a report registered, we must update the alert event with this one
			AlertContext alertContext = getAlertContextOrNull(event.getRelativeEventId());
			// A report the alert context already holds is copied onto the descriptor, so it
			// survives a rebuild of the map from events.
			if (alertContext != null) {
				AttrSOSReport report = alertContext.getSOSReport();
				if (report != null) {
					updateAlertEventReport(alertContext.getAlertId(), report);
				}
			}
		}

		VeldaLiaLog.d("Get events ALERT_INVITE") ;
		List<Event> alertInviteList = new ArrayList<Event>(mLocalEventHandler.getEvents(Event.EventType.ALERT_INVITE)) ;
		VeldaLiaLog.d("Get events ALERT_INVITE count " + alertInviteList.size()) ;

		for (Event event : alertInviteList)
		{ 
			AlertDescriptor alertDescriptor = this.getAlertDescriptorFromId(event.getRelativeEventId());
			if (alertDescriptor != null)
			{
				alertDescriptor.Update(event);
			}
		}
		
		VeldaLiaLog.d("Get events ALERT_TRANSMITTER_LEFT") ;
		List<Event> transmittersLeftAlertList = mLocalEventHandler.getEvents(Event.EventType.ALERT_TRANSMITTER_LEFT) ;
		VeldaLiaLog.d("Get events ALERT_TRANSMITTER_LEFT count " + transmittersLeftAlertList.size()) ;

		for (Event alertStoppedEvent : transmittersLeftAlertList)
		{ 
			addAlertDescriptorToMapFromEvent(alertStoppedEvent);
		}

		VeldaLiaLog.d("Get events ALERT_STOPPED") ;
		List<Event> stoppedAlertList = mLocalEventHandler.getEvents(Event.EventType.ALERT_STOPPED) ;
		VeldaLiaLog.d("Get events ALERT_STOPPED count " + stoppedAlertList.size()) ;

		for (Event alertStoppedEvent : stoppedAlertList)
		{ 
			addAlertDescriptorToMapFromEvent(alertStoppedEvent);
		}
		VeldaLiaLog.d("END - buildAlertDescriptorMap");
	}
	
	/**
	 * Generate a new SOS Context id
	 * User id in the upper 32 bits, lower 32 bits of the current time in ms
	 */
	public static long generateSosContextId()
	{
		// The user id fills the upper 32 bits and the low 32 bits of the millisecond clock fill
		// the lower ones, so the masked addition never carries into the user part and notify can
		// pass the two halves separately. For user id 7 the upper half is 7 << 32 = 30064771072;
		// the clock part wraps about every 49.7 days.
		long epochid = System.currentTimeMillis() & 0xFFFFFFFFL ;
		return (((long) VeldaLiaSettingsProxy.userId()) << 32) + epochid;
	}

	/**
	 * Gets the singleton instance. 
	 * @return the instance
	 */
	public static synchronized SOSManager get() 
	{
		// Creates and initialises the instance on the first call; because the method is
		// synchronized, two threads cannot both create it. The boolean from instantiate is not
		// used.
		if (mInstance == null) {instantiate();}
		return mInstance;
	}

	/**
	 * Compute the file name for the specified SOS Id
	 * @param sosId: the SOS id for witch we need the binary file
	 * @return the SOS binary file
	 */
	protected static File getSOSFile(long sosId)
	{
		// Returns null while the application context is not yet set. Otherwise the file is named
		// after the decimal id, for example 30064771072.bin, inside the directory Context.getDir
		// returns for SOS_DIR, which Android creates when missing.
		Context appContext = VeldaLiaAppContext.getContext() ;
		if (appContext == null)
		{
			VeldaLiaLog.e("getSOSFile - Error : VeldaLia application context not defined") ;
			return null ;
		}
		
	    File dir = appContext.getDir(SOS_DIR, Context.MODE_PRIVATE);
	    return new File(dir, sosId + ".bin");
	}
	
	/**
	 * Instantiate the instance
	 * @return true if created else false
	 */
	private static boolean instantiate()
	{
		// Reached through get, which checks for null first; the else branch only logs and reports
		// false.
		if (mInstance == null)
		{
			VeldaLiaLog.i("Instantiate") ;
			mInstance = new SOSManager();
			return mInstance.init() ;
		}
		else
		{
			VeldaLiaLog.e("Instantiate : instance already existing") ;
			return false ;
		}
	}

	/**
	 * Tell if the instance is instanciated
	 */
	protected static boolean isInstantiated()
	{
		return (mInstance != null) ;
	}
	
	/**
	 * Does nothing while an SOS is active. Otherwise the new context becomes active, is kept in
	 * mSOSContextList and is serialised to JSON in the settings, which onMsgSosFrameResp reads to
	 * resume an SOS whose context was lost; an empty setting means no SOS is in progress.
	 */
	private void initiateSOS(byte triggerMode, long sosContextId, int geographicAreaId, AttrObjectId alertRuleId, boolean isExercise, AlertInteractionMode alertInteractionMode)
	{
		VeldaLiaLog.d("InitiateSOS ...") ;
		
		if (mActiveSOSContext != null)
		{
			VeldaLiaLog.w("InitiateSOS : a SOS context is already active. No need to create a new one") ;
			return;
		}

		// Create a SOS context
		mActiveSOSContext = new SOSContext();
		mActiveSOSContext.create(triggerMode, sosContextId, geographicAreaId, alertRuleId, isExercise, alertInteractionMode);

		mSOSContextList.add(mActiveSOSContext) ;
		
		// serialise active SOS context
		String activeSosContext = VeldaLiaJson.toJson(SOSContext.class, mActiveSOSContext) ;
		VeldaLiaSettingsProxy.sosInProgress(activeSosContext);

		// Notify the app
		notify(SOSHandler.AlertEvent.SOS, null, SOSHandler.SosEvent.START.ordinal(), 0);
		
		VeldaLiaLog.d("InitiateSOS done") ;
	}

	private void onMsgCrisisActionResp(MsgCrisisActionResp msgCrisisActionResp)
	{
		int actionLocalId = msgCrisisActionResp.actionLocalId(); // The value given in MsgCrisisActionReq to identify the action update request
		// Removing the entry means a duplicated response finds nothing and is only logged. The
		// outcome itself is just logged: a failed update is not resent and no action status is
		// raised.
		PendingActionRequest<MsgCrisisActionReq> pendingUpdate = mPendingActionUpdateRequests.remove(actionLocalId);
		if (pendingUpdate == null)
		{
			VeldaLiaLog.w("Warning: received an action response, but could not find the associated request. Local id: " + actionLocalId);
			return;
		}

		int itemId = pendingUpdate.getItemId();

		if (msgCrisisActionResp.result() == ActionResult.SUCCESS)
		{
			VeldaLiaLog.v("onMsgCrisisActionResp " + itemId + " - Result = SUCCESS");
		}
		else
		{
			VeldaLiaLog.w("onMsgCrisisActionResp " + itemId + " - Result = OTHER");
		}
	}

	/**
	 * Matches the response to its pending invite by exchange id and reports the invite action as
	 * COMPLETED or FAILED through sendAlertAction, which sends a new crisis action request of its
	 * own. When no alert context matches the response's alert id, nothing happens and the pending
	 * entry stays in the map.
	 */
	private void onMsgInviteGroupResp(MsgInviteGroupResp resp) {
		int exchangeId = resp.getExchangeId();
        long sosCtxId = resp.sosCtxId();
        AlertContext ctx = getAlertContextOrNull(sosCtxId);
        if (ctx != null) {
            PendingActionRequest pendingInvite = mPendingInviteRequests.remove(exchangeId);
            if (pendingInvite == null) {
                VeldaLiaLog.w("Warning: received a group invite response, but could not find the associated request. Exchange id: " + exchangeId);
                return;
            }

            int itemId = pendingInvite.getItemId();
            if (resp.result() == ActionResult.SUCCESS) {
                ActionStatus actionStatus = ActionStatus.COMPLETED;
                sendAlertAction(ctx.getAlertId(), itemId, actionStatus, "");
                VeldaLiaLog.v("onMsgInviteGroupResp - Result = Success.");
            } else {
                ActionStatus actionStatus = ActionStatus.FAILED;
                sendAlertAction(ctx.getAlertId(), itemId, actionStatus, "");
                VeldaLiaLog.w("onMsgInviteGroupResp - Result = Invite failed, result : " + resp.result());
            }
        }
    }

    /**
     * Same flow as the group invite response, applied to guest invites.
     */
    private void onMsgInviteGuestsResp(MsgInviteGuestsResp resp) {
        int exchangeId = resp.getExchangeId();
        long sosCtxId = resp.sosCtxId();
        AlertContext ctx = getAlertContextOrNull(sosCtxId);
        if (ctx != null) {
            PendingActionRequest pendingInvite = mPendingInviteRequests.remove(exchangeId);
            if (pendingInvite == null) {
                VeldaLiaLog.w("Warning: received a guests invite response, but could not find the associated request. Exchange id: " + exchangeId);
                return;
            }

            int itemId = pendingInvite.getItemId();
            if (resp.result() == ActionResult.SUCCESS) {
                ActionStatus actionStatus = ActionStatus.COMPLETED;
                sendAlertAction(ctx.getAlertId(), itemId, actionStatus, "");
                VeldaLiaLog.v("onMsgInviteGuestsResp - Result = Success.");
            } else {
                ActionStatus actionStatus = ActionStatus.FAILED;
                sendAlertAction(ctx.getAlertId(), itemId, actionStatus, "");
                VeldaLiaLog.w("onMsgInviteGuestsResp - Result = Invite failed, result : " + resp.result());
            }
        }
    }

	/**
	 * Any result other than the success code is reported as JOINED_KO; the matching request is
	 * sent by joinAlert.
	 */
	private void onMsgSOSJoinResp(MsgSOSJoinResp msgSOSJoinResp)
	{
		// Notify the app
		SOSHandler.SosEvent sosEvent = SOSHandler.SosEvent.JOINED_KO ;
		if (msgSOSJoinResp.result() == MsgSOSJoinResp.JOIN_SOS_RESULT_SUCCESS)
		{
			sosEvent = SOSHandler.SosEvent.JOINED_OK ;
		}
		
		// Notify the app
		notify(SOSHandler.AlertEvent.SOS, null, sosEvent.ordinal(), 0);
	}
	
	/**
	 * Frame indications go only to received-alert contexts; the SOSContext list is not consulted
	 * for them.
	 */
	private void onMsgSosFrameInd(MsgSOSFrameInd msgSosFrameInd) {
		AlertContext alertContext = getAlertContextOrNull(msgSosFrameInd.sosCtxId());
		if (alertContext != null) {
			alertContext.onMsgSOSFrameInd(msgSosFrameInd);
		} else {
			VeldaLiaLog.w("onMsgSosFrameInd - Warning : No existing context for this message SOSRegisterResp. CtxId = " + msgSosFrameInd.sosCtxId());
		}
	}

	/**
	 * Responses for this device's own SOS are checked first, and the loop returns right after the
	 * match so no alert context sees them.
	 */
	private void onMsgSosFrameResp(MsgSOSFrameResp msgSosFrameResp) {
		for (SOSContext sosCtx : mSOSContextList) {
			if (msgSosFrameResp.sosCtxId() == sosCtx.getAlertId()) {
				sosCtx.onMsgSosFrameResp(msgSosFrameResp);
				return;
			}
		}
		AlertContext alertContext = getAlertContextOrNull(msgSosFrameResp.sosCtxId());
		if (alertContext != null) {
			alertContext.onMsgSOSFrameResp(msgSosFrameResp);
		} else {
			VeldaLiaLog.w("onMsgSosFrameResp - Warning : No existing context for this message SosFrameResp. CtxId = " + msgSosFrameResp.sosCtxId());

			/*
			 * The context has been lost:
			 * - if a SOS in progress is stored and there is no partner id, the SOS is resumed (a new alert is started).
			 * - otherwise an end frame is sent for the lost context.
			 */
  			if (!VeldaLiaSettingsProxy.sosInProgress().isEmpty() && VeldaLiaSettingsProxy.partnerId() == 0) {
                // get the last alert triggered
                SOSContext sosContext = VeldaLiaJson.fromJson(SOSContext.class, VeldaLiaSettingsProxy.sosInProgress());
                // The stored JSON gives back the lost SOS's interaction mode; the resumed SOS gets
                // a fresh id and the RESUMPTION trigger mode, and still starts only if a current
                // alert rule exists.
                if (sosContext != null){
                    startSOS(generateSosContextId(), TriggerMode.RESUMPTION.getValue(), sosContext.getAlertInteractionMode());
                }
			} else {
                // Need to notify backend about this.
                sendSOSEndFrameForLostContext(msgSosFrameResp.sosCtxId());
			}
		}
	}

	/**
	 * Passes the response to the alert context; if the context reports an error afterwards, the
	 * app is told through an ALERT notification carrying the two id halves.
	 */
	private void onMsgSosRegisterResp(MsgSOSRegisterResp msgSosRegisterResp)
	{
		AlertContext alertContext = getAlertContextOrNull(msgSosRegisterResp.sosCtxId());
		if (alertContext != null)
		{
			alertContext.onMsgSOSRegisterResp(msgSosRegisterResp);
			if (alertContext.isInError()) {
				AlertDescriptor alertDescriptor = getAlertDescriptorFromId(alertContext.getAlertId());
				notify(SOSHandler.AlertEvent.ALERT, null, (int) (alertContext.getAlertId() >> 32), (int) alertContext.getAlertId());
			}
		} else {
			VeldaLiaLog.w("onMsgSosRegisterResp - Warning : No existing context for this message SOSRegisterResp. CtxId = " + msgSosRegisterResp.sosCtxId());
		}
	}

	/**
	 * A report for this device's own SOS stops at its SOSContext. Otherwise the alert context
	 * takes it when one exists, and the descriptor is updated even when no context exists.
	 */
	private void onMsgSosReportInd(MsgSOSReportInd msgSosReportInd)
	{
		for (SOSContext sosCtx : mSOSContextList)
		{
			if (msgSosReportInd.sosCtxId() == sosCtx.getAlertId())
			{
				sosCtx.onMsgSosReportInd(msgSosReportInd);
				return;
			}
		}
		AlertContext alertContext = getAlertContextOrNull(msgSosReportInd.sosCtxId());
		if (alertContext != null)
		{
			alertContext.onMsgSOSReportInd(msgSosReportInd);
		} 
		updateAlertEventReport(msgSosReportInd.sosCtxId(), msgSosReportInd.sosReport());
	}

	/**
	 * On a failed start the SOS is torn down completely: its context is closed and removed, the
	 * persisted in-progress JSON is cleared, mActiveSOSContext is reset and the app gets STOP. The
	 * return right after remove keeps the for-each from moving on over the modified list, which
	 * would throw ConcurrentModificationException.
	 */
	private void onMsgSosStartResp(MsgSOSStartResp msgSosStartResp)
	{
		for (SOSContext sosCtx : mSOSContextList)
		{
			if (msgSosStartResp.sosCtxId() == sosCtx.getAlertId())
			{
				if (msgSosStartResp.result() != MsgSOSStartResp.START_SOS_RESULT_SUCCESS)
				{
					VeldaLiaLog.i("Start SOS result form Server :  Not A Success") ;
					sosCtx.onMsgSosStartResp(msgSosStartResp);
					sosCtx.close();
					mSOSContextList.remove(sosCtx);
	
					VeldaLiaSettingsProxy.sosInProgress("");
					mActiveSOSContext = null ;
	
					// Notify the app
					notify(SOSHandler.AlertEvent.SOS, null, SOSHandler.SosEvent.STOP.ordinal(), 0);
				}
				else
				{
					sosCtx.onMsgSosStartResp(msgSosStartResp);
					// Notify the app
					notify(SOSHandler.AlertEvent.SOS, null, SOSHandler.SosEvent.START_RESP.ordinal(), 0);
				}
				return;				
			}
		}

		VeldaLiaLog.w("onMsgSosStartResp - Warning : No existing context for this message SOSStartReq. CtxId = " + msgSosStartResp.sosCtxId());
	}

	/**
	 * Builds and sends one crisis action update. itemCurrentStateInc is the number of stored
	 * action events already recorded for the same item in this alert: with two earlier events for
	 * item 12 it is 2. The request is remembered under its local id only when the send succeeds,
	 * so a failed send leaves nothing pending.
	 */
	private void sendAlertActionRequest(long sosCtxId, int actionLocalId, int itemId, ActionStatus actionStatus, String comment)
	{
		VeldaLiaLog.d("Send crisis action request - alert " + sosCtxId + " action " + actionLocalId + " item " + itemId + " comment \"" + comment + "\"");

		int previousUpdates = 0;
		for (Event evt : mLocalEventHandler.getAlertActionEvents(sosCtxId))
		{
			if (evt.getActionItemId() == itemId)
			{
				previousUpdates++;
			}
		}

		Date dateTime = new Date();
		AttrWString attrComment = new AttrWString(comment);

		MsgCrisisActionReq msgCrisisActionReq = new MsgCrisisActionReq();
		msgCrisisActionReq.actionLocalId(actionLocalId);
		msgCrisisActionReq.actionDateTime(dateTime.getTime());
		msgCrisisActionReq.sosCtxId(sosCtxId);
		msgCrisisActionReq.itemId(itemId);
		msgCrisisActionReq.itemCurrentStateInc(previousUpdates);
		msgCrisisActionReq.requestedState(actionStatus.getValue());
		msgCrisisActionReq.comment(attrComment);

		boolean success = mGwHandler.sendMessage(msgCrisisActionReq);
		if (success)
		{
			mPendingActionUpdateRequests.put(actionLocalId, new PendingActionRequest<MsgCrisisActionReq>(itemId, msgCrisisActionReq));
		}
		else
		{
			VeldaLiaLog.e("Error: failed to send the alert action update");
		}
	}

	/**
	 * Sends an end frame telling the backend that this side no longer holds the alert, with
	 * CONTEXT_LOST_ORIGIN_SIDE as the reason and global and type ids of 0. When the gateway is not
	 * connected the frame is neither sent nor kept for later.
	 */
	private void sendSOSEndFrameForLostContext(long sosCtxId) {
		Date currentDateTime = new Date();
		AttrSOSEnd sosEnd = new AttrSOSEnd();
		sosEnd.setEndReason(AlertEndReason.CONTEXT_LOST_ORIGIN_SIDE);

		AttrSOSFrame sosFrame = new AttrSOSFrame();
		sosFrame.setAlertId(sosCtxId);
		sosFrame.setSosFrameDateTime(currentDateTime.getTime());
		sosFrame.setSosFrameGlobalId(0) ;
		sosFrame.setSosFrameTypeId(0) ;
		sosFrame.setSosFrameType((byte) 30);
		sosFrame.setSosFrameData(sosEnd);

		if (gwHandler().isConnected()) {
			MsgSOSFrameReq msg = new MsgSOSFrameReq();
			msg.sosCtxId(sosCtxId);
			msg.sosFrame(sosFrame);

			gwHandler().sendMessage(msg);
		}
	}

	/**
	 * Stops the excluded alert's voice memo through its descriptor, then the stream of every other
	 * alert context, so each start call leaves only the chosen alert playing.
	 */
	private void stopPlayingAllAlertContextsAndPTTExcept(AlertContext alertContextExclude)
	{
		stopReadingVoiceMemo(alertContextExclude.getAlertId());

		synchronized (mAlertContextList)
        {
			for (AlertContext alertContext : mAlertContextList)
            {
				if (alertContext != alertContextExclude)
				{
					alertContext.stopPlaying();
				}
			}
		}
	}

	/**
	 * Closes and forgets the SOSContext with this id. Ambience transmission is switched off and
	 * the active pointer cleared only when it is the active SOS; onStopConfirmed runs before
	 * close, and returning right after remove avoids iterating the modified list.
	 */
	private void stopSOSCtx(long sosID)
	{
		for (SOSContext sosCtx : mSOSContextList)
		{
			if (sosID == sosCtx.getAlertId())
			{
				if (mActiveSOSContext != null && mActiveSOSContext.getAlertId() == sosID)
				{
					// Stop sending ambience
					mCallHandler.setAmbienceOff();
					mActiveSOSContext = null ;
				}
				// -------------------------------------------
				//  Inform the SOS context the request is received
				// -------------------------------------------
				sosCtx.onStopConfirmed();

				sosCtx.close();
				mSOSContextList.remove(sosCtx);

				VeldaLiaSettingsProxy.sosInProgress("");
				return;
			}
		}
		VeldaLiaLog.w("SOSManager.stopSOSCtx - Warning : No existing context for this CtxId = " + sosID); 
	}

	/**
	 * Creates or updates an alert context for every descriptor first, because attaching PLAN_BEGIN
	 * action lists afterwards needs those contexts to exist.
	 */
	private void synchronizeAlertContextsWithAlertDescriptorMap()
	{
		VeldaLiaLog.d("synchronize alert contexts");
		int count = mAlertList.size();
		for (int index = 0; index < count; index++) {
			AlertDescriptor alertDescriptor = mAlertList.valueAt(index);
			if (alertDescriptor != null) {
				addAlertContextFromAlertDescriptor(alertDescriptor);
			}
		}
		synchronizePlanBeginEventsWithAlertContexts();
	}

	/**
	 * Only PLAN_BEGIN events tied to an alert that has a context change anything; when one alert
	 * has several such events, the list from the last one returned stays.
	 */
	private void synchronizePlanBeginEventsWithAlertContexts()
	{
		for (Event planBeginEvent : mLocalEventHandler.getEvents(Event.EventType.PLAN_BEGIN))
		{
			// Check if the id of the event which triggered the plan matches an alert id
			if (planBeginEvent.getRelativeEventType() == Event.RelativeEventType.ALERT_RELATIVE_EVENT)
			{
				AlertContext alertContext = getAlertContextOrNull(planBeginEvent.getRelativeEventId());
				if (alertContext != null)
				{
					alertContext.setActionList(planBeginEvent.getActions());
				}
			}
		}
	}

	/**
	 * Synchronized so two rebuilds started from different callbacks do not interleave; the app
	 * gets LIST_UPDATED once both passes are done.
	 */
	private synchronized void updateAlertMap()
	{
		buildAlertDescriptorMap();
		synchronizeAlertContextsWithAlertDescriptorMap();
		notify(SOSHandler.AlertEvent.LIST_UPDATED, null, 0, 0);
	}

	//=============================
	//  PROTECTED METHODS
	//=============================

	/**
	 * Sends a broadcast email request
	 */
	protected boolean broadcastEmail(long alertId, int actionId, ActionBroadcastEmailParams actionParams) {
		// Builds a broadcast email request; sender and reply-to names and addresses are filled
		// only when those parameters exist, and tags are sent in their string form. The result is
		// the gateway send result, and nothing is kept pending for a response.
		MsgCrisisBroadcastEmailActionReq msg = new MsgCrisisBroadcastEmailActionReq();
		msg.sosCtxId(alertId);
		msg.dateTime(new Date().getTime());
		msg.itemId(actionId);
		msg.subject(new AttrWString(actionParams.getSubject()));
		msg.body(new AttrWString(actionParams.getContent()));
		if (actionParams.getFrom() != null) {
			msg.fromName(new AttrWString(actionParams.getFrom().getName()));
			msg.fromAddress(new AttrWString(actionParams.getFrom().getEmail()));
		}
		if (actionParams.getReplyTo() != null) {
			msg.replyToName(new AttrWString(actionParams.getReplyTo().getName()));
			msg.replyToAddress(new AttrWString(actionParams.getReplyTo().getEmail()));
		}
		Object tags = actionParams.getTags();
		if (tags != null) {
			msg.tags(new AttrWString(tags.toString()));
		}
		return mGwHandler.sendMessage(msg);
	}

	/**
	 * Same pattern as broadcastEmail for SMS, with plain strings instead of AttrWString values.
	 */
	protected boolean broadcastSms(long alertId, int actionId, ActionBroadcastSmsParams actionParams) {
		MsgCrisisBroadcastSmsActionReq msg = new MsgCrisisBroadcastSmsActionReq();
		msg.sosCtxId(alertId);
		msg.dateTime(new Date().getTime());
		msg.itemId(actionId);
		msg.sender(actionParams.getSender());
		msg.body(actionParams.getContent());
		Object tags = actionParams.getTags();
		if (tags != null) {
			msg.tags(tags.toString());
		}
		return mGwHandler.sendMessage(msg);
	}

	/**
	 * Asks the media handler for the alert's voice memo attachment; completion is reported through
	 * onLoadingMediaProgress. An unknown alert is ignored.
	 */
	protected void downloadVoiceMemo(long alertId)
	{
		AlertDescriptor alert = getAlertDescriptorFromId(alertId);
		if (alert != null)
        {
			mMediaHandler.getEventMedia(alert.getVoiceMemoEventId(), alert.getVoiceMemoMediaAttachmentId());
		}
	}

	/**
	 * Returns the existing context, or for a stopped alert without one creates a stopped FULL
	 * context and adds it to the list. For any other alert without a context it returns null, and
	 * interruptAlertFromId, stopAlertFromId, sendIsPresent and sendQualificationFromReceiver call
	 * the result directly, so their alert needs a context or a stopped descriptor.
	 */
	protected AlertContext getAlertContextFromId(long alertId)
	{
		AlertContext alertContext = getAlertContextOrNull(alertId);
		AlertDescriptor alertDescriptor = getAlertDescriptorFromId(alertId);

		if (alertContext == null && alertDescriptor != null && alertDescriptor.isStopped())
		{
			alertContext = new AlertContext(MsgSOSRegisterReq.RegisterType.FULL);
			alertContext.createStopped(alertId, alertDescriptor.stoppedAlertEvent());
			addAlertContextToList(alertContext);
		}
		return alertContext;
	}

    /**
     * Linear search under the list monitor; returns the first context with this id, or null.
     */
    protected AlertContext getAlertContextOrNull(long alertId) {
		synchronized (mAlertContextList) {
			for (AlertContext alert : mAlertContextList) {
				if (alert.getAlertId() == alertId) {
                    return alert;
				}
			}
		}
		return null;
    }

	/**
	 * Gets the alert descriptor of the specified alert
	 * @return the alert descriptor or null if none exists
	 */
	protected AlertDescriptor getAlertDescriptorFromId(long alertId) {
		return mAlertList.get(alertId);
	}

	/**
	 * Returns the map field itself rather than a copy, so callers see later changes and any change
	 * they make alters this manager's state.
	 */
	protected LongSparseArray<AlertDescriptor> getAlertList() {
		VeldaLiaLog.d("getAlertList");
		return mAlertList;
	}

	/**
	 * False both for an unknown alert and for a known one whose connection is off.
	 */
	protected boolean getConnectionState(long alertId) {
		synchronized (mAlertContextList) {
			for (AlertContext alert : mAlertContextList) {
				if (alert.getAlertId() == alertId) {
					return alert.isConnectionOn();
				}
			}
		}
		return false;
	}

    /**
     * Collects guests from every stored guests-invited event of the alert whose role equals
     * inviteType, using a newly created event handler rather than the registered one; a guest
     * listed in two events appears twice.
     */
    protected List<Guest> getGuestsAlreadyInvited(long alertId, int inviteType) {
        List<Guest> guests = new ArrayList<Guest>();

        List<Event> guestsInvitedEvents = new LocalEventHandler().getSosGuestsInvitedEvents(alertId);
        for (Event event : guestsInvitedEvents) {
            if (event.getActionGuestRole() == inviteType) {
                guests.addAll(event.getGuestList());
            }
        }

        return guests;
    }

	/**
	 * Counts descriptors that have a non-zero live event id and no stopped event; stopped alerts
	 * and alerts without a live event are left out.
	 */
	public int getNumberOfLiveAlerts() {
		int count = mAlertList.size();
		int numberOfLiveAlerts = 0;
		for (int index = 0; index < count; index++) {
			AlertDescriptor alertDescriptor = mAlertList.valueAt(index);
			if (alertDescriptor != null) {
				if (alertDescriptor.liveAlertEvtId() != 0L && alertDescriptor.stoppedAlertEvent() == null) {
					numberOfLiveAlerts++;
				}
			}
		}
		return numberOfLiveAlerts;
	}

	/**
	 * gets the active SOSContext
	 * @return the active SOSContext or null if no active SOS Context exists
	 */
	protected SOSContext getSOSContext()
	{
		return mActiveSOSContext ;
	}

	/**
	 * gets the active SOS Context
	 * @return the active SOS Context id, 0 if no SOS is active
	 */
	protected long getSOSContextId()
	{
		long sosId = 0;
		if (isSOSActive())
		{
			sosId = mActiveSOSContext.getAlertId();
		}
		return sosId;
	}

    /**
     * Returns the alert descriptors keyed by their event date time.
     *
     * @return the alert descriptors ordered by time
     */
    public LongSparseArray<AlertDescriptor> getTimeOrderedAlertDescriptorMap() {
        // LongSparseArray keeps its keys sorted, so keying by event time yields ascending time
        // order. Two descriptors with the same time share one key, and the one met later in
        // mAlertList replaces the earlier one.
        LongSparseArray<AlertDescriptor> localMap = new LongSparseArray<AlertDescriptor>();
        VeldaLiaLog.d("getTimeOrderedAlertDescriptorMap");

        int count = mAlertList.size();
        for (int index = 0; index < count; index++) {
            AlertDescriptor alertDescriptor = mAlertList.valueAt(index);
            if (alertDescriptor != null) {
                localMap.put(alertDescriptor.eventDateTime(), alertDescriptor);
            }
        }
        return localMap;
    }

	/**
	 * Get the gateway handler
	 * @return the gateway handler
	 */
	GatewayClientHandler gwHandler()
	{
		return mGwHandler ;
	}

	/**
	 * The alert needs a context or a stopped descriptor; see getAlertContextFromId.
	 */
	protected void interruptAlertFromId(long alertId, AlertEndReason alertEndReason)
	{
		getAlertContextFromId(alertId).interruptSOSAlert(alertEndReason);
	}

	/**
	 * Sends a group invite; the byte cast keeps only the low 8 bits of inviteType, and the message
	 * is added only when non-null. After a successful send the action id is kept under the
	 * request's exchange id for onMsgInviteGroupResp.
	 */
	protected boolean inviteGroup(long alertId, int actionId, int groupId, int inviteType, String message)
	{
		VeldaLiaLog.i("Invite group " + groupId + " to join this sos.");

		MsgInviteGroupReq msg = new MsgInviteGroupReq();
		msg.sosCtxId(alertId);
		msg.groupId(groupId);
		msg.inviteRole((byte)inviteType);
		if (message != null) {
			msg.inviteMessage(message);
		}

		boolean result = mGwHandler.sendMessage(msg);
        if (result) {
            mPendingInviteRequests.put(msg.getExchangeId(), new PendingActionRequest<MsgInviteGroupReq>(actionId, msg));
        } else {
            VeldaLiaLog.e("Error: failed to send the invite");
        }
        return result;
	}

	/**
	 * The role is unboxed and then narrowed to a byte. Only a successfully sent invite is tracked,
	 * so that onMsgInviteGuestsResp can report its action outcome.
	 */
	protected boolean inviteGuests(long alertId, int actionId, ActionInviteGuestsParams actionParams)
	{
		VeldaLiaLog.i("Invite guests to join this sos.");

		MsgInviteGuestsReq msg = new MsgInviteGuestsReq();
		msg.sosCtxId(alertId);
		msg.role((byte)(int)actionParams.getRole());
		msg.message(actionParams.getMessage());
		msg.guests(actionParams.attrGuests());

		boolean result = mGwHandler.sendMessage(msg);
		if (result) {
			mPendingInviteRequests.put(msg.getExchangeId(), new PendingActionRequest<MsgInviteGuestsReq>(actionId, msg));
		} else {
			VeldaLiaLog.e("Error: failed to send the invite");
		}
		return result;
	}

	protected boolean isExerciseMode()
	{
		return mIsExerciseModeActivated ;
	}

	/**
	 * Tell is a SOS is active
	 * @return true if a SOS is active else false
	 */
	protected boolean isSOSActive()
	{
		return (mActiveSOSContext!=null) ;
	}

	/**
	 * The send result is not checked; the answer arrives as MsgSOSJoinResp.
	 */
	protected void joinAlert(long alertId)
	{
		MsgSOSJoinReq msgSOSJoinReq = new MsgSOSJoinReq();
		msgSOSJoinReq.sosCtxId(alertId);
		gwHandler().sendMessage(msgSOSJoinReq);
	}

	/**
	 * Leave a SOS
	 */
	protected void leaveSOS()
	{
		// The app is told STOP before the active context is checked, so it gets STOP even when no
		// SOS is active. requestStop begins the stop, and only stopSOSCtx, run for an
		// ALERT_TRANSMITTER_LEFT event, removes the context from mSOSContextList.
		VeldaLiaLog.d("leaveSOS ...") ;
		
		// Remove the active SOS
		notify(SOSHandler.AlertEvent.SOS, null, SOSHandler.SosEvent.STOP.ordinal(), 0);
		
		if (mActiveSOSContext == null)
		{
			VeldaLiaLog.e("leaveSOS : No active SOS context. This departure is discarded") ;
			return ;
		}
		
		mActiveSOSContext.requestStop();
		
		mActiveSOSContext = null ;
		
		VeldaLiaLog.d("leaveSOS done") ;
	}

	/**
	 * Follow-up events need no work in this manager.
	 */
	@Override
	public void onEventFollowup(Event event)
	{
	}

	/**
	 * With no ids given, the whole descriptor map is rebuilt from the events that remain.
	 */
	@Override
	public void onEventListDeleted()
	{
		refreshAlertList();
	}

	/**
	 * Collects every descriptor that references a deleted event through its voice memo, live,
	 * stopped or terminated event. A descriptor hit by several deleted ids is collected several
	 * times, which is harmless because removal by key simply repeats.
	 */
	@Override
	public void onEventListDeleted(List<Long> eventIdList)
	{
		VeldaLiaLog.d("BEGIN - onEventListDeleted") ;
		ArrayList<AlertDescriptor> alertIdList =  new ArrayList<AlertDescriptor>();
		int count = 0 ;
		for (Long eventId : eventIdList)
		{
			VeldaLiaLog.d("onEventListDeleted eventId " + eventId);
			count = mAlertList.size();
			for (int index = 0; index < count; index++)
			{
				AlertDescriptor alertDescriptor = mAlertList.valueAt(index);
				//Check if criteria are meet before delete Event
				if (      (eventId == alertDescriptor.getVoiceMemoEventId())
					|| (eventId == alertDescriptor.liveAlertEvtId())
					|| (alertDescriptor.stoppedAlertEvent() != null &&        eventId == alertDescriptor.stoppedAlertEvent().getEventId())
					|| (alertDescriptor.terminatedAlertEvent() != null &&     eventId == alertDescriptor.terminatedAlertEvent().getEventId()) 
				   )
				{
					alertIdList.add(alertDescriptor);
				}
			}
		}
		
		// AlertDescriptor depending events have been removed, now remove the AlertDescriptor itself
		for (AlertDescriptor alertDescriptor : alertIdList)
		{
			List<Event> relativEventList = mLocalEventHandler.getEvents(null, Event.RelativeEventType.ALERT_RELATIVE_EVENT, alertDescriptor.sosCtxId());
			// A descriptor is removed only when no alert-relative event remains for its id, so
			// deleting just a voice memo keeps the alert.
			if (relativEventList.isEmpty())
			{
				mAlertList.remove(alertDescriptor.sosCtxId()) ;
			}
		}
		VeldaLiaLog.d("END - onEventListDeleted") ;
	}

	/**
	 * Handles alert-relative events only. Ongoing, transmitter-left and stopped events merge into
	 * the descriptor, create its context if needed, reapply stored invites and plan actions, and
	 * raise ALERT; invite, plan and action events are handled after that.
	 */
	@Override
	public void onEventNotification(Event event) {

		VeldaLiaLog.v("onEventNotification " + event.getType()) ;

		Event.RelativeEventType type = event.getRelativeEventType();
		if (type == Event.RelativeEventType.ALERT_RELATIVE_EVENT)
		{
			long sosID = event.getRelativeEventId();

			// On an ALERT_ONGOING --> notify the app
			if (event.getType() == Event.EventType.ALERT_ONGOING)
			{
				// Notify the app
				VeldaLiaLog.d("onEventNotification : Alert Ongoing") ;
				notify(SOSHandler.AlertEvent.SOS, null, SOSHandler.SosEvent.RECEIVED_START.ordinal(), 0);
			}
			else
				if (event.getType() == Event.EventType.ALERT_TRANSMITTER_LEFT)
			{
					VeldaLiaLog.d("onEventNotification : SOS Terminated") ;
				// Notify the app
				notify(SOSHandler.AlertEvent.SOS, null, SOSHandler.SosEvent.RECEIVED_STOP.ordinal(), 0);
				// A transmitter-left event for this device's own SOS closes its SOSContext; for
				// any other alert stopSOSCtx only logs a warning.
				stopSOSCtx(sosID);
			}

			// Updated AlertDescriptor
			if ((event.getType() == Event.EventType.ALERT_ONGOING)
				|| (event.getType() == Event.EventType.ALERT_TRANSMITTER_LEFT)
				|| (event.getType() == Event.EventType.ALERT_STOPPED)
				)
			{
				addAlertDescriptorToMapFromEvent(event);

				AlertDescriptor updatedAlert = mAlertList.get(sosID);
				if (updatedAlert != null)
				{
					// a new alert is there, try to create an alert context
					addAlertContextFromAlertDescriptor(updatedAlert);

					// Stored invites are reapplied so that a descriptor created just now also
					// carries them.
					List<Event> alertInviteEventList = mLocalEventHandler.getEvents(Event.EventType.ALERT_INVITE, Event.RelativeEventType.ALERT_RELATIVE_EVENT, sosID);
					for (Event alertInviteEvent : alertInviteEventList)
					{
						updatedAlert.Update(alertInviteEvent);
					}

					AlertContext alertContext = getAlertContextOrNull(sosID);
					if (alertContext != null)
					{
						List<Event> actionEventList = mLocalEventHandler.getEvents(Event.EventType.PLAN_BEGIN, Event.RelativeEventType.ALERT_RELATIVE_EVENT, sosID);
						for (Event planBeginEvent : actionEventList)
						{
							alertContext.setActionList(planBeginEvent.getActions());
						}
					}
				}
				// Notify the app
				notify(SOSHandler.AlertEvent.ALERT, event, (int) (sosID >> 32), (int) sosID);
			}

			// in any case we interpret the ALERT_INVITE
			if      (event.getType() == Event.EventType.ALERT_INVITE)
			{
				VeldaLiaLog.d("onEventNotification : SOS Invite -> joinSOS") ;

				// Only an invite whose role value is 1 makes this device join; other roles are
				// only logged.
				if (event.getAlertInviteRole() == 1)
				{
					joinAlert(sosID);
				}
				else
				{
					VeldaLiaLog.d("onEventNotification : SOS Invite -> unknown role") ;
				}
			}
			else
				if (event.getType() == Event.EventType.PLAN_BEGIN)
			{
				AlertContext alertContext = getAlertContextOrNull(sosID);
				if (alertContext != null)
				{
					alertContext.setActionList(event.getActions());
				}
			}
			else
				if (event.getType() == Event.EventType.ACTION)
			{
					// The app is notified of an ACTION event even when no descriptor exists for
					// its alert.
					AlertDescriptor updatedAlert = getAlertDescriptorFromId(sosID);
					if (updatedAlert != null) {
						updatedAlert.updateActions(event);
					}
					notify(SOSHandler.AlertEvent.ALERT_ACTION_EVENT, event, (int)(sosID >> 32), (int)sosID);
			}
		} 
	}

	/**
	 * Routes each gateway message by its runtime type; types outside this chain are ignored.
	 */
	@Override
	public void onGtwMessageReceived(GatewayClientMessage msg)
	{
		// SOS Management
		if (msg instanceof MsgSOSStartResp)
		{
			onMsgSosStartResp((MsgSOSStartResp)msg) ;
		}
		else
		if (msg instanceof MsgSOSFrameResp)
		{
			onMsgSosFrameResp((MsgSOSFrameResp)msg) ;
		}
		else
		if (msg instanceof MsgSOSRegisterResp)
		{
			onMsgSosRegisterResp((MsgSOSRegisterResp)msg) ;
		}
		else
		if (msg instanceof MsgSOSFrameInd)
		{
			onMsgSosFrameInd((MsgSOSFrameInd)msg) ;
		}
		else
		if (msg instanceof MsgSOSReportInd)
		{
			onMsgSosReportInd((MsgSOSReportInd)msg) ;
		}
		else
		if (msg instanceof MsgSOSJoinResp)
		{
			onMsgSOSJoinResp((MsgSOSJoinResp)msg);
		}
		else
		if (msg instanceof MsgCrisisActionResp)
		{
			onMsgCrisisActionResp((MsgCrisisActionResp)msg);
		}
        else
        if (msg instanceof MsgInviteGroupResp)
        {
            onMsgInviteGroupResp((MsgInviteGroupResp)msg);
        }
		else
		if (msg instanceof MsgInviteGuestsResp)
		{
			onMsgInviteGuestsResp((MsgInviteGuestsResp)msg);
		}
	}

	/**
	 * Gateway status changes are ignored here.
	 */
	@Override
	public void onGtwStatusChanged(GatewayClientManager.GatewayClientStatus info)
	{
	}

	/**
	 * Only a finished download with AVAILABLE status counts; the first descriptor whose voice memo
	 * event and attachment ids both match raises VOICE_MEMO_DOWNLOADED.
	 */
	@Override
	public void onLoadingMediaProgress(MediaFileInfo info) {
        VeldaLiaLog.d("onLoadingMediaProgress - info" + info.toString());
		if (info.isTerminated() && info.getMediaStatus() == MediaStatus.AVAILABLE)
		{
			int count = mAlertList.size();
			for (int index = 0; index < count; index++)
			{
				AlertDescriptor alertDescriptor = mAlertList.valueAt(index);
				if (info.getEventId() == alertDescriptor.getVoiceMemoEventId()
					&& info.getAttachmentId() == alertDescriptor.getVoiceMemoMediaAttachmentId())
				{
					notify(SOSHandler.AlertEvent.VOICE_MEMO_DOWNLOADED, null, (int)(alertDescriptor.sosCtxId() >> 32), (int)alertDescriptor.sosCtxId());
					break;
				}
			}
		}
	}

	/**
	 * Media list updates, SDS responses, surveys, playback errors, recording errors and received
	 * frames need no work in this manager.
	 */
	@Override
	public void onMediaListUpdated() {
		// do nothing
	}

	@Override
	public void onMsgSDSResp(MsgSDSResp msg) {
		// do nothing
	}

	@Override
	public void onNewSurveyAnswersReceived(long surveyEventId) {
		// do nothing
	}

	@Override
	public void onPlayingError() {
		// do nothing
	}

	@Override
	public void onRecordingError(String error) {
		// do nothing
	}

	@Override
	public void onRxFrame(AttrAudioFrame audioFrame) {
		// do nothing
	}

	/**
	 * Event id 0 carries no alert and is skipped; otherwise the first descriptor whose live or
	 * voice memo event matches raises BIN_FILE_START_READING.
	 */
	@Override
	public void onRxStartPlaying(long id, long eventId, long timestamp) {
		if (eventId != 0)
		{
			int count = mAlertList.size();
			for (int index = 0; index < count; index++)
			{
				AlertDescriptor alertDescriptor = mAlertList.valueAt(index);
				if (alertDescriptor != null) {
					if ((eventId == alertDescriptor.liveAlertEvtId()) || (eventId == alertDescriptor.getVoiceMemoEventId())) {
						// Notify the app
						notify(SOSHandler.AlertEvent.BIN_FILE_START_READING, null, (int) (alertDescriptor.sosCtxId() >> 32), (int) alertDescriptor.sosCtxId());
						break;
					}
				}
			}
		}
	}

	/**
	 * Mirror of onRxStartPlaying, raising BIN_FILE_STOP_READING instead.
	 */
	@Override
	public void onRxStopPlaying(long id, long eventId, long timestamp) {
		if (eventId != 0)
		{
			int count = mAlertList.size();
			for (int index = 0; index < count; index++)
			{
				AlertDescriptor alertDescriptor = mAlertList.valueAt(index);
				if (alertDescriptor != null) {
					if ((eventId == alertDescriptor.liveAlertEvtId()) || (eventId == alertDescriptor.getVoiceMemoEventId())) {
						// Notify the app
						notify(SOSHandler.AlertEvent.BIN_FILE_STOP_READING, null, (int) (alertDescriptor.sosCtxId() >> 32), (int) alertDescriptor.sosCtxId());
						break;
					}
				}
			}
		}
	}

	/**
	 * Routes an alert-related SDS. For the active SOS the app is notified and the device vibrates
	 * for the configured duration multiplied by 1000. For any other alert the message must match a
	 * known descriptor: messages from other users raise its unread count before the app is
	 * notified, and messages for unknown alerts are dropped.
	 */
	@Override
	public void onSDSNotification(SDS sds) {
		if (sds.getRelativeEventType() == Event.RelativeEventType.ALERT_RELATIVE_EVENT) {
			long alertId = sds.getRelativeEventId();
			if (mActiveSOSContext == null || alertId != mActiveSOSContext.getAlertId()) {
				// Ignore a SDS message related to an unknown alert (neither the active SOS nor a recorded alert)
				AlertDescriptor alertDescriptor = getAlertDescriptorFromId(alertId);
				if (alertDescriptor == null || alertDescriptor.sosCtxId() != alertId) {
					return;
				}

				if (sds.getOriginatorId() != VeldaLiaSettingsProxy.userId()) {
					getAlertDescriptorFromId(alertId).incrementNumberOfUnreadMessages();
				}
				notify(SOSHandler.AlertEvent.SOS_SDS_RECEIVED, sds, (int)(alertId >> 32), (int)alertId);
			} else {
				VeldaLiaLog.v("Received SDS related to active SOS: SDS event id " + sds.getEventId() + ", active SOS id " + alertId);
				notify(SOSHandler.AlertEvent.SOS_SDS_RECEIVED, sds, (int)(mActiveSOSContext.getAlertId() >> 32), (int)mActiveSOSContext.getAlertId());
				DeviceUtils.vibrate(VeldaLiaSettingsProxy.vibrationDuration()*1000);
			}
		}
	}

	@Override
	public void onSDSStatusChanged(SDS sds) {
		// do nothing
	}

	// IStatusListener.onStatusChanged
	/**
	 * Called when the system status changes
	 * @param newState: the new state
	 */
	@Override
	public void onSystemStatusChanged(final SystemState newState)
	{
		// Disconnected empties the descriptor map and Connecting rebuilds it from stored events
		// without clearing first; any other state leaves the map alone. Every SOS and alert
		// context then hears of the change, whatever the state.
		VeldaLiaLog.d("onSystemStatusChanged --> " + newState) ;
		if (newState == SystemState.Disconnected) {
			mAlertList.clear();
		} else if (newState == SystemState.Connecting) {
			updateAlertMap();
		}

		for (SOSContext sosCtx : mSOSContextList)
		{
			sosCtx.onSystemStatusChanged() ;
		}

		synchronized (mAlertContextList) {
			for (AlertContext alertContext : mAlertContextList) {
				alertContext.onSystemStatusChanged(newState);
			}
		}
	}

	/**
	 * Transmit frames and transmit status are not used by this manager.
	 */
	@Override
	public void onTxFrame(int txId, AttrAudioFrame frame) {
		// Do nothing
	}

	@Override
	public void onTxStatus(TxStatus status) {
		// Do nothing
	}

	/**
	 * Returns DONT_READ for every incoming transmission.
	 */
	@Override
	public CallManager.ReadPTTResult playPTT(MsgTxOnInd2 msg) {
		return CallManager.ReadPTTResult.DONT_READ ;
	}

	/**
	 * Stops the alert's stream before reading its memo; the alert must have a descriptor.
	 */
	protected void readVoiceMemo(long alertId)	{
		stopPlaying(alertId);
		getAlertDescriptorFromId(alertId).readVoiceMemo();
	}

	/**
	 * Clearing first drops descriptors whose events are gone; updateAlertMap then rebuilds from
	 * what is stored.
	 */
	public void refreshAlertList()
	{
        VeldaLiaLog.d("refreshAlertList");
		mAlertList.clear();
		updateAlertMap();
	}

    /**
     * Sends an alert action (a selection from duplex or textinput)
     */
    protected int sendAlertAction(long sosCtxId, int itemId, ActionStatus status, String reason)
    {
        // Pre-increments the shared counter, so ids start at 1 and each call gets a new one; the
        // id is returned even when the send fails, in which case no pending entry exists for it.
        VeldaLiaLog.i("Send alert action - alert " + sosCtxId + " item " + itemId + " comment \"" + reason + "\"");
		int actionLocalId = ++mActionLocalId;

		sendAlertActionRequest(sosCtxId, actionLocalId, itemId, status, reason);
		return actionLocalId;
    }

	  /**
	   * A send failure is only logged; nothing is tracked for a response.
	   */
	  protected void sendCallContactReq(long sosCtxId, int itemId, String guestName, String phoneNumber) {
	     VeldaLiaLog.d("sendCallContactReq alertId: " + sosCtxId + ", itemId: " + itemId +
	        ", name: " + guestName + ", phoneNumber: " + phoneNumber);

	     MsgCrisisCallContactReq msg = new MsgCrisisCallContactReq();
	     msg.setAlertId(sosCtxId);
	     msg.setItemId(itemId);
	     msg.setName(guestName);
	     msg.setPhoneNumber(phoneNumber);

	     if (!mGwHandler.sendMessage(msg)) {
	        VeldaLiaLog.e("Send MsgCrisisCallContactReq failed");
	     }
	  }

	/**
	 * Takes a fresh local id from the counter shared with sendAlertAction, but the request is not
	 * stored as pending.
	 */
	protected boolean sendEmail(long alertId, int actionId, ActionSendEmailParams actionParams) {
		MsgCrisisSendEmailActionReq msg = new MsgCrisisSendEmailActionReq();
		msg.sosCtxId(alertId);
		msg.localId(++mActionLocalId);
		msg.dateTime(new Date().getTime());
		msg.itemId(actionId);
		msg.recipients(actionParams.attrContacts());
		msg.subject(new AttrWString(actionParams.getSubject()));
		msg.body(new AttrWString(actionParams.getContent()));

		msg.guests(actionParams.attrGuests());
		return mGwHandler.sendMessage(msg);
	}

	/**
	 * Sends presence for the alert and, if it is not registered FULL, moves FULL registration to
	 * it: among non-over FULL contexts, the one with the smallest last full-register time drops to
	 * WITHOUT_FRAMES. With A at 100 and B at 50 both FULL, calling this for C demotes B and
	 * promotes C, keeping two FULL; with no FULL context, C is promoted and the count grows by
	 * one.
	 */
	protected void sendIsPresent(long alertId) {
		AlertContext alertCtx = getAlertContextFromId(alertId);
		alertCtx.sendIsPresent();

		if (alertCtx.getRegisterType() != MsgSOSRegisterReq.RegisterType.FULL) {
			AlertContext oldestFull = null;
			synchronized (mAlertContextList) {
				for (AlertContext ctx : mAlertContextList) {
					if (!ctx.getAlertContextStatus().isOver() && ctx.getRegisterType() == MsgSOSRegisterReq.RegisterType.FULL) {
                        if (oldestFull == null) {
                            oldestFull = ctx;
                        } else if (ctx.getLastFullRegisterDateTime() < oldestFull.getLastFullRegisterDateTime()) {
                            oldestFull = ctx;
                        }
					}
				}
			}
			if (oldestFull != null) {
				oldestFull.setRegisterType(MsgSOSRegisterReq.RegisterType.WITHOUT_FRAMES);
			}
			alertCtx.setRegisterType(MsgSOSRegisterReq.RegisterType.FULL);
		}
    }

	/**
	 * Ignored while no SOS is active.
	 */
	protected void sendQualification(byte qualification) {
		if (mActiveSOSContext != null) {
			mActiveSOSContext.sendQualification(qualification);
		}
	}

    /**
     * The alert needs a context or a stopped descriptor; see getAlertContextFromId.
     */
    protected void sendQualificationFromReceiver(long alertId, byte qualification) {
        AlertContext alertCtx = getAlertContextFromId(alertId);
        alertCtx.sendQualificationFromReceiver(qualification);
    }

    /**
     * Builds a report request with the given body as its comment; recipients and guests come from
     * the action parameters, and the gateway send result is returned.
     */
    protected boolean sendReport(long alertId, int actionId, ActionReportAlertParams actionParams, String body) {
        MsgSOSSendReportActionReq msg = new MsgSOSSendReportActionReq();
        msg.sosCtxId(alertId);
        msg.dateTime(new Date().getTime());
        msg.itemId(actionId);
        msg.recipients(actionParams.attrContacts());
        msg.guests(actionParams.attrGuests());
        msg.comment(new AttrWString(body));
        return mGwHandler.sendMessage(msg);
    }

	/**
	 * Returns the gateway send result; no pending entry is kept for the selection.
	 */
	protected boolean sendSelectionFromAction(long sosCtxId, int itemId, ArrayList<Byte> selections) {
     MsgCrisisSelectActionReq msg = new MsgCrisisSelectActionReq();
     msg.setAlertId(sosCtxId);
     msg.setDateTime(new Date().getTime());
     msg.setItemId(itemId);
     msg.setSelectedAnswers(selections);
     return mGwHandler.sendMessage(msg);
  }

	/**
	 * The sender is added only when non-empty, which means getSender must not return null here.
	 */
	protected boolean sendSms(long alertId, int actionId, ActionSendSmsParams actionParams) {
		MsgCrisisSendSmsActionReq msg = new MsgCrisisSendSmsActionReq();
		msg.sosCtxId(alertId);
		msg.dateTime(new Date().getTime());
		msg.actionId(actionId);
		msg.recipients(actionParams.attrContacts());
		if(!actionParams.getSender().isEmpty())
		msg.sender(new AttrWString(actionParams.getSender()));
		msg.content(new AttrWString(actionParams.getContent()));
		msg.guests(actionParams.attrGuests());
		return mGwHandler.sendMessage(msg);
	}

  /**
   * Returns the gateway send result; no pending entry is kept for the text input.
   */
  protected boolean sendTextInputAction(long sosCtxId, int itemId, String value) {
    MsgCrisisTextInputActionReq msg = new MsgCrisisTextInputActionReq();
    msg.setAlertId(sosCtxId);
    msg.setDateTime(new Date().getTime());
    msg.setItemId(itemId);
    msg.setValue(value);

    return mGwHandler.sendMessage(msg);
  }

    /**
     * This setter and the getter below share the same lookup; an unknown alert logs an error and,
     * for the getter, yields false.
     */
    protected void showPTTButton(long alertId, boolean activate) {
        AlertContext alertCtx = getAlertContextOrNull(alertId);
        if (alertCtx == null) {
            VeldaLiaLog.e("SOSManager.stopPlaying - Error : Trying to stop playing unknown alert context. CtxId = " + alertId);
            return;
        }

        alertCtx.canShowPTTButton(activate);
    }

    protected boolean showPTTButton(long alertId) {
        AlertContext alertCtx = getAlertContextOrNull(alertId);
        if (alertCtx == null) {
            VeldaLiaLog.e("SOSManager.stopPlaying - Error : Trying to stop playing unknown alert context. CtxId = " + alertId);
            return false;
        }

        return alertCtx.canShowPTTButton();
    }

	/**
	 * Start playing the stream
	 */
	protected boolean startPlaying(long alertId) {
		// Stops every other alert and this alert's voice memo first, so only this alert plays;
		// returns false for an unknown alert, otherwise the context's own result.
		AlertContext alertCtx = getAlertContextOrNull(alertId);
		if (alertCtx == null)
		{
			VeldaLiaLog.e("SOSManager.startPlaying - Error : Trying to start playing unknown alert context. CtxId = " + alertId);
			return false;
		}

		stopPlayingAllAlertContextsAndPTTExcept(alertCtx);
		return alertCtx.startPlaying();
	}

	/**
	 * Same as startPlaying, but starts positionMs into the stream.
	 */
	protected boolean startPlaying(long alertId, int positionMs) {
		AlertContext alertCtx = getAlertContextOrNull(alertId);
		if (alertCtx == null)
		{
			VeldaLiaLog.e("SOSManager.startPlaying - Error : Trying to start playing unknown alert context. CtxId = " + alertId);
			return false;
		}

		stopPlayingAllAlertContextsAndPTTExcept(alertCtx);
		return alertCtx.startPlaying(positionMs);
	}

	/**
	 * Start playing the stream from a listener point of view
	 */
	protected boolean startPlayingLive(long alertId)
	{
		// Same stop-others step, then plays the live stream.
		AlertContext alertCtx = getAlertContextOrNull(alertId);
		if (alertCtx == null)
		{
			VeldaLiaLog.e("SOSManager.startPlayingLive - Error : Trying to start playing unknown alert context. CtxId = " + alertId);
			return false;
		}

		stopPlayingAllAlertContextsAndPTTExcept(alertCtx);
		return alertCtx.startPlayingLive();
	}

    /**
     * Initiates the SOS unless one is already active, then, when configuration allows, opens the
     * transmitter screen loaded by class name through reflection, so no import of it is needed.
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
     * context rather than from an activity.
     */
    protected void startSOS(byte triggerMode, long sosContextId, int geographicAreaId, AttrObjectId alertRuleId, AlertInteractionMode alertInteractionMode) {
		VeldaLiaLog.i("startSOS with triggermode: " + triggerMode + " and sosContextId: " + sosContextId);

		// If SOS is NOT active : Initiate SOS
        if (isSOSActive()) {
            VeldaLiaLog.i("cancel - SOS already active");
            return;
        }

        // Initiate SOS
        initiateSOS(triggerMode, sosContextId, geographicAreaId, alertRuleId,
				mIsExerciseModeActivated, alertInteractionMode);

        if (AppConfiguration.canShowAlertTransmitterScreenAutomatically()) {
            // Start the SOS Activity
            VeldaLiaLog.d("Start SOS : show the transmitting view");
            String activityName = "com.veldalia.appactivities.alert.transmitter.AlertTransmitterActivity";
            Class<?> clazz = null;
            try {
                clazz = Class.forName(activityName);
            } catch (Exception e) {
            }

            Intent i = new Intent(VeldaLiaAppContext.getContext(), clazz);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            VeldaLiaAppContext.getContext().startActivity(i);
        }
    }

	/**
	 * Start the SOS according to a trigger mode
	 * @param triggerMode: SOS trigger mode
	 */
	protected void startSOS(byte triggerMode, AlertInteractionMode alertInteractionMode) {
		// Convenience form that supplies a freshly generated context id.
		long sosContextId = generateSosContextId();
		startSOS(sosContextId, triggerMode, alertInteractionMode);
	}

	/**
	 * Starts only when the security rules handler has a current alert rule, whose geographic area
	 * and rule id go into the new context; otherwise a client log state is sent and no SOS starts.
	 */
	protected void startSOS(long sosContextId, byte triggerMode, AlertInteractionMode alertInteractionMode) {
		if (mSecurityRulesHandler.hasCurrentAlertRule()) {
			startSOS(triggerMode, sosContextId, mSecurityRulesHandler.getCurrentAlertGeographicAreaId(), mSecurityRulesHandler.getCurrentAlertRuleId(), alertInteractionMode);
		} else {
			mSecurityRulesHandler.sendClientLogState("SOSManager", "User is Not protected",
					"Start with triggerMode " + triggerMode + " SOS Canceled");
			VeldaLiaLog.i("startSOS - User is Not protected - Start SOS Canceled");
		}
	}

	/**
	 * The alert needs a context or a stopped descriptor, as for interruptAlertFromId.
	 */
	protected void stopAlertFromId(long alertId)
	{
		getAlertContextFromId(alertId).stopSOSAlert();
	}

	/**
	 * Logs and returns for an unknown alert.
	 */
	protected void stopPlaying(long alertId)
	{
		AlertContext alertCtx = getAlertContextOrNull(alertId);
		if (alertCtx == null)
		{
			VeldaLiaLog.e("SOSManager.stopPlaying - Error : Trying to stop playing unknown alert context. CtxId = " + alertId);
			return;
		}
		alertCtx.stopPlaying();
	}

	/**
	 * An unknown alert is ignored.
	 */
	protected void stopReadingVoiceMemo(long alertId) {
		AlertDescriptor alert = getAlertDescriptorFromId(alertId);
		if (alert != null) {
			alert.stopReadingVoiceMemo();
		}
	}

	/**
	 * Stores the report on the descriptor; without a descriptor the report is dropped here, though
	 * buildAlertDescriptorMap reapplies a report that the alert context holds.
	 */
	public void updateAlertEventReport(long alertId, AttrSOSReport sosReport) {

		AlertDescriptor alert = mAlertList.get(alertId);
		if (alert != null) {
			alert.updateReport(sosReport);
		}
	}

	/**
	 * Update the exercise mode
	 * @param state: the new exercise mode state
	 */
	protected void updateExerciseMode(boolean state)
	{
		// This manager passes the flag to a context only when initiating it, so the change applies
		// to SOS started afterwards.
		mIsExerciseModeActivated = state ;
		VeldaLiaLog.d("Exercise mode is now : " +  (mIsExerciseModeActivated?"activated":"disabled"));
	}
}
