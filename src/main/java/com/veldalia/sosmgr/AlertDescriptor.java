/*
 * Accumulates the state of one alert as seen by this device by merging the successive events about
 * it, and offers derived views and memo actions to callers. The constructor fixes the issuing user
 * from the first event and then passes that event to Update, which later events also go through.
 * Invite events set only the invite fields. Ongoing, transmitter-left and stopped events each keep
 * their own event, and every non-invite event refreshes the shared fields. updateReport and
 * updateActions fold in report data and other users' actions, while the voice memo methods locate
 * the memo attachment and hand it to the call and media handlers.
 */
package com.veldalia.sosmgr;

import android.location.Location;

import com.veldalia.callmgr.CallHandler;
import com.veldalia.gtwinterface.attrs.AttrDBAlertRuleV4;
import com.veldalia.gtwinterface.attrs.AttrObjectId;
import com.veldalia.gtwinterface.attrs.AttrSOSReport;
import com.veldalia.gtwinterface.enums.AlertEndReason;
import com.veldalia.gtwinterface.enums.SosLaunchType;
import com.veldalia.localdbmgr.LocalDBHandler;
import com.veldalia.localeventmgr.LocalEventHandler;
import com.veldalia.localeventmgr.events.Event;
import com.veldalia.mediamgr.MediaHandler;
import com.veldalia.mediamgr.media.EventMedia;
import com.veldalia.mediamgr.media.MediaType;
import com.veldalia.settings.VeldaLiaSettingsProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlertDescriptor {
    /** Value meaning that the battery level is unknown. */
    public static final int BATTERY_LEVEL_UNDEFINED = 101;
    /**
     * Issuing user, built once in the constructor from the first event; Update never changes it.
     */
    private AttrObjectId mUser;
    /**
     * Stays 0 until sosCtxId(long) is called; getTextMemo searches incidents by this id.
     */
    private long mSOSCtxId;
    private long mEventDateTime;
    private AttrObjectId mCommunityId;
    /**
     * Set by ALERT_ONGOING events; together with mStoppedAlertEvent it decides isOngoing, and it
     * supplies liveAlertEvtId.
     */
    private Event mOngoingAlertEvent;
    private Event mTerminatedAlertEvent;
    /**
     * Set by ALERT_STOPPED; once non-null, isStopped is true, isOngoing is false and the voice
     * memo is addressed under this event's id.
     */
    private Event mStoppedAlertEvent;
    private int mAlertRuleId;
    private byte mTriggerModeUsed;
    private SosLaunchType mLaunchType;
    private int mStopUserId;
    private long mStoppedDateTime;
    private int mInterruptUserId;
    private long mInterruptDateTime;
    private Location mLocation;
    private boolean mInvited;
    private String mInviteMessage;
    private boolean mIsExercise;
    private boolean mIsFirstOpening;
    private int mBatteryLevel;
    /**
     * Starts as an empty list and is replaced by each non-invite event's list;
     * getVoiceMemoMediaAttachmentId scans it.
     */
    private List<EventMedia> mediaAttachmentList;
    private LocationAvailability mLocationAvailability;
    /**
     * Null means no value has been received, which is distinct from an explicit false.
     */
    private Boolean mRecordAudioPermissionGranted;
    private boolean mMemoOpened;
    private boolean mIssuerCanLeave;
    /**
     * Nullable; getLastQualificationEvent reads it only when no report has supplied a
     * qualification event.
     */
    private Byte mLastQualificationIdFromStoppedEvent;
    /**
     * Only grows, because setLastMessageElementRead keeps the larger of the old and new values.
     */
    private long mLastMessageElementRead;
    private int mNumberOfUnseenActionUpdates;
    private int mNumberOfUnreadMessages;
    private AlertInteractionMode mAlertInteractionMode;
    private final MediaHandler mMediaHandler;
    private final LocalDBHandler mLocalDBHandler;
    private final CallHandler mCallHandler;
    private final LocalEventHandler mLocalEventHandler;
    /** Last qualification event received in a report. */
    private QualificationEvent mLastQualificationEvent;

    /**
     * Number of present responders, set only by updateReport.
     */
    private int mResponderNumber;
    private AlertEndReason alertEndReason;
    private String alertEndMessage;
    private AttrDBAlertRuleV4.InteractionModeEnum mVoiceInteractionMode;

    public AlertDescriptor(Event alertEvent) {
        mSOSCtxId = 0L;
        mEventDateTime = 0L;
        // Empty id until a non-invite event supplies the community, so an alert created from an
        // invite keeps this placeholder.
        mCommunityId = new AttrObjectId();
        mOngoingAlertEvent = null;
        mTerminatedAlertEvent = null;
        mStoppedAlertEvent = null;
        mAlertRuleId = 0;
        mTriggerModeUsed = 0;
        mLaunchType = null;
        mStopUserId = 0;
        mStoppedDateTime = 0L;
        mInterruptUserId = 0;
        mInterruptDateTime = 0L;
        mLocation = null;
        mInvited = false;
        mInviteMessage = null;
        mIsExercise = false;
        mIsFirstOpening = true;
        mBatteryLevel = BATTERY_LEVEL_UNDEFINED;
        mediaAttachmentList = new ArrayList<EventMedia>();
        mLocationAvailability = null;
        mRecordAudioPermissionGranted = null;
        mMemoOpened = false;
        mIssuerCanLeave = false;
        mLastQualificationIdFromStoppedEvent = null;
        mLastMessageElementRead = 0;
        mNumberOfUnseenActionUpdates = 0;
        mNumberOfUnreadMessages = 0;
        // Defaults to FULL; Update changes it only when the event carries a mode, and updateReport
        // always overwrites it.
        mAlertInteractionMode = AlertInteractionMode.FULL;
        mMediaHandler = new MediaHandler();
        alertEndReason = null;
        alertEndMessage = null;
        mLocalDBHandler = new LocalDBHandler();
        mCallHandler = new CallHandler();
        mLocalEventHandler = new LocalEventHandler();
        mLastQualificationEvent = null;
        mResponderNumber = 0;
        mVoiceInteractionMode = AttrDBAlertRuleV4.InteractionModeEnum.WALKIE_TALKIE;
        // Update fields
        mUser = new AttrObjectId(alertEvent.getUserId(), alertEvent.getUserChangeInc());
        // Runs last because Update reads mUser and calls mLocalDBHandler, so both must already be
        // set.
        Update(alertEvent);
    }

    public void Update(Event alertEvent) {
        // Invite events set only the invite flag and message; every other field keeps its value.
        if (alertEvent.getType() == Event.EventType.ALERT_INVITE) {
            // The alert is an invite of the user
            mInvited = true;
            mInviteMessage = alertEvent.getAlertInviteMessage();
        } else {
            if (alertEvent.getType() == Event.EventType.ALERT_ONGOING) {
                mOngoingAlertEvent = alertEvent;
                mLocation = alertEvent.getAlertLocation();
            } else if (alertEvent.getType() == Event.EventType.ALERT_TRANSMITTER_LEFT) {
                mTerminatedAlertEvent = alertEvent;
            } else if (alertEvent.getType() == Event.EventType.ALERT_STOPPED) {
                mStoppedAlertEvent = alertEvent;
                mStoppedDateTime = alertEvent.getEventDateTime();
                mStopUserId = alertEvent.getAlertTerminatingUserId();
                mInterruptUserId = alertEvent.getAlertInterruptUserId();
                mInterruptDateTime = alertEvent.getAlertInterruptDateTime();
                mLastQualificationIdFromStoppedEvent = alertEvent.getAlertLastQualification();
                alertEndReason = alertEvent.getAlertEndReason();
                alertEndMessage = alertEvent.getAlertEndMessage();
            }
            // Any non-invite event refreshes these shared fields, including event types not
            // matched above, so the latest event's values win.
            mCommunityId = new AttrObjectId(alertEvent.getCommunityId(), alertEvent.getCommunityChangeInc());
            mLaunchType = alertEvent.getAlertLaunchType();
            mBatteryLevel = alertEvent.getAlertBatteryLevel();
            mediaAttachmentList = alertEvent.getMediaList();
            mEventDateTime = alertEvent.getAlertStartDateTime();

            /*
             * The field "locationAvailability" is used when present; otherwise the older field
             * "locationPermissionGranted" is used.
             */
            Byte locationAvailability = alertEvent.getAlertLocationAvailability();
            Byte locationPermissionGranted = alertEvent.getAlertLocationPermissionGranted();
            // Worked cases: when the availability byte is present,
            // LocationAvailability.getFromValue decodes it and the older field is ignored. When it
            // is null and the permission byte is 0, the result is PERMISSION_DENIED. When it is
            // null and the permission byte is 1, or both are null, the result is AVAILABLE.
            mLocationAvailability =
                    (locationAvailability != null)
                            ? LocationAvailability.getFromValue(locationAvailability)
                            : (locationPermissionGranted != null && locationPermissionGranted == 0)
                                    ? LocationAvailability.PERMISSION_DENIED
                                    : LocationAvailability.AVAILABLE; // By default we assume that location is available

            mRecordAudioPermissionGranted = alertEvent.getAlertRecordAudioPermissionGranted();
            mIssuerCanLeave = alertEvent.getAlertIssuerCanLeave();
            mIsExercise = alertEvent.isAlertExercise();

            // Keeps the previous mode when the event carries none.
            if (alertEvent.getAlertInteractionMode() != null) {
                mAlertInteractionMode =
                        AlertInteractionMode.getFromValue(alertEvent.getAlertInteractionMode());
            }

            mLocalDBHandler.getUser(mUser.objectDbId(), mUser.objectChangeInc());
            mLocalDBHandler.getCommunity(mCommunityId.objectDbId(), mCommunityId.objectChangeInc());

            // Assigned on every non-invite event, unlike the interaction mode above, which is kept
            // when the event has none.
            mVoiceInteractionMode =
                    alertEvent.getAlertVoiceInteractionMode();
        }
    }

    public AlertInteractionMode alertInteractionMode() {
        return mAlertInteractionMode;
    }

    public int alertRuleId() {
        return mAlertRuleId;
    }

    public void alertRuleId(int alertRuleId) {
        mAlertRuleId = alertRuleId;
    }

    public int batteryLevel() {
        return mBatteryLevel;
    }

    public void batteryLevel(int batteryLevel) {
        mBatteryLevel = batteryLevel;
    }

    public AttrObjectId communityId() {
        return mCommunityId;
    }

    public long eventDateTime() {
        return mEventDateTime;
    }

    public void firstOpening(boolean firstOpening) {
        mIsFirstOpening = firstOpening;
    }

    public boolean firstOpening() {
        return mIsFirstOpening;
    }

    /** @return the alert end message */
    public String getAlertEndMessage() {
        return alertEndMessage;
    }

    /**
     * @return the alert end reason
     */
    public AlertEndReason getAlertEndReason() {
        return alertEndReason;
    }

    public long getLastMessageElementRead() {
        return mLastMessageElementRead;
    }

    /**
     * Prefers the event from the latest report; otherwise it builds one from the stopped event's
     * qualification id, treating null or 0 as none. For example, with no report, id 3 gives a
     * QualificationEvent carrying only that id, while id 0 gives null.
     */
    public QualificationEvent getLastQualificationEvent() {
        QualificationEvent lastQualificationEvent = null;

        if (mLastQualificationEvent != null) {
            lastQualificationEvent = mLastQualificationEvent;
        } else if ( (mLastQualificationIdFromStoppedEvent != null) &&
                    (mLastQualificationIdFromStoppedEvent.byteValue() != 0) ) {
            lastQualificationEvent =
                    new QualificationEvent(null, null, mLastQualificationIdFromStoppedEvent);
        }

        return lastQualificationEvent;
    }

    public int getNumberOfUnreadMessages() {
        return mNumberOfUnreadMessages;
    }

    public int getNumberOfUnseenActionUpdates() {
        return mNumberOfUnseenActionUpdates;
    }

    public Event getTextMemo() {
        List<Event> listIncidents =
                mLocalEventHandler.getEvents(
                        Event.EventType.INCIDENT, Event.RelativeEventType.ALERT_RELATIVE_EVENT, mSOSCtxId);

        // Returns the first INCIDENT event related to this alert's context id, or null when the
        // handler finds none.
        return (listIncidents.size() > 0) ? listIncidents.get(0) : null;
    }

    public AttrDBAlertRuleV4.InteractionModeEnum getVoiceInteractionMode() {
        return mVoiceInteractionMode;
    }

    /**
     * Uses the stopped event's id once the alert is stopped, otherwise the ongoing event's id,
     * which is 0 when neither event has been received.
     */
    public long getVoiceMemoEventId() {
        long voiceMemoEventId;

        if (mStoppedAlertEvent != null) {
            voiceMemoEventId = mStoppedAlertEvent.getEventId();
        } else {
            voiceMemoEventId = liveAlertEvtId();
        }

        return voiceMemoEventId;
    }

    public long getVoiceMemoMediaAttachmentId() {
        // -1 means no voice memo; the first VOICE_MEMO_BIN_FILE attachment's id is returned and
        // any later ones are ignored.
        long voiceMemoMediaAttachmentId = -1;

        for (EventMedia eventMedia : mediaAttachmentList) {
            if (eventMedia.getType() == MediaType.VOICE_MEMO_BIN_FILE) {
                voiceMemoMediaAttachmentId = eventMedia.getId();
                break;
            }
        }

        return voiceMemoMediaAttachmentId;
    }

    public boolean hasVoiceMemo() {
        return (getVoiceMemoMediaAttachmentId() != -1);
    }

    public void incrementNumberOfUnreadMessages() {
        mNumberOfUnreadMessages++;
    }

    public long interruptDateTime() {
        return mInterruptDateTime;
    }

    public int interruptUserId() {
        return mInterruptUserId;
    }

    public String inviteMessage() {
        return mInviteMessage;
    }

    public boolean invited() {
        return mInvited;
    }

    public boolean isExercise() {
        return mIsExercise;
    }

    public boolean isOngoing() {
        // True only after an ALERT_ONGOING event and before any ALERT_STOPPED event; an alert
        // known only from an invite is neither ongoing nor stopped.
        return ( (mOngoingAlertEvent != null) && (mStoppedAlertEvent == null) );
    }

    public boolean isReadingVoiceMemo() {
        // Get voice memo information
        long nMediaAttachmentTableId = getVoiceMemoMediaAttachmentId();
        boolean bIsReadingVoiceMemo = false;

        // Has the current alert voice memo?
        if (nMediaAttachmentTableId != -1) {
            // Has voice memo: is it being read?
            long nVoiceMemoEvtId = getVoiceMemoEventId();
            // Playback state is keyed by the memo event id and the attachment id; without a memo
            // attachment the result stays false and the call handler is not asked.
            bIsReadingVoiceMemo = mCallHandler.isReadingBinFile(nVoiceMemoEvtId, nMediaAttachmentTableId);
        }

        return bIsReadingVoiceMemo;
    }

    public boolean isStopped() {
        return (mStoppedAlertEvent != null);
    }

    public boolean isVoiceMemoFileDownloaded() {
        // Get voice memo information
        long nMediaAttachmentTableId = getVoiceMemoMediaAttachmentId();
        boolean bIsVoiceMemoDownloaded = false;

        // Has the current alert voice memo?
        if (nMediaAttachmentTableId != -1) {
            // Has voice memo: is its file available?
            long nAlertEvtId = getVoiceMemoEventId();
            // File availability uses the same event id and attachment id pair that playback uses.
            bIsVoiceMemoDownloaded = mMediaHandler.isMediaFileAvailable(nAlertEvtId, nMediaAttachmentTableId);
        }

        return bIsVoiceMemoDownloaded;
    }

    public boolean issuerCanLeave() {
        return mIssuerCanLeave;
    }

    public boolean issuerLeft() {
        return mTerminatedAlertEvent != null;
    }

    public SosLaunchType launchType() {
        return mLaunchType;
    }

    public void launchType(SosLaunchType launchType) {
        mLaunchType = launchType;
    }

    public long liveAlertEvtId() {
        return (mOngoingAlertEvent != null) ? mOngoingAlertEvent.getEventId() : 0;
    }

    public Location location() {
        return mLocation;
    }

    public void location(Location location) {
        mLocation = location;
    }

    public LocationAvailability locationAvailability() {
        return mLocationAvailability;
    }

    public void locationAvailability(LocationAvailability locationAvailability) {
        mLocationAvailability = locationAvailability;
    }

    public Boolean locationPermissionGranted() {
        // Never returns null: false only for PERMISSION_DENIED, and true for every other value,
        // including a null availability on an alert known only from an invite.
        return mLocationAvailability != LocationAvailability.PERMISSION_DENIED;
    }

    public void markAlertAsRead() {
        // Mark the event as read
        if (mStoppedAlertEvent != null) {
            // Only stopped alerts are marked; the read time is set on the in-memory event and the
            // event id is then passed to the local event handler.
            mStoppedAlertEvent.setReadDateTime(new Date().getTime());
            mLocalEventHandler.markEventAsRead(mStoppedAlertEvent.getEventId());
        }
    }

    public List<EventMedia> mediaAttachmentList() {
        return mediaAttachmentList;
    }

    public boolean memoOpened() {
        return mMemoOpened;
    }

    public void readTextMemo() {
        // Set flag
        mMemoOpened = true;
    }

    public void readVoiceMemo() {
        // Set flag
        mMemoOpened = true;

        // Start reading the voice memo
        long nMediaAttachmentTableId = getVoiceMemoMediaAttachmentId();

        // The memo counts as opened even when no voice memo attachment exists, because the flag is
        // set before this check.
        if (nMediaAttachmentTableId != -1) {
            // Has voice memo: start reading it
            long nVoiceMemoEvtId = getVoiceMemoEventId();
            boolean bIgnoreDuration = false;
            mCallHandler.readBinFile(nVoiceMemoEvtId, nMediaAttachmentTableId, bIgnoreDuration);
        }
    }

    public Boolean recordAudioPermissionGranted() {
        return mRecordAudioPermissionGranted;
    }

    public void recordAudioPermissionGranted(Boolean recordAudioPermissionGranted) {
        mRecordAudioPermissionGranted = recordAudioPermissionGranted;
    }

    public void resetNumberOfUnreadMessages() {
        mNumberOfUnreadMessages = 0;
    }

    public void resetNumberOfUnseenActionUpdates() {
        mNumberOfUnseenActionUpdates = 0;
    }

    public int responderNumber() {
        return mResponderNumber;
    }

    public void setLastMessageElementRead(long lastMessageElementRead) {
        // For example, with 10 stored, an argument of 7 keeps 10 and an argument of 12 stores 12,
        // so out-of-order calls never move the marker back.
        mLastMessageElementRead = Math.max(mLastMessageElementRead, lastMessageElementRead);
    }

    public long sosCtxId() {
        return mSOSCtxId;
    }

    public void sosCtxId(long sosCtxId) {
        mSOSCtxId = sosCtxId;
    }

    public void stopReadingVoiceMemo() {
        // Stop reading the voice memo
        long nMediaAttachmentTableId = getVoiceMemoMediaAttachmentId();

        // Does nothing when the alert has no voice memo attachment.
        if (nMediaAttachmentTableId != -1) {
            // Has voice memo: stop reading it
            long nVoiceMemoEvtId = getVoiceMemoEventId();
            mCallHandler.stopReadingBinFile(nVoiceMemoEvtId, nMediaAttachmentTableId);
        }
    }

    public int stopUserId() {
        return mStopUserId;
    }

    public void stopUserId(int stopUserId) {
        mStopUserId = stopUserId;
    }

    public Event stoppedAlertEvent() {
        return mStoppedAlertEvent;
    }

    public long stoppedDateTime() {
        return mStoppedDateTime;
    }

    public Event terminatedAlertEvent() {
        return mTerminatedAlertEvent;
    }

    public byte triggerModeUsed() {
        return mTriggerModeUsed;
    }

    public void triggerModeUsed(byte triggerModeUsed) {
        mTriggerModeUsed = triggerModeUsed;
    }

    public void updateActions(Event EILAction) {
        // If the action is from another user, update the number of unseen action updates
        if (EILAction.getUserId() != VeldaLiaSettingsProxy.userId()) {
            // Actions whose user id equals the user id stored in settings are not counted;
            // resetNumberOfUnseenActionUpdates sets the count back to 0.
            mNumberOfUnseenActionUpdates++;
        }
    }

    public void updateReport(AttrSOSReport report) {
        // Each report replaces the qualification event, responder number and interaction mode,
        // overriding the mode last set by Update; a null qualification event lets
        // getLastQualificationEvent fall back to the stopped event's id.
        mLastQualificationEvent = report.getLastQualificationEvent();
        mResponderNumber = report.presentResponderNumber();
        mAlertInteractionMode = report.alertInteractionMode();
    }

    public AttrObjectId user() {
        return mUser;
    }
}
