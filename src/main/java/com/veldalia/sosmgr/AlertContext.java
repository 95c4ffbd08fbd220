/*
 * Tracks one SOS alert on the receiving side: it registers with the gateway, stores incoming
 * frames in a local bin file, mirrors progress in an AlertStatus and plays frames back through an
 * ambience player. Gateway messages arrive through the onMsg methods, which insert frames, send
 * confirmations and push status changes as SOSManager notifications. The player pulls each frame
 * it needs by calling onSOSAudioFrameRequested. create must run before frames or register
 * responses arrive, since those handlers use the bin file and the watchdog timer it sets up;
 * createStopped instead builds a context that only fetches a finished alert's bin file as event
 * media. Once the status reports stopped, notifyStatusChanged starts that download, and close
 * releases the timers, the file and the player.
 */
package com.veldalia.sosmgr;

import android.content.Context;
import android.os.AsyncTask;

import com.veldalia.callmgr.CallHandler;
import com.veldalia.callmgr.IRxContextAmbienceListener;
import com.veldalia.callmgr.RxContextAmbience;
import com.veldalia.callmgr.TxStatus;
import com.veldalia.gtwinterface.GatewayClientHandler;
import com.veldalia.gtwinterface.attrs.Attr;
import com.veldalia.gtwinterface.attrs.AttrReceiverPlayerEvent;
import com.veldalia.gtwinterface.attrs.AttrSOSError;
import com.veldalia.gtwinterface.attrs.AttrSOSFrame;
import com.veldalia.gtwinterface.attrs.AttrSOSInterrupt;
import com.veldalia.gtwinterface.attrs.AttrSOSPresence;
import com.veldalia.gtwinterface.attrs.AttrSOSQualify;
import com.veldalia.gtwinterface.attrs.AttrSOSReport;
import com.veldalia.gtwinterface.attrs.AttrSOSStop;
import com.veldalia.gtwinterface.enums.AlertEndReason;
import com.veldalia.gtwinterface.enums.PlayerEventType;
import com.veldalia.gtwinterface.messages.sos.MsgSOSFrameConf;
import com.veldalia.gtwinterface.messages.sos.MsgSOSFrameInd;
import com.veldalia.gtwinterface.messages.sos.MsgSOSFrameReq;
import com.veldalia.gtwinterface.messages.sos.MsgSOSFrameResp;
import com.veldalia.gtwinterface.messages.sos.MsgSOSRegisterReq;
import com.veldalia.gtwinterface.messages.sos.MsgSOSRegisterReq.RegisterType;
import com.veldalia.gtwinterface.messages.sos.MsgSOSRegisterResp;
import com.veldalia.gtwinterface.messages.sos.MsgSOSReportInd;
import com.veldalia.localdbmgr.LocalDBHandler;
import com.veldalia.localdbmgr.dbObjects.AlertRule;
import com.veldalia.localeventmgr.events.Event;
import com.veldalia.mediamgr.IMediaListener;
import com.veldalia.mediamgr.MediaFileInfo;
import com.veldalia.mediamgr.MediaHandler;
import com.veldalia.mediamgr.MediaStatus;
import com.veldalia.mediamgr.media.MediaType;
import com.veldalia.security_plan.Action;
import com.veldalia.securityrulemgr.PredefinedMessage;
import com.veldalia.settings.VeldaLiaSettingsProxy;
import com.veldalia.sosmgr.SOSHandler.AlertEvent;
import com.veldalia.state.state.SystemState;
import com.veldalia.state.statemgr.SystemStateHandler;
import com.veldalia.utils.LightweightTimer;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.Observable;

import kotlin.Pair;

/**
 * Acts as the listener of both the media handler (mapped in the constructor) and the ambience
 * player (mapped in startPlaying), so media loading progress and frame requests both come back
 * into this instance.
 */
