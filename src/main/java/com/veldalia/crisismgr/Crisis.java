/*
 * Holds the client-side state of one crisis. It is built either from a received crisis event
 * (ongoing, terminated or invite) or locally when the user launches a new crisis. updateFromEvent
 * takes identity, type, originator and start time from the event, then copies title, destinations,
 * channel mode, color and sound settings from the crisis rule the event carries. A status byte
 * moves through the STATE_ constants, and terminate() sets the final one. Counters for unseen
 * action updates and follow-up report versions are raised by updateActions and
 * updateFollowUpReportIfNeeded and cleared by the reset methods. markAsRead and markCrisisAsRead
 * pass stored event ids to the local event handler.
 */
package com.veldalia.crisismgr;

import android.graphics.Color;

import com.veldalia.gtwinterface.attrs.AttrFollowUpReport;
import com.veldalia.gtwinterface.attrs.AttrObjectId;
import com.veldalia.localdbmgr.LocalDBHandler;
import com.veldalia.localdbmgr.dbObjects.CrisisRule;
import com.veldalia.localdbmgr.dbObjects.SoundConfig;
import com.veldalia.localeventmgr.LocalEventHandler;
import com.veldalia.localeventmgr.events.Event;
import com.veldalia.security_plan.Action;
import com.veldalia.security_plan.FollowUp;
import com.veldalia.settings.AppConfiguration;
import com.veldalia.settings.VeldaLiaSettingsProxy;
import com.veldalia.utils.DeviceUtils;
import com.veldalia.utils.VeldaLiaLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Crisis
{
    // Status
    public static final byte STATE_WAITFORSEND_CRISISSTARTREQ = 1;
    public static final byte STATE_WAITFOR_CRISISSTARTRESP = 2;
    public static final byte STATE_ONGOING = 3;
    public static final byte STATE_WAITFORSEND_CRISISSTOPREQ = 4;
    public static final byte STATE_WAITFOR_CRISISSTOPRESP = 5;
    /**
     * isOngoing treats every state except this one as ongoing, so a crisis still waiting for its
     * start response already counts as ongoing.
     */
    public static final byte STATE_TERMINATED = 6;

    // Local database ID
    private int mLocalId = 0;

    // Crisis informations coming from server side
    private long mId;
    private String mTitle;
    private int mType;
    private long mStartDateTime;               // in ms from Jan 1 1970
    /**
     * -1 means no end time yet; only terminate() replaces it, with the end time carried by the
     * terminating event.
     */
    private long mEndDateTime = (long) -1;     // in ms from Jan 1 1970
    private AttrObjectId mStartUser;
    private AttrObjectId mRuleId;
    private AttrObjectId mTerminateUser;
    private AttrObjectId mDestGeographicArea;
    /**
     * Stays null until a crisis rule is applied in updateFromEvent; the getter hands out this list
     * reference itself, not a copy.
     */
    private List<AttrObjectId> mDestinationGroupObjectIdList;

    private AttrObjectId mCommunityId;

    // Informations about the original channel message events of the crisis
    private long mOngoingEventId;
    /**
     * This id and mOngoingEventId stay 0 until updateFromEvent records the matching event, and
     * markAsRead skips any id equal to 0.
     */
    private long mInviteEventId;

    // Informations about last written message
    private String mLastWrittenMessage = "";
    /**
     * Starts as CRISIS_CHANNEL_MODE_UNKNOWN and is replaced only by the channel mode of the crisis
     * rule.
     */
    private int mChannelMode = 0;
    private int mInviterUserId = 0;
    private long mInviteDateTime = 0;

    private LocalDBHandler mLocalDBHandler = new LocalDBHandler();

    private boolean mIsManager = false;
    /**
     * Set only by setPlanBegin; while it is 0, markAsRead does not touch it.
     */
    private long mPlanBeginEventId;

    private LocalEventHandler mLocalEventHandler = new LocalEventHandler();
    /**
     * Stays null until terminate(); while it is null, markCrisisAsRead does nothing.
     */
    private Event mTerminateEvent = null;

    private boolean mInvited = false;
    private String mInviteMessage = null ;

    // Status
    private byte mStatus = STATE_WAITFORSEND_CRISISSTARTREQ;

    // Action list
    private List<Action> mActions = new ArrayList<Action>();

    // Follow up definition
    private FollowUp mFollowUp = null;

    // Follow up report
    private AttrFollowUpReport mFollowUpReport = new AttrFollowUpReport();

    // Number of unseen actions updates
    private int mNumberOfUnseenActionUpdates = 0;

    // Number of unseen follow up events updates
    private int mNumberOfUnseenFollowUpEvents = 0;

    // Last follow up report version read
    private int mLastFollowUpReportVersion = 0;

    // Latest message element read
    private long mLastMessageElementRead = 0;

    private boolean mIsFirstOpening = true;

    // Pending invite answers, by user id
    private HashMap < Integer, Integer > mPendingInvites = new HashMap < Integer , Integer >();

    // Crisis configuration
    private int mSoundId = 1;
    private int mVolume = 100;
    /**
     * These sound and vibration defaults remain in force unless a crisis rule with a SoundConfig
     * is applied in updateFromEvent.
     */
    private int mVibrationDuration = DeviceUtils.getVIBRATION_DURATION();
    private int mAudioConfigurationFrequency = 10;
    private int mEventSoundId = 2;
    private int mEventVolume = 100;
    private int mEventVibrationDuration = 500;


    /**
     * Null means no color; it is set only when the rule's color string is not empty, and
     * hasColor() tests for this.
     */
    private Integer mColor = null;

    /**
     * The setter stores the list it is given by reference, and the getter returns that same list.
     */
    private ArrayList < Integer > openPredefinedMessageSection = new ArrayList < Integer >();

    /**************************************************** CONSTANTS ***************************************************/

    public static final byte CRISIS_TYPE_EXERCISE = 0;
    public static final byte CRISIS_TYPE_REAL_EVENT = 1;

    public static final int CRISIS_CHANNEL_MODE_UNKNOWN = 0;
    public static final int CRISIS_CHANNEL_MODE_GENERAL = 1;
    public static final int CRISIS_CHANNEL_MODE_MANAGED = 2;

    /************************************************** PUBLIC METHODS **************************************************/

    /**
     * Constructor: crisis built from an event
     * @param event
     */
    public Crisis(Event event)
    {
        // For an event type other than ongoing, terminated or invite, updateFromEvent returns
        // early, so mId stays 0 and mTitle and mRuleId stay null.
        updateFromEvent(event);
    }

    /**
     * Constructor: new crisis launched from this device
     * @param crisisTitle
     * @param crisisRuleId
     * @param crisisType
     */
    public Crisis(String crisisTitle, int crisisRuleId, byte crisisType)
    {
        mTitle = crisisTitle;
        mRuleId = new AttrObjectId(crisisRuleId);
        mType = crisisType;

        // Since the user has created the crisis, he is the crisis manager
        mIsManager = true;

        mStartDateTime = new Date().getTime();
        // The cast to int keeps only the low 32 bits of the millisecond time before the user id is
        // added, so the result can be negative. mId is not set here and the status keeps its start
        // value.
        mLocalId = (int)new Date().getTime() + VeldaLiaSettingsProxy.userId();
    }

    public int channelMode()
    {
        return mChannelMode;
    }

    public Integer color()
    {
        return mColor;
    }

    public AttrObjectId communityId()
    {
        return mCommunityId;
    }

    public AttrObjectId destGeographicArea()
    {
        return mDestGeographicArea;
    }

    public List<AttrObjectId> destinationGroupObjectIdList()
    {
        return mDestinationGroupObjectIdList;
    }

    public long endDateTime()
    {
        return mEndDateTime;
    }

    public boolean exercise()
    {
        // mType is compared to the constants, so on the locally launched path a type other than 0
        // or 1 makes both exercise() and realEvent() false.
        return mType == CRISIS_TYPE_EXERCISE;
    }

    public void firstOpening(boolean isFirstOpening)
    {
        mIsFirstOpening = isFirstOpening;
    }

    public boolean firstOpening()
    {
        return mIsFirstOpening;
    }

    public List<Action> getActions()
    {
        return mActions;
    }

    public int getAudioConfigurationFrequency() {
        return mAudioConfigurationFrequency;
    }

    public CrisisRule getCrisisRule()
    {
        // Requires mRuleId to be set. It stays null when the crisis was built from an event that
        // carried no crisis rule.
        return mLocalDBHandler.getCrisisRule(mRuleId.objectDbId(), mRuleId.objectChangeInc());
    }

    public int getEventSoundId() {
        return mEventSoundId;
    }

    public int getEventVibrationDuration() {
        return mEventVibrationDuration;
    }

    public int getEventVolume() {
        return mEventVolume;
    }

    /**
     * Get the crisis prefix if the crisis is an exercise
     */
    public String getExercisePrefixIfNeeded()
    {
        if(exercise())
        {
            // Only the exact France locale gets the French prefix; for example, fr_CA or a plain
            // French locale without a country gets "[EXERCISE] ".
            if(Locale.FRANCE.equals(Locale.getDefault()))
            {
                return "[EXERCICE] ";

            } else
            {
                return "[EXERCISE] ";
            }

        } else
        {
            return "";
        }
    }

    public FollowUp getFollowUp()
    {
        return mFollowUp;
    }

    public AttrFollowUpReport getFollowUpReport()
    {
        return mFollowUpReport;
    }

    public long getLastMessageElementRead() {
        return mLastMessageElementRead;
    }

    public int getNumberOfUnseenActionUpdates()
    {
        return mNumberOfUnseenActionUpdates;
    }

    public int getNumberOfUnseenFollowUpEvents()
    {
        return mNumberOfUnseenFollowUpEvents;
    }

    public ArrayList < Integer > getOpenPredefinedMessageSection()
    {
        return openPredefinedMessageSection;
    }

    public Integer getPendingInvite(int event_id)
    {
        // Returns null when no answer is stored under this key.
        return mPendingInvites.get(event_id);
    }

    public int getSoundId()
    {
        return mSoundId;
    }

    public Event getTerminateEvent()
    {
        return mTerminateEvent;
    }

    public int getVibrationDuration()
    {
        return mVibrationDuration;
    }

    public int getVolume()
    {
        return mVolume;
    }

    public boolean hasColor()
    {
        return mColor != null;
    }

    public boolean hasFollowUp()
    {
        // True only when a follow-up exists and has at least one field; a follow-up with a null or
        // empty field list counts as none.
        return (mFollowUp != null) && (mFollowUp.getFields() != null) && (!mFollowUp.getFields().isEmpty());
    }

    public long id()
    {
        return mId;
    }

    public long inviteDateTime()
    {
        return mInviteDateTime;
    }

    public String inviteMessage()
    {
        return mInviteMessage;
    }

    public boolean invited()
    {
        return mInvited;
    }

    public int inviterUserId()
    {
        return mInviterUserId;
    }

    public boolean isOngoing()
    {
        return (mStatus != STATE_TERMINATED);
    }

    public boolean isTerminated()
    {
        return (mStatus == STATE_TERMINATED);
    }

    /**
     * The user is the crisis manager if he has created the crisis
     * or if he has joined it as manager
     */
    public boolean isUserCrisisManager()
    {
        return mIsManager;
    }

    public boolean isUserCrisisObserver()
    {
        // All three conditions must hold, so a user who is not the crisis manager is never an
        // observer.
        return isUserCrisisManager() && AppConfiguration.canUserBeObserver() && VeldaLiaSettingsProxy.crisisObserverUser();
    }

    public int localId() {
        return mLocalId;
    }

    /**
     * Mark all crisis events as read
     */
    public void markAsRead()
    {
        // A zero id means the event was never recorded, so no mark request is sent for it.
        if (mOngoingEventId != 0) {
            mLocalEventHandler.markEventAsRead(mOngoingEventId);
        }

        if (mInviteEventId != 0) {
            mLocalEventHandler.markEventAsRead(mInviteEventId);
        }

        if (mPlanBeginEventId != 0) {
            mLocalEventHandler.markEventAsRead(mPlanBeginEventId);
        }
    }

    public void markCrisisAsRead() {
        if (mTerminateEvent != null)
        {
            // The read time is stamped on the held event object before the handler marks the
            // stored event by its id.
            mTerminateEvent.setReadDateTime(new Date().getTime());
            mLocalEventHandler.markEventAsRead(mTerminateEvent.getEventId());
        }
    }

    public boolean realEvent()
    {
        return mType == CRISIS_TYPE_REAL_EVENT;
    }

    public void resetNumberOfUnseenActionUpdates()
    {
        mNumberOfUnseenActionUpdates = 0;
    }

    public void resetNumberOfUnseenFollowUpEvents()
    {
        mNumberOfUnseenFollowUpEvents = 0;
    }

    public AttrObjectId ruleId()
    {
        return mRuleId;
    }

    public void setActions(List<Action> actions)
    {
        mActions = actions;
        // The list is kept by reference and then passed, together with this crisis, to
        // CrisisManager. Callers that keep the list see whatever that call does to it.
        CrisisManager.addExercisePrefixToActionsIfNeeded(this, mActions);
    }

    public void setFollowUp(FollowUp followUp)
    {
        mFollowUp = followUp;
    }

    public void setFollowUpReport(AttrFollowUpReport report)
    {
        mFollowUpReport = report;
    }

    // Keep the latest message element read
    public void setLastMessageElementRead(long messageElement) {
        // Keeps the largest value seen. For example, if 12 is stored, a call with 9 leaves 12 and
        // a call with 15 stores 15.
        mLastMessageElementRead = Math.max(mLastMessageElementRead, messageElement);
    }

    public void setOpenedPredefinedMessageSection(ArrayList < Integer > openPredefinedMessageSection)
    {
        this.openPredefinedMessageSection = openPredefinedMessageSection;
    }

    /**
     * Store the answer of a user to a crisis invite
     * @param receiverUserId
     * @param acceptCrisis
     */
    public void setPendingInvite(int receiverUserId, Integer acceptCrisis)
    {
        // A second answer from the same user replaces the first, since the map holds one value per
        // key.
        mPendingInvites.put(receiverUserId, acceptCrisis);
    }

    public void setPlanBegin(Event event)
    {
        // Store the plan begin event id
        mPlanBeginEventId = event.getEventId();

        // Copy actions from plan begin
        setActions(event.getActions());

        // Copy follow-up from plan begin
        setFollowUp(new FollowUp(event.getFollowUp()));
    }

    public void setStatus(byte status)
    {
        mStatus = status;
    }

    public long startDateTime()
    {
        return mStartDateTime;
    }

    public AttrObjectId startUserObjectId()
    {
        return mStartUser;
    }

    public byte status()
    {
        return mStatus;
    }

    public void terminate(Event event)
    {
        mTerminateUser = event.getCrisisTerminator();
        mEndDateTime = event.getCrisisEndDateTime();
        mTerminateEvent = event;
        // Once this state is set, isOngoing() returns false and isTerminated() returns true.
        mStatus = STATE_TERMINATED;

        VeldaLiaLog.d("Crisis " + mId + " terminated by user " + mTerminateUser);
    }

    public AttrObjectId terminateUser()
    {
        return mTerminateUser;
    }

    public String title()
    {
        return mTitle;
    }

    public int type()
    {
        return mType;
    }

    public void updateActions(Event event)
    {
        // Only updates made by another user raise the counter; the user's own changes leave it as
        // it is.
        if(event.getUserId() != VeldaLiaSettingsProxy.userId())
        {
            // If the updates has been done by somebody else, increase the update number
            mNumberOfUnseenActionUpdates++;
        }
    }

    /**
     * Return true if the crisis follow-up report has been updated
     * @param attrFollowUpReport
     * @return true if the follow-up has been updated
     */
    public boolean updateFollowUpReportIfNeeded(AttrFollowUpReport attrFollowUpReport)
    {
        // Only a strictly newer version counts. For example, with 3 stored, a report at version 5
        // stores 5, adds one to the counter and returns true; a later report at version 4 returns
        // false. Each newer report adds one, however many versions it skips.
        if(attrFollowUpReport.reportVersion() > mLastFollowUpReportVersion)
        {
            // Follow-up have been updated
            mLastFollowUpReportVersion = attrFollowUpReport.reportVersion();

            // Increase the number of follow-up events
            mNumberOfUnseenFollowUpEvents++;

            return true;
        }

        return false;
    }

    public void updateFromEvent(Event event)
    {
        // Runs before the event type is checked, so even an event of an unsupported type updates
        // the community id.
        mCommunityId = new AttrObjectId(event.getCommunityId(), event.getCommunityChangeInc());

        boolean isManager = false;
        CrisisRule crisisRule;

        if(event.getType() == Event.EventType.CRISIS_ONGOING || event.getType() == Event.EventType.CRISIS_TERMINATED)
        {
            mOngoingEventId = event.getEventId();

            mId = event.getRelativeEventId();
            // A crisis type of 1 maps to a real event, and any other value maps to an exercise.
            mType = event.getCrisisType() == 1 ? CRISIS_TYPE_REAL_EVENT : CRISIS_TYPE_EXERCISE;

            mStartUser = event.getCrisisOriginator();
            mStartDateTime = event.getCrisisStartDateTime();

            crisisRule = event.getCrisisRuleFromEvent();

            // This user is the manager if it was created by him or if the crisis manager
            // considers him as manager of this crisis rule
            isManager = mStartUser.objectDbId() == VeldaLiaSettingsProxy.userId() || (crisisRule != null && CrisisManager.get().isUserCrisisManager(crisisRule.getId()));

        } else if (event.getType() == Event.EventType.CRISIS_INVITE)
        {
            mInviteEventId = event.getEventId();

            mId = event.getRelativeEventId();
            mType = event.getCrisisType() == 1 ? CRISIS_TYPE_REAL_EVENT : CRISIS_TYPE_EXERCISE;

            mStartUser = event.getCrisisOriginator();
            mStartDateTime = event.getCrisisStartDateTime();

            mInviterUserId = event.getUserId();
            mInviteDateTime = event.getEventDateTime();
            mLocalDBHandler.getUser(event.getUserId(), event.getUserChangeInc());

            crisisRule = event.getCrisisRuleFromEvent();

            mInvited = true;
            mInviteMessage = event.getCrisisInviteMessage();

            // A manager flag already held is kept; otherwise the invite's "invited as manager"
            // flag decides.
            isManager = mIsManager || event.getCrisisInvitedAsManager();

        } else
        {
            VeldaLiaLog.e("addCrisisEvent - Error: cannot create crisis from event " + event.getType() + ". Crisis data will be empty");
            // Returning here skips the manager and rule steps, leaving every other field as it
            // was.
            return;
        }

        // Manager status
        mIsManager = isManager;

        if(crisisRule != null)
        {
            mRuleId = new AttrObjectId(crisisRule.getId(), crisisRule.getChangeInc());
            mTitle = crisisRule.getDisplayName();
            mDestinationGroupObjectIdList = crisisRule.getDestinationGroupObjectIdList();
            mDestGeographicArea = new AttrObjectId(crisisRule.getDestGeographicAreaId(), crisisRule.getDestGeographicAreaChangeInc());

            SoundConfig lCrisisSoundConfig = crisisRule.getSoundConfig();

            mChannelMode = crisisRule.getChannelMode();

            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on a string it does not recognise. An empty string leaves
            // any earlier color in place.
            if (! crisisRule.getColor().isEmpty()) {
                mColor = Color.parseColor(crisisRule.getColor());
            }

            // Without a SoundConfig, the sound fields keep their previous values, whether defaults
            // or settings from an earlier rule.
            if (lCrisisSoundConfig != null)
            {
                mSoundId = lCrisisSoundConfig.getSoundId();
                mVolume = lCrisisSoundConfig.getSoundVolume();
                mVibrationDuration = lCrisisSoundConfig.getVibrationDuration();
                mEventSoundId = lCrisisSoundConfig.getEventSoundId();
                mEventVolume = lCrisisSoundConfig.getEventSoundVolume();
                mEventVibrationDuration = lCrisisSoundConfig.getEventVibrationDuration();
                mAudioConfigurationFrequency = lCrisisSoundConfig.getAudioConfigFrequency();
            }

            mLocalDBHandler.getCrisisRule(mRuleId.objectDbId(), mRuleId.objectChangeInc());

        } else
        {
            // Only logged: the fields taken from the event above stay set, while title,
            // destinations and sound keep their earlier values.
            VeldaLiaLog.e("addCrisisEvent - Error: cannot create crisis without crisisRule data");
        }
    }
}