public class AlertContext
    implements
        IRxContextAmbienceListener,
        IMediaListener
{
    /**
     * Name of the private app directory in which getAlertFile places each alert's bin file.
     */
    public static final String  ALERT_DIR                           = "LiveAlertFiles";
    /**
     * Number of frames playback stays behind the newest frame when jumping to live, both in
     * startPlayingLive and in the catch-up inside onSOSAudioFrameRequested.
     */
    private static final int    SAFETY_FRAME_DELAY                  = 5;

    private long                       alertId;
    /**
     * Together with alertBinFileMediaAttachmentId, identifies the stop event's bin file
     * attachment; both key the media lookup in downloadSOSAlertDBFile and filter callbacks in
     * onLoadingMediaProgress. Both stay 0 until createStopped or setAlertStoppedEvent sets them.
     */
    private long                       stopAlertEventId;
    private long                       alertBinFileMediaAttachmentId;
    /**
     * Time of the last FULL register request in epoch millis, or Long.MAX_VALUE when the last
     * request was of another type or none has been sent.
     */
    private long                       lastFullRegisterDateTime;
    /**
     * Incremented on every register request and echoed in each frame confirmation.
     */
    private int                        registerContextId            = 0;
    /**
     * Counter for frames this receiver sends; the first sent frame gets id 1.
     */
    private int                        localFrameId                 = 0;
    private int                        alertRuleId                  = 0;
    /**
     * Latest bin file frame id seen at the previous connection check.
     */
    private int                        lastCheckedFrameId           = 0;
    
    private boolean                    canShowPTTButton             = false;
    private boolean                    isBinFileLoaded              = false;
    /**
     * Starts true, so the first check that finds no new frames flips it and notifies.
     */
    private boolean                    isConnectionOn               = true;
    /**
     * Requests maximum volume until the first successful playback start, after which startPlaying
     * clears it.
     */
    private boolean                    useMaxVolume                 = true;


    private MediaHandler               mediaHandler                 = new MediaHandler();
    private CallHandler                callHandler                  = new CallHandler();
    private GatewayClientHandler       gatewayClientHandler         = new GatewayClientHandler();
    private SystemStateHandler         systemStateHandler           = new SystemStateHandler();
    private LocalDBHandler             localDBHandler               = new LocalDBHandler();
    /**
     * Shared status object pushed in ALERT_STATUS_CHANGED and ALERT_PROGRESS notifications; its
     * change flags decide whether notifyStatusChanged sends anything.
     */
    private AlertStatus                alertContextStatus           = new AlertStatus();

    /**
     * Write-mode file for a live alert (create) or read-mode file for a downloaded one
     * (downloadAlertBinFile); null after close, and in a context built by createStopped until a
     * download finishes.
     */
    private SOSAlertBinFile            alertBinFile                 = null;
    /**
     * Created lazily by startPlaying(int) and kept across stopPlaying, so a later startPlaying()
     * can resume.
     */
    private RxContextAmbience          ambiencePlayer               = null;
    /**
     * Register watchdog: its callback re-sends the register request while a response is still
     * awaited.
     */
    private LightweightTimer           registerRequestTimer         = null;
    private AttrSOSReport              attrSOSReport                = null;
    private List<Action>      actionList                   = new ArrayList<>();

    /**
     * Holds the latest call state taken from gateway reports; as a BehaviorSubject it replays that
     * value to each new subscriber.
     */
    private BehaviorSubject<Integer>  callStateSubject             = BehaviorSubject.create();

    private LightweightTimer           connectionTimer              = null;
    private PredefinedMessage          currentPredefinedMessage     = null;
    private ArrayList<Integer>         openPredefinedMessageSection = new ArrayList<Integer>();

    private RegisterType               registerType                 = RegisterType.UNDEFINED;

    /**
     * lastFullRegisterDateTime starts at Long.MAX_VALUE, meaning no FULL register yet; mapping the
     * media callback here lets onLoadingMediaProgress receive loading progress for this context.
     */
    public AlertContext(
            final RegisterType type)
    {
        this.alertId = 0;
        this.stopAlertEventId = 0;
        this.alertBinFileMediaAttachmentId = 0;
        this.lastFullRegisterDateTime = Long.MAX_VALUE;
        this.mediaHandler.mapCallbackInterface(this);
        this.registerType = type;
    }

    /**
     * Infers link health from frame arrival: the connection counts as on only when the bin file's
     * latest frame id grew since the previous check. Example: lastCheckedFrameId 10 and latest 12
     * gives on; if the next check still sees 12 it turns off, and only that flip notifies
     * listeners.
     */
    private void checkConnectionState()
    {
        // Once the alert is over, the check stops its own timer and resets the flag to on, so an
        // ended alert reports as connected.
        if(alertContextStatus.isOver())
        {
            connectionTimer.stop();
            connectionTimer = null;
            isConnectionOn = true;
            return;
        }

        boolean lo_ConnectionState = alertBinFile.getLatestSOSFrameId() > lastCheckedFrameId;
        if(lo_ConnectionState != isConnectionOn)
        {
            isConnectionOn = lo_ConnectionState;
            notifyConnectionStateChanged();
        }
        // Recorded after the comparison so the next check measures growth from this point.
        lastCheckedFrameId = alertBinFile.getLatestSOSFrameId();
    }

    /**
     * Replaces the current bin file with the downloaded one at mediaFilePath and rebuilds the
     * status from it. Returns false, logging the reason, when the path is null or the file cannot
     * be opened in read mode.
     */
    private boolean downloadAlertBinFile(
            final String mediaFilePath)
    {
        VeldaLiaLog.d("AlertContext.activateMediaFile ...");

        String lo_Error = "AlertContext.activateMediaFile ";
        if(mediaFilePath == null)
        {
            lo_Error += " - Error : mediaFilePath is null";
        }
        else
        {
            // The previous file, such as the live write-mode one, is closed before it is dropped.
            if(this.alertBinFile != null)
            {
                this.alertBinFile.close();
            }
            this.alertBinFile = new SOSAlertBinFile();
            if(this.alertBinFile.openFileReadMode(mediaFilePath))
            {
                // Playback is stopped before the status is swapped, because the player reads its
                // frames from the bin file being replaced.
                this.stopPlaying();
                this.alertContextStatus.latestSOSFrame(this.alertBinFile.getLatestSOSFrame());
                this.alertContextStatus.firstSOSFrame(this.alertBinFile.getFirstSOSFrame());
                // Unlike create, the playing location and beacon frames start at the last ones in
                // the file, not the first.
                this.alertContextStatus.playingSOSLocationFrame(this.alertBinFile.getLastSOSLocationFrame());
                this.alertContextStatus.playingSOSBeaconFrame(this.alertBinFile.getLastSOSBeaconFrame());
                this.alertContextStatus.lastSOSLocationFrame(this.alertBinFile.getLastSOSLocationFrame());
                this.alertContextStatus.lastSOSBeaconFrame(this.alertBinFile.getLastSOSBeaconFrame());
                // Clearing the playing frame makes startPlaying() restart from frame 1 of the
                // loaded file.
                this.alertContextStatus.playingSOSFrame(null);
                this.alertContextStatus.status(AlertStatus.ALERT_CTX_ST_MEDIAFILE);
                this.alertContextStatus.markerFrameList(this.alertBinFile.getMarkerList());
                this.alertContextStatus.hasAudioFrame(this.alertBinFile.hasAudioFrame());
                // The action list is parsed from the JSON action plan stored at the plan begin of
                // the file.
                this.actionList = Action.getActionsFromJson(this.alertBinFile.getPlanBegin().getActionPlan().string());
                this.isBinFileLoaded = true;

                VeldaLiaLog.d("AlertContext.activateMediaFile done ok");
                return true;
            }
            else
            {
                lo_Error += "- Error : Unable to open the SOS Media File";
            }
        }

        VeldaLiaLog.e(lo_Error);

        return false;
    }

    /**
     * Builds the path of an alert's bin file inside the app's private ALERT_DIR directory, which
     * Context.getDir creates if needed; id 42 maps to 42.bin. Returns null when no application
     * context is set.
     */
    public static File getAlertFile(
            final long sosCtxId)
    {
        Context lo_AppContext = VeldaLiaAppContext.getContext();
        if(lo_AppContext == null)
        {
            VeldaLiaLog.e("AlertContext.getAlertFile - Error : VeldaLia application context not defined");
            return null;
        }
        File lo_Path = lo_AppContext.getDir(AlertContext.ALERT_DIR, Context.MODE_PRIVATE);
        return new File(lo_Path, Long.toString(sosCtxId) + ".bin");
    }

    /**
     * Listeners get the 64-bit alert id split into two ints, the high 32 bits then the low 32
     * bits; for alertId 0x100000005 that is 1 and 5.
     */
    private void notifyConnectionStateChanged()
    {
        SOSManager.get().notify(AlertEvent.CONNECTION_STATE_CHANGED, null, (int)(this.alertId >> 32), (int)this.alertId);
    }

    /**
     * Sends at most two events, each only when its change flag is set, then clears that flag so
     * repeated calls without new changes send nothing.
     */
    private void notifyStatusChanged()
    {
        {
            if(this.alertContextStatus.hasStatusChanged())
            {
                SOSManager.get().notify(AlertEvent.ALERT_STATUS_CHANGED, this.alertContextStatus, (int)(this.alertId >> 32), (int)this.alertId);

                // Entering the stopped state is what starts fetching the alert's bin file; the
                // change flag is reset only after that call.
                if(this.alertContextStatus.isStopped())
                {
                    downloadSOSAlertDBFile();
                }
                
                this.alertContextStatus.resetStatusChangeFlag();
            }

            if(this.alertContextStatus.hasProgressChanged())
            {
                SOSManager.get().notify(AlertEvent.ALERT_PROGRESS, this.alertContextStatus, (int)(this.alertId >> 32), (int)this.alertId);
                this.alertContextStatus.resetProgressChangeFlag();
            }
        }
    }

    /**
     * Wraps a payload into a frame stamped with this context's alert id, the current time and the
     * next local frame id, then sends it to the gateway. Once the alert is over it does nothing
     * and localFrameId is not incremented.
     */
    private void sendFrame(
            final Attr     frame,
            final byte               frameType)
    {
        if(!this.alertContextStatus.isOver())
        {
            this.localFrameId++;

            AttrSOSFrame lo_Frame = new AttrSOSFrame();
            lo_Frame.setAlertId(this.alertId);
            lo_Frame.setSosFrameDateTime(new Date().getTime());
            lo_Frame.setSosFrameGlobalId(this.localFrameId);
            lo_Frame.setSosFrameType(frameType);
            lo_Frame.setSosFrameData(frame);

            MsgSOSFrameReq lo_Req = new MsgSOSFrameReq();
            lo_Req.sosFrame(lo_Frame);
            lo_Req.sosCtxId(this.alertId);
            this.gatewayClientHandler.sendMessage(lo_Req);
        }
    }

    /**
     * Reports playback start or stop, with the frame id involved, to the gateway as a frame of
     * type 72 under the current user id.
     */
    private void sendPlayerEvent(
            final PlayerEventType   playerEventType,
            final int                          frameId)
    {
        AttrReceiverPlayerEvent  lo_ReceiverPlayerEvent = new AttrReceiverPlayerEvent();
        lo_ReceiverPlayerEvent.setUserId(VeldaLiaSettingsProxy.userId());
        lo_ReceiverPlayerEvent.setPlayerEventType(playerEventType);
        lo_ReceiverPlayerEvent.setFrameId(frameId);
        sendFrame(lo_ReceiverPlayerEvent, (byte) 72);
    }

    /***
     * Send a MsgSOSRegisterReq to register the Client into the Gateway
     */
    private void sendSOSRegisterReq(
            final boolean setStatusToRegistering)
    {
        // A fresh register context id per request; onMsgSOSFrameInd puts the current value into
        // each confirmation.
        this.registerContextId++;

        MsgSOSRegisterReq lo_SOSRegisterReq = new MsgSOSRegisterReq();
        lo_SOSRegisterReq.setSosContextId(this.alertId);
        // Carries the latest frame global id held in the status.
        lo_SOSRegisterReq.setLastSOSFrameGlobalId(this.alertContextStatus.latestSOSFrameGlobalId());
        lo_SOSRegisterReq.setRegisterContextId(this.registerContextId);
        lo_SOSRegisterReq.setRegisterType(this.registerType);
        this.gatewayClientHandler.sendMessage(lo_SOSRegisterReq);

        //--- Update status
        if(setStatusToRegistering)
        {
            // Only the first request from create passes true; watchdog retries and other re-sends
            // keep the current status.
            this.alertContextStatus.status(AlertStatus.ALERT_CTX_ST_WAITFOR_SOSREGRESP);
        }
        
        // Stores the send time only for FULL registers; any other type resets it to
        // Long.MAX_VALUE.
        this.lastFullRegisterDateTime = this.registerType == RegisterType.FULL ?
           new Date().getTime() :
           Long.MAX_VALUE;
        this.notifyStatusChanged();
    }

    public void canShowPTTButton(
            final boolean canShow)
    {
        this.canShowPTTButton = canShow;
    }

    public boolean canShowPTTButton()
    {
        return this.canShowPTTButton;
    }

    /**
     * Stops both timers, closes the bin file and the player and drops the media callback. The
     * status object is kept, while alertId goes back to 0.
     */
    public void close()
    {
        if(this.registerRequestTimer != null)
        {
            this.registerRequestTimer.stop();
            this.registerRequestTimer = null;
        }

        if(this.connectionTimer != null)
        {
            this.connectionTimer.stop();
            this.connectionTimer = null;
        }

        if(this.alertBinFile != null)
        {
            this.alertBinFile.close();
        }

        if(this.ambiencePlayer != null)
        {
            this.ambiencePlayer.close();
        }

        this.mediaHandler.deregisterHandler();

        this.alertBinFile = null;
        this.ambiencePlayer = null;
        this.alertId = 0;
    }

    /**
     * Starts tracking a live alert: opens a new write-mode bin file at getAlertFile for the
     * descriptor's id, seeds the status from it, sends the first register request and starts the
     * watchdog and connection timers. Returns false without registering if the file cannot be
     * created.
     */
    public boolean create(
            final AlertDescriptor alertDescriptor)
    {
        VeldaLiaLog.d("AlertContext.create ...");

        this.alertId = alertDescriptor.sosCtxId();
        this.alertRuleId = alertDescriptor.alertRuleId();
        this.alertBinFile = new SOSAlertBinFile();
        this.alertContextStatus.user(alertDescriptor.user());

        if(!this.alertBinFile.openFileWriteMode(AlertContext.getAlertFile(this.alertId)))
        {
            VeldaLiaLog.e("AlertContext.create - Error : Unable to create a BIN file for incoming SOS frames");
            return false;
        }

        // Add the frame to the context manager status
        this.alertContextStatus.latestSOSFrame(this.alertBinFile.getLatestSOSFrame());
        this.alertContextStatus.firstSOSFrame(this.alertBinFile.getFirstSOSFrame());
        // Live contexts start the playing location and beacon frames at the first ones in the
        // file.
        this.alertContextStatus.playingSOSLocationFrame(this.alertBinFile.getFirstSOSLocationFrame());
        this.alertContextStatus.playingSOSBeaconFrame(this.alertBinFile.getFirstSOSBeaconFrame());
        this.alertContextStatus.lastSOSLocationFrame(this.alertBinFile.getLastSOSLocationFrame());
        this.alertContextStatus.lastSOSBeaconFrame(this.alertBinFile.getLastSOSBeaconFrame());
        this.alertContextStatus.markerFrameList(this.alertBinFile.getMarkerList());
        this.alertContextStatus.hasAudioFrame(this.alertBinFile.hasAudioFrame());
        this.actionList = Action.getActionsFromJson(this.alertBinFile.getPlanBegin().getActionPlan().string());

        //--- Send the register request
        if(this.registerRequestTimer == null)
        {
            // Watchdog delay of 5000.
            this.registerRequestTimer = new LightweightTimer(
                5000,
                () ->
                {
                    VeldaLiaLog.w("AlertContext - WARNING : Watchdog Timeout");
                    // The callback re-sends without changing status and re-arms itself only while
                    // a register response is still awaited; after success, error or stop it stays
                    // idle.
                    if(this.alertContextStatus.status() == AlertStatus.ALERT_CTX_ST_WAITFOR_SOSREGRESP)
                    {
                        this.sendSOSRegisterReq(false);
                        this.registerRequestTimer.start();
                    }
                }
            );
        }

        // The status becomes WAITFOR_SOSREGRESP here, which the watchdog callback depends on.
        this.sendSOSRegisterReq(true);
        this.registerRequestTimer.start();

        VeldaLiaLog.d("AlertContext.create done ok");

        // The connection check is scheduled on its own timer and also run once right away.
        this.connectionTimer = new LightweightTimer(1000, () -> checkConnectionState());
        this.connectionTimer.start();
        this.checkConnectionState();

        return true;
    }

    /**
     * Create a SosAlertContext manager which understand that
     * the alert is already terminated.
     * 
     * This context won't receive Frame, it will only take care of 
     * its bin file downloading.
     * 
     * Status would be terminated.
     * 
     * @param terminatedSOSCtxId The identifier of the alert that is terminated
     * @param alertStoppedEvent The event that stop the alert with a bin file attach
     * 
     */
    public void createStopped(
            final long terminatedSOSCtxId,
            final Event alertStoppedEvent)
    {
        // No bin file is opened and no register request is sent; the file is only fetched later
        // through downloadSOSAlertDBFile.
        this.alertId = terminatedSOSCtxId;
        this.stopAlertEventId = alertStoppedEvent.getEventId();

        // Without an ALERT_BIN_FILE_2 attachment the attachment id keeps its previous value, 0 on
        // a fresh context.
        if(alertStoppedEvent.getAttachmentId(MediaType.ALERT_BIN_FILE_2) != null)
        {
            this.alertBinFileMediaAttachmentId = alertStoppedEvent.getAttachmentId(MediaType.ALERT_BIN_FILE_2);
        }

        VeldaLiaLog.d("AlertContext.createTerminated ...");
        // The status is set here without a notification.
        this.alertContextStatus.status(AlertStatus.ALERT_CTX_ST_STOPPED);
    }

    /**
     * Asks the media handler for the stop event's bin file attachment and stores the result in the
     * status. If the media is available, loads it in a background AsyncTask and returns true;
     * otherwise returns false only when the media status is NO_MEDIA_FOR_EVENT, and true for any
     * other status.
     */
    public boolean downloadSOSAlertDBFile()
    {
        this.alertContextStatus.mediaFileInfo(
            this.mediaHandler.getEventMedia(
                this.stopAlertEventId,
                this.alertBinFileMediaAttachmentId));

        if(this.alertContextStatus.mediaFileInfo().getMediaStatus() == MediaStatus.AVAILABLE)
        {
            new AsyncTask<Void, Void, Void>()
            {
                @Override
                protected Void doInBackground(
                        final Void... voids)
                {
                    // The file is opened and parsed off the main thread; its boolean result is
                    // dropped.
                    downloadAlertBinFile(AlertContext.this.alertContextStatus.mediaFileInfo().getMediaPath());
                    return null;
                }

                @Override
                protected void onPostExecute(final Void result)
                {
                    // onPostExecute runs on the main thread, so listeners receive the rebuilt
                    // status there.
                    notifyStatusChanged();
                }

            }.execute();
            
            return true;
        }
        else
        {
            return (this.alertContextStatus.mediaFileInfo().getMediaStatus() != MediaStatus.NO_MEDIA_FOR_EVENT);
        }
    }

    public List<Action> getActionList()
    {
        return this.actionList;
    }

    public AlertStatus getAlertContextStatus()
    {
        return this.alertContextStatus;
    }

    public long getAlertId()
    {
        return this.alertId;
    }

    public AlertRule getAlertRule()
    {
        // Looks up the rule by the id copied from the descriptor in create, which is 0 when create
        // never ran.
        return this.localDBHandler.getAlertRule(this.alertRuleId, 0);
    }

    /**
     * Returns an empty list when no bin file is open.
     */
    public List<Pair<Short, Integer>> getAudioRMSList()
    {
        if(this.alertBinFile != null)
        {
            return this.alertBinFile.getAudioRMSList();
        }
        else
        {
            return new ArrayList<>();
        }
    }

    public Observable<Integer> getCallStateSubject()
    {
        return this.callStateSubject;
    }

    public PredefinedMessage getCurrentPredefinedMessage()
    {
        return this.currentPredefinedMessage;
    }

    public long getLastFullRegisterDateTime()
    {
        return this.lastFullRegisterDateTime;
    }

    /**
     * Without a file, this gives Short.MIN_VALUE and getMinRMS gives Short.MAX_VALUE, an empty
     * range with max below min.
     */
    public short getMaxRMS()
    {
        if(this.alertBinFile != null)
        {
            return this.alertBinFile.getMaxRMS();
        }
        return Short.MIN_VALUE;
    }

    public short getMinRMS()
    {
        if(this.alertBinFile != null)
        {
            return this.alertBinFile.getMinRMS();
        }
        return Short.MAX_VALUE;
    }

    public ArrayList<Integer> getOpenPredefinedMessageSection()
    {
        return this.openPredefinedMessageSection;
    }

    /**
     * Returns 0 when no bin file is open.
     */
    public int getOriginalSampleCount()
    {
        if(this.alertBinFile != null)
        {
            return this.alertBinFile.getOriginalSampleCount();
        }
        return 0;
    }

    public RegisterType getRegisterType()
    {
        return this.registerType;
    }

    public AttrSOSReport getSOSReport()
    {
        return this.attrSOSReport;
    }

    /**
     * Sent as a frame of type 50; during playback onSOSAudioFrameRequested stops at a frame of
     * that type just as it does at an SOS end frame.
     */
    public void interruptSOSAlert(
            final AlertEndReason reason)
    {
        AttrSOSInterrupt lo_SOSInterrupt = new AttrSOSInterrupt();
        lo_SOSInterrupt.userId(VeldaLiaSettingsProxy.userId());
        lo_SOSInterrupt.sosInterruptReason(reason);

        this.sendFrame(lo_SOSInterrupt, (byte) 50);
    }

    public boolean isActive()
    {
        return this.alertContextStatus.isActive();
    }

    public boolean isBinFileLoaded()
    {
        return this.isBinFileLoaded;
    }

    public boolean isConnectionOn()
    {
        return this.isConnectionOn;
    }

    public boolean isEnded()
    {
        return this.alertContextStatus.isEnded();
    }

    public boolean isInError()
    {
        return this.alertContextStatus.isInError();
    }

    public boolean isTerminated()
    {
        return this.alertContextStatus.isTerminated();
    }

    /**
     * Media handler callback, ignored unless it matches both the stop event id and the bin file
     * attachment id. Each matching update moves the status to MEDIAFILE, loads the file once it is
     * available, and notifies.
     */
    @Override
    public void onLoadingMediaProgress(
            final MediaFileInfo mediaFileInfo)
    {
        if(mediaFileInfo.getEventId() == this.stopAlertEventId
            && mediaFileInfo.getAttachmentId() ==
            this.alertBinFileMediaAttachmentId)
        {
            this.alertContextStatus.mediaFileInfo(mediaFileInfo);

            if(this.alertContextStatus.status() != AlertStatus.ALERT_CTX_ST_MEDIAFILE)
            {
                this.alertContextStatus.status(AlertStatus.ALERT_CTX_ST_MEDIAFILE);
            }

            if(mediaFileInfo.getMediaStatus() == MediaStatus.AVAILABLE)
            {
                // Loaded on the calling thread here, unlike the AsyncTask path in
                // downloadSOSAlertDBFile.
                downloadAlertBinFile(mediaFileInfo.getMediaPath());
            }

            this.notifyStatusChanged();
        }
    }

    @Override
    public void onMediaListUpdated()
    {
    }

    /**
     * Handles a frame pushed by the gateway: stores it once per global id, updates the first,
     * latest, last location and last beacon frames, signals new images and end frames, and sends a
     * confirmation when one is requested.
     */
    public void onMsgSOSFrameInd(
            final MsgSOSFrameInd ind)
    {
        // A frame arriving after a failed register moves the status from error back to active.
        if(this.alertContextStatus.isInError())
        {
            VeldaLiaLog.e("Receiving a Frame : should be in status ALERT_CTX_ST_ACTIVE for SOSCtxId = " + this.alertId);
            this.alertContextStatus.status(AlertStatus.ALERT_CTX_ST_ACTIVE);
        }

        //--- Insert the received frame to the alert bin file
        if(!this.alertBinFile.hasFrame(ind.sosFrame().getSosFrameGlobalId()))
        {
            // Each new frame re-arms the register watchdog, whose callback only re-sends while a
            // register response is awaited.
            this.registerRequestTimer.start();
            this.alertBinFile.insertSOSFrame(ind.sosFrame());

            // Audio and muxed audio frames also get their audio values recorded in the bin file.
            if(ind.sosFrame().isAudioFrame() || ind.sosFrame().isMuxedAudioFrame())
            {
                this.alertBinFile.insertAudioShortValue(ind.sosFrame());
            }

            //--- Update the context manager status
            {
                // Frames may arrive out of order: the first frame keeps the lowest global id,
                // while the last location, beacon and latest frames keep the highest. Example:
                // with first frame 8, a late frame 5 becomes the first frame.
                if(this.alertContextStatus.firstSOSFrame() == null ||
                    ind.sosFrame().getSosFrameGlobalId() < this.alertContextStatus.firstSOSFrame().getSosFrameGlobalId())
                {
                    this.alertContextStatus.firstSOSFrame(ind.sosFrame());
                }

                if(ind.sosFrame().isLocation() &&
                    (this.alertContextStatus.lastSOSLocationFrame() == null ||
                    ind.sosFrame().getSosFrameGlobalId() > this.alertContextStatus.lastSOSLocationFrame().getSosFrameGlobalId()))
                {
                    this.alertContextStatus.lastSOSLocationFrame(ind.sosFrame());
                }

                if(ind.sosFrame().isIndoorLocation() &&
                    (this.alertContextStatus.lastSOSBeaconFrame() == null ||
                    ind.sosFrame().getSosFrameGlobalId() > this.alertContextStatus.lastSOSBeaconFrame().getSosFrameGlobalId()))
                {
                    this.alertContextStatus.lastSOSBeaconFrame(ind.sosFrame());
                }

                // Only frames flagged for the progress bar can become the latest frame, which
                // startPlayingLive starts from.
                if(ind.sosFrame().isFrameToPutInProgressBar() &&
                    (this.alertContextStatus.latestSOSFrame() == null ||
                    ind.sosFrame().getSosFrameGlobalId() > this.alertContextStatus.latestSOSFrame().getSosFrameGlobalId()))
                {
                    this.alertContextStatus.latestSOSFrame(ind.sosFrame());
                }

                // A type-100 frame raises NEW_IMAGE_RECEIVED with its image when no image is
                // playing or its id is at or past the playing image, so images older than the one
                // shown are not pushed.
                if(ind.sosFrame().getSosFrameType() == 100 && (
                    this.alertContextStatus.playingSOSImageFrame() == null ||
                    ind.sosFrame().getSosFrameGlobalId() >= this.alertContextStatus.playingSOSImageFrame().getSosFrameGlobalId()))
                {
                    SOSManager.get().notify(AlertEvent.NEW_IMAGE_RECEIVED, ind.sosFrame().getSosFrameSOSImage(), (int)(this.alertId >> 32), (int)this.alertId);
                }

                // A type-30 frame sets the status to ENDED and is kept as the end frame.
                if( ind.sosFrame().getSosFrameType() == 30 )
                {
                    this.alertContextStatus.status(AlertStatus.ALERT_CTX_ST_ENDED);
                    this.alertContextStatus.sosEndFrame(ind.sosFrame());
                }

                this.notifyStatusChanged();
            }
        }

        //--- If confirmation requested, then we send one
        if(ind.confirmExpected() && this.gatewayClientHandler.isConnected())
        {
            // Duplicate frames skip storage but still reach this step, so a repeated frame is
            // confirmed too; nothing is sent while the gateway link is down.
            MsgSOSFrameConf lo_Conf = new MsgSOSFrameConf(ind.getExchangeId());
            lo_Conf.setExchangeId(ind.getExchangeId());
            lo_Conf.sosCtxId(this.alertId);
            lo_Conf.registerCtxId(this.registerContextId);
            lo_Conf.lastTXFrameId(ind.txFrameId());

            this.gatewayClientHandler.sendMessage(lo_Conf);
        }
    }

    public void onMsgSOSFrameResp(
            final MsgSOSFrameResp resp)
    {
        //--- nothing to do
    }

    /**
     * Stops the watchdog on any response. Success moves the status to active, returning early
     * without a notification if it already was; any other result sets the error status.
     */
    public void onMsgSOSRegisterResp(
            final MsgSOSRegisterResp resp)
    {
        //--- Reset the watchdog
        this.registerRequestTimer.stop();

        //--- Change the status
        if(resp.result() == MsgSOSRegisterResp.REGISTER_SOS_RESULT_SUCCESS)
        {
            if(this.alertContextStatus.status() == AlertStatus.ALERT_CTX_ST_ACTIVE)
            {
                return;
            }
            this.alertContextStatus.status(AlertStatus.ALERT_CTX_ST_ACTIVE);
        }
        else
        {
            VeldaLiaLog.e("AlertContext.onMsgSosRegisterResp - Error : Unable to register for the Alert context. SOSCtxId = " + this.alertId);
            this.alertContextStatus.status(AlertStatus.ALERT_CTX_ST_ERROR);
        }

        this.notifyStatusChanged();
    }

    /**
     * Keeps the newest report. Only when it differs by equals from the previous one do listeners
     * get an ALERT event and the call state subject a new value, the latter only if the call state
     * is defined.
     */
    public void onMsgSOSReportInd(
            final MsgSOSReportInd ind)
    {
        //--- Keep local copy of the report
        if(this.attrSOSReport == null || !this.attrSOSReport.equals(ind.sosReport()))
        {
            this.attrSOSReport = ind.sosReport();
            if(this.attrSOSReport.sosCallState() != AttrSOSReport.Companion.getCALL_STATE_UNDEFINED())
            {
                this.callStateSubject.onNext(this.attrSOSReport.sosCallState());
            }
            SOSManager.get().notify(AlertEvent.ALERT, null, (int)(this.alertId >> 32), (int)this.alertId);
        }
        else
        {
            // An equal report still replaces the stored reference.
            this.attrSOSReport = ind.sosReport();
        }
    }

    /**
     * Pull callback from the ambience player: walks forward from the requested frame id and
     * returns the next frame to play, updating the playing location, beacon and image frames it
     * passes. Returns null and stops playback when there is no bin file, when an end or type-50
     * frame is reached, or when the status rejects the id.
     */
    @Override
    public AttrSOSFrame onSOSAudioFrameRequested(
            final int requestedFrameId)
    {
        int lo_FrameId = requestedFrameId;
        
        //--- fix if delta is bigger than 50 frames
        if(this.alertBinFile != null && this.callHandler.getTxStatus() != TxStatus.OFF && (this.alertBinFile.getLatestSOSFrameId() - requestedFrameId) > 50)
        {
            // While the call's transmit status is not OFF, a request more than 50 frames behind
            // jumps to 5 frames behind live. Example: latest 200 and requested 120 gives a delta
            // of 80, so reading resumes at 195.
            lo_FrameId = this.alertBinFile.getLatestSOSFrameId() - AlertContext.SAFETY_FRAME_DELAY;
        }

        if(this.alertBinFile == null)
        {
            this.stopPlaying();
        }
        else
        {
            // A playing image newer than the requested position is cleared, so seeking back does
            // not keep showing a later image.
            if(this.alertContextStatus.playingSOSImageFrame() != null &&
                this.alertContextStatus.playingSOSImageFrame().getSosFrameGlobalId() > requestedFrameId)
            {
                this.alertContextStatus.playingSOSImageFrame(null);
            }

            // Each skipped non-audio frame advances lo_FrameId by one; the loop runs until a frame
            // is returned, the file yields null, or the status rejects the id.
            while(this.alertContextStatus.isValidFrameId(lo_FrameId))
            {
                AttrSOSFrame lo_SOSFrame = this.alertBinFile.getNextSOSFrame(lo_FrameId);
                // No frame found at or after this id: returns null without stopping the player.
                if(lo_SOSFrame == null)
                {
                    return null;
                }
                else
                {
                    if(lo_SOSFrame.isAudioFrame() || lo_SOSFrame.isMuxedAudioFrame())
                    {
                        //--- Only muxed frames change the play mode
                        if(!lo_SOSFrame.isAudioFrame())
                        {
                            // For a muxed frame, both parts are played only while the call is not
                            // transmitting.
                            this.ambiencePlayer.setPlayBothFrames(this.callHandler.getTxStatus() == TxStatus.OFF);
                        }
                        this.alertContextStatus.playingSOSFrame(lo_SOSFrame);
                        this.notifyStatusChanged();
                        return lo_SOSFrame;
                    }
                    else if(lo_SOSFrame.isLocation())
                    {
                        this.alertContextStatus.playingSOSLocationFrame(lo_SOSFrame);
                        this.notifyStatusChanged();
                        lo_FrameId++;
                    }
                    else if(lo_SOSFrame.isIndoorLocation())
                    {
                        this.alertContextStatus.playingSOSBeaconFrame(lo_SOSFrame);
                        this.notifyStatusChanged();
                        lo_FrameId++;
                    }
                    else if(lo_SOSFrame.isImageFrame())
                    {
                        this.alertContextStatus.playingSOSImageFrame(lo_SOSFrame);
                        this.notifyStatusChanged();
                        lo_FrameId++;
                    }
                    else if(lo_SOSFrame.isSOSEnd() ||
                            lo_SOSFrame.getSosFrameType() == 50)
                    {
                        //--- Stop playing
                        this.stopPlaying();

                        // A type-50 frame is stored as the end frame in the same way as an SOS end
                        // frame.
                        this.alertContextStatus.sosEndFrame(lo_SOSFrame);
                        this.notifyStatusChanged();

                        return null;
                    }
                    else if(lo_SOSFrame.getSosFrameType() == 1)
                    {
                        // A type-1 frame is handed to the player as is, without updating the
                        // playing frame.
                        return lo_SOSFrame;
                    }
                    else
                    {
                        lo_FrameId++;
                    }
                }
            }

            //--- Stop playing
            this.stopPlaying();
        }

        return null;
    }

    /**
     * Sends a pending register request once the user is authenticated, but only while the status
     * is WAITFORSEND_SOSREGREQ; the status itself is left unchanged.
     */
    public void onSystemStatusChanged(
            final SystemState state)
    {
        if(this.systemStateHandler.isUserAuthenticated() &&
            this.alertContextStatus.status() == AlertStatus.ALERT_CTX_ST_WAITFORSEND_SOSREGREQ)
        {
            this.sendSOSRegisterReq(false);
            this.registerRequestTimer.start();
        }
    }

    /**
     * Sends an error report with the user id, the code's numeric value and the given identifier,
     * as a frame of type 121.
     */
    public void sendErrorFrame(
            final String            identifier,
            final AttrSOSError.Code errorCode)
    {
        AttrSOSError lo_Error = new AttrSOSError();
        lo_Error.setUserId(VeldaLiaSettingsProxy.userId());
        lo_Error.setCode(errorCode.getValue());
        lo_Error.setIdentifier(identifier);

        this.sendFrame(lo_Error, (byte) 121);
    }

    /**
     * Sends a presence frame of type 70 for the current user.
     */
    public void sendIsPresent()
    {
        AttrSOSPresence lo_Presence = new AttrSOSPresence();
        lo_Presence.userId(VeldaLiaSettingsProxy.userId());
        this.sendFrame(lo_Presence, (byte) 70);
    }

    /**
     * Sends the receiver's qualifier as a frame of type 60.
     */
    public void sendQualificationFromReceiver(
            final byte sOSQualifier)
    {
        AttrSOSQualify lo_AttrSOSQualify = new AttrSOSQualify();
        lo_AttrSOSQualify.sOSQualifier(sOSQualifier);
        lo_AttrSOSQualify.userId(VeldaLiaSettingsProxy.userId());
        this.sendFrame(lo_AttrSOSQualify, (byte) 60);
    }

    public void setActionList(
            final List<Action> actionList)
    {
        this.actionList = actionList;
    }

    /***
     * Mark the alert as terminated, unless it already is.
     * 
     * @param  alertStoppedEvent The event that stopped the alert.
     *         Attachement should contain the alert bin file Attachment.
     *         
     */
    public void setAlertStoppedEvent(
            final Event alertStoppedEvent)
    {
        // Only the first stop event takes effect; once the status is STOPPED or MEDIAFILE, a
        // different event id is just logged and the same id is ignored.
        if(this.alertContextStatus.status() != AlertStatus.ALERT_CTX_ST_STOPPED &&
            this.alertContextStatus.status() != AlertStatus.ALERT_CTX_ST_MEDIAFILE)
        {
            VeldaLiaLog.i("terminatedAlert - Set alert status to terminated");

            this.stopAlertEventId = alertStoppedEvent.getEventId();
            if(alertStoppedEvent.getAttachmentId(MediaType.ALERT_BIN_FILE_2) != null)
            {
                this.alertBinFileMediaAttachmentId = alertStoppedEvent.getAttachmentId(MediaType.ALERT_BIN_FILE_2);
            }

            if( this.registerRequestTimer != null )
            {
                // Stopping the watchdog keeps it from re-arming for a stopped alert.
                this.registerRequestTimer.stop();
            }
            
            this.alertContextStatus.status(AlertStatus.ALERT_CTX_ST_STOPPED);
            // When the status reports stopped, notifyStatusChanged goes on to call
            // downloadSOSAlertDBFile.
            this.notifyStatusChanged();
        }
        else if(this.stopAlertEventId != alertStoppedEvent.getEventId())
        {
            VeldaLiaLog.e("terminatedAlert - Alert Context Already terminated, but incoherent terminatedAlertEvtId");
        }
    }

    public void setCurrentPredefinedMessage(
            final PredefinedMessage currentPredefinedMessage)
    {
        this.currentPredefinedMessage = currentPredefinedMessage;
    }

    public void setOpenedPredefinedMessageSection(
            final ArrayList<Integer> ids)
    {
        this.openPredefinedMessageSection = ids;
    }

    /**
     * Re-registers immediately with the new type, without starting the watchdog or changing
     * status; a FULL type also records the time.
     */
    public void setRegisterType(
            final RegisterType registerType)
    {
        this.registerType = registerType;
        this.sendSOSRegisterReq(false);
    }

    /**
     * Sends a stop frame of type 90; the local status is not changed here.
     */
    public void stopSOSAlert()
    {
        AttrSOSStop lo_SOSStop = new AttrSOSStop();
        lo_SOSStop.userId(VeldaLiaSettingsProxy.userId());
        this.sendFrame(lo_SOSStop, (byte) 90);
    }

    /**
     * Resumes playback: starts at frame 1 when no player exists or nothing has played yet, returns
     * true if the player is already playing, and otherwise restarts at the frame last handed to
     * the player.
     */
    public boolean startPlaying()
    {
        if(this.ambiencePlayer == null)
        {
            return this.startPlaying(1);
        }
        else if(this.ambiencePlayer.isPlaying())
        {
            return true;
        }

        AttrSOSFrame lo_SOSFrame = this.alertContextStatus.playingSOSFrame();
        if(lo_SOSFrame == null)
        {
            return this.startPlaying(1);
        }
        else
        {
            return this.startPlaying(lo_SOSFrame.getSosFrameGlobalId());
        }
    }

    /**
     * Lazily creates the player bound to this context, then starts it at frameId with
     * useMaxVolume. On success it clears useMaxVolume, marks the player as playing, notifies and
     * sends a START_PLAYING event; on failure it marks the player as not playing and returns
     * false.
     */
    public boolean startPlaying(
            final int frameId)
    {
        if(this.ambiencePlayer == null)
        {
            this.ambiencePlayer = new RxContextAmbience();
            this.ambiencePlayer.mapCallbackInterface(this);
            if(!this.ambiencePlayer.create(this.alertId))
            {
                VeldaLiaLog.e("AlertContext.startPlaying - Error : Unable to create the ambience player. SOSCtxId = " + this.alertId);
                // A player that fails to create is dropped, so the next call tries again.
                this.ambiencePlayer = null;
                return false;
            }
        }

        if(!this.ambiencePlayer.startPlaying(
            frameId,
            true,
            true,
            this.useMaxVolume))
        {
            VeldaLiaLog.e("AlertContext.startPlaying - Error : Unable to start playing the ambience player. SOSCtxId = " + this.alertId);

            this.alertContextStatus.playerPlaying(false);
            this.notifyStatusChanged();

            return false;
        }

        this.useMaxVolume = false;
        this.alertContextStatus.playerPlaying(true);
        this.notifyStatusChanged();

        this.sendPlayerEvent(PlayerEventType.START_PLAYING, frameId);

        return true;
    }

    /**
     * Starts SAFETY_FRAME_DELAY frames behind the latest frame, or at the latest frame itself when
     * its id is 5 or lower. Example: latest 12 starts at 7, while latest 4 starts at 4. Fails when
     * there is no latest frame yet.
     */
    public boolean startPlayingLive()
    {
        AttrSOSFrame lo_SOSFrame = this.alertContextStatus.latestSOSFrame();
        if(lo_SOSFrame == null)
        {
            VeldaLiaLog.e("AlertContext.startPlayingLive - Error : Unable to start playing live : " + this.alertId);
            return false;
        }

        int lo_FrameId = lo_SOSFrame.getSosFrameGlobalId();
        if(lo_SOSFrame.getSosFrameGlobalId() > SAFETY_FRAME_DELAY)
        {
            lo_FrameId = lo_SOSFrame.getSosFrameGlobalId() - SAFETY_FRAME_DELAY;
        }

        return this.startPlaying(lo_FrameId);
    }

    /**
     * Sends STOP_PLAYING with the playing frame id when one is known, then stops the player
     * without closing it; does nothing when no player was created.
     */
    public void stopPlaying()
    {
        if(this.ambiencePlayer != null)
        {
            AttrSOSFrame alertFrame = this.alertContextStatus.playingSOSFrame();
            if(alertFrame != null)
            {
                this.sendPlayerEvent(PlayerEventType.STOP_PLAYING, alertFrame.getSosFrameGlobalId());
            }

            this.ambiencePlayer.stopPlaying();
            this.alertContextStatus.playerPlaying(false);
            this.notifyStatusChanged();
        }
    }
}
