/*
 * Keeps one survey's definition, context ids, ongoing or terminated state, and the answers
 * received for it, which are held in a synchronized map keyed by answer id. The constructor fills
 * all of this from the event that announced the survey. Answer indications and missing-answer
 * responses add answers to the map and update the highest answer id held. A report indication
 * compares that id with the sender's latest id and asks for the gap when they differ. Once a
 * terminated event is stored, answers are read back once from the survey bin file media attached
 * to that event.
 */
package com.veldalia.localeventmgr;

import com.veldalia.gtwinterface.attrs.AttrSurveyAnswer;
import com.veldalia.gtwinterface.messages.survey.MsgSurveyAnswerConf;
import com.veldalia.gtwinterface.messages.survey.MsgSurveyAnswerInd;
import com.veldalia.gtwinterface.messages.survey.MsgSurveyMissingAnswerReq;
import com.veldalia.gtwinterface.messages.survey.MsgSurveyMissingAnswerResp;
import com.veldalia.gtwinterface.messages.survey.MsgSurveyReportInd;
import com.veldalia.localeventmgr.events.Event;
import com.veldalia.mediamgr.MediaFileInfo;
import com.veldalia.mediamgr.MediaHandler;
import com.veldalia.mediamgr.MediaStatus;
import com.veldalia.mediamgr.media.EventMedia;
import com.veldalia.mediamgr.media.Media;
import com.veldalia.mediamgr.media.MediaType;
import com.veldalia.utils.VeldaLiaLog;
import com.veldalia.utils.extensions.ListExtensionKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * Messages whose survey context id differs from mEventId are logged and dropped, so every handler
 * depends on mEventId having been set by the constructor or the setter.
 */
public class Survey {

    // ******************
    // ******************
    // *** Attributes ***
    // ******************
    // ******************
    private static final byte SURVEY_ONGOING = 0;
    private static final byte SURVEY_TERMINATED = 1;
    /**
     * Set to the event id for an ongoing-survey event and to the survey id for any other event
     * type; each incoming message's surveyCtxId is checked against it.
     */
    private long mEventId;
    private int mEventLocalId;
    /**
     * Non-null only after onSurveyTerminatedEventReceived or terminatedEventId; until then
     * restoreAnswersFromMediaFileIfNeeded does nothing.
     */
    private Event mTerminatedEvent;
    private long mEventDateTime;
    private long mSOSCtxId;
    private long mCrisisCtxId;
    private int mActionId;
    private byte mSurveyState; // SURVEY_ONGOING / SURVEY_TERMINATED
    /**
     * Becomes true only after a bin file matching the terminated event has been read, so later
     * restore calls skip the file.
     */
    private boolean mIsSurveyRestored;

    private String mTitle;
    private String mQuestion;
    private String mDescription;
    private List<SurveyPossibleAnswer> mPossibleAnswersList;
    private int mMaxDurationInSec;
    private boolean mIdentityEnabled;
    private boolean mLocationEnabled;
    private int mVersion;

    /**
     * Keyed by answerId, so an answer that arrives again with the same id replaces the earlier
     * entry instead of adding a second one.
     */
    private Map<Integer, AttrSurveyAnswer> mSurveyAnswersMap; // contains all answers we receive for the survey
    /**
     * Filled only by addSurveyAnswer and not synchronized, unlike the received-answers map.
     */
    private List<AttrSurveyAnswer> mOwnAnswersList; // contains our user answers for the survey
    /**
     * Highest key in the answers map after an indication or missing-answer response; the bin file
     * restore does not update it, and onMsgSurveyReportInd compares the sender's latest id with
     * it.
     */
    private int mLastAttrSurveyAnswerId;

    private MediaHandler mMediaHandler;

    // ********************
    // ********************
    // *** Constructors ***
    // ********************
    // ********************
    public Survey(Event surveyMsgEvent) {

        // Init
        mEventId = 0;
        mEventLocalId = 0;
        mTerminatedEvent = null;
        mEventDateTime = 0;
        mSOSCtxId = 0;
        mCrisisCtxId = 0;
        mActionId = 0;
        mSurveyState = SURVEY_ONGOING;
        mIsSurveyRestored = false;

        mTitle = "";
        mQuestion = "";
        mDescription = "";
        mPossibleAnswersList = new ArrayList<>();
        mMaxDurationInSec = 0;
        mIdentityEnabled = false;
        mLocationEnabled = false;
        mVersion = 0;

        // Single calls such as put or keySet are synchronized, but iterating a view still needs a
        // lock on the map, as markAllAnswersAsRead takes.
        mSurveyAnswersMap = Collections.synchronizedMap( new HashMap<>());
        mLastAttrSurveyAnswerId = 0;
        mOwnAnswersList = new ArrayList<>();

        mMediaHandler = new MediaHandler();

        // Get data
        mEventDateTime = surveyMsgEvent.getEventDateTime();

        // Only one context id is taken from the event; for any other relative event type both stay
        // 0.
        if(surveyMsgEvent.getRelativeEventType() == Event.RelativeEventType.CRISIS_RELATIVE_EVENT) {
            mCrisisCtxId = surveyMsgEvent.getRelativeEventId();
        } else if(surveyMsgEvent.getRelativeEventType() == Event.RelativeEventType.ALERT_RELATIVE_EVENT) {
            mSOSCtxId = surveyMsgEvent.getRelativeEventId();
        }
        if(surveyMsgEvent.getType() == Event.EventType.SURVEY_ONGOING)
        {
            mEventId = surveyMsgEvent.getEventId();
            mSurveyState = SURVEY_ONGOING;
        }
        else {
            mEventId = surveyMsgEvent.getSurveyId();
            mSurveyState = SURVEY_TERMINATED;
        }
        // A null action id leaves mActionId at 0.
        Integer localActionId = surveyMsgEvent.getSurveyActionId();
        if(localActionId != null) {
            mActionId = localActionId;
        }

        // Get data from SurveyDefinition
        SurveyDefinition surveyDefinition = surveyMsgEvent.getSurveyDefinition();
        // Without a definition, the title, question and description stay empty, the answer list
        // stays empty, the duration stays 0 and both flags stay false.
        if(surveyDefinition != null) {
            mIdentityEnabled = surveyDefinition.getIdentityEnabled();
            mTitle = surveyDefinition.getTitle();
            mDescription = surveyDefinition.getDescription();
            mQuestion = surveyDefinition.getQuestion();
            mMaxDurationInSec = surveyDefinition.getMaxDuration();
            mLocationEnabled = surveyDefinition.getLocationEnabled();

            // Get list of possible answers
            mPossibleAnswersList = surveyDefinition.getAnswers();
        }
    }

    // *******************
    // *******************
    // *** Accessor/s ***
    // *******************
    // *******************
    public int actionId() {
        return mActionId;
    }

    public void actionId(int actionId) {
        mActionId = actionId;
    }

    /**
     * Records one of our own answers only when the event carries an answered item; the date, user
     * and item come from the event and no answer id is set. Repeated calls append and do not
     * deduplicate.
     */
    public void addSurveyAnswer(Event currentEvent) {

        Byte answer = currentEvent.getSurveyAnsweredItem();
        if(answer != null) {
            AttrSurveyAnswer surveyAnswer = new AttrSurveyAnswer();
            surveyAnswer.answerDateTime(currentEvent.getEventDateTime());
            surveyAnswer.userId(currentEvent.getUserId());
            surveyAnswer.answerItem(answer);
            mOwnAnswersList.add(surveyAnswer);
        }
    }

    public long crisisCtxId() {
        return mCrisisCtxId;
    }

    public void crisisCtxId(long crisisCtxId) {
        mCrisisCtxId = crisisCtxId;
    }

    public String description() {
        return mDescription;
    }

    public void description(String description) {
        mDescription = description;
    }

    public long eventDateTime() {
        return mEventDateTime;
    }

    public void eventDateTime(long eventDateTime) {
        mEventDateTime = eventDateTime;
    }

    public long eventId() {
        return mEventId;
    }

    public void eventId(long eventId) {
        mEventId = eventId;
    }

    public List<AttrSurveyAnswer> getOwnAnswers() { return mOwnAnswersList; }

    public boolean isIdentityEnabled() { return mIdentityEnabled; }

    public void isIdentityEnabled(boolean identityEnabled) {
        mIdentityEnabled = identityEnabled;
    }

    public boolean isLocationEnabled() { return mLocationEnabled; }

    public void isLocationEnabled(boolean locationEnabled) {
        mLocationEnabled = locationEnabled;
    }

    public boolean isSurveyOngoing() {
        return (mSurveyState == SURVEY_ONGOING);
    }

    public int localEvntId() {
        return mEventLocalId;
    }

    public void localEvntId(int localEvntId) {
        mEventLocalId = localEvntId;
    }

    public void markAllAnswersAsRead() {

        // Mark all answers as read
        synchronized (mSurveyAnswersMap) {
            Iterator<AttrSurveyAnswer> itSurveyAnswers = mSurveyAnswersMap.values().iterator();
            while (itSurveyAnswers.hasNext()) {
                AttrSurveyAnswer currentAnswer = itSurveyAnswers.next();
                currentAnswer.answerReadByUser(true);
            }
        }
    }

    public int maxDuration() {
        return mMaxDurationInSec;
    }

    public void maxDuration(int maxDuration) {
        mMaxDurationInSec = maxDuration;
    }

    /**
     * Adds the received answers and then always replies with a confirmation carrying the first
     * missing id range and the highest id now held. The reply is skipped only when the sanity
     * check fails.
     */
    public void onMsgSurveyAnswerIndReceived(MsgSurveyAnswerInd msgSurveyAnswerInd) {
        VeldaLiaLog.d("onMsgSurveyAnswerIndReceived()");

        // Sanity check
        if(msgSurveyAnswerInd.surveyCtxId() != mEventId) {
            VeldaLiaLog.e("Wrong Survey Event ID");
            return;
        }

        // Add all received answers
        AttrSurveyAnswer currentAnswer;
        Iterator<AttrSurveyAnswer> it = msgSurveyAnswerInd.answerList().iterator();
        while(it.hasNext()) {
            currentAnswer = it.next();
            VeldaLiaLog.d("onMsgSurveyAnswerIndReceived() - adding answer: " + currentAnswer);
            // Adding all answers before computing the range means the confirmation reflects this
            // batch as well.
            mSurveyAnswersMap.put(currentAnswer.answerId(), currentAnswer);
        }

        // Build and forward the conf to GTW
        MsgSurveyAnswerConf msgConf = new MsgSurveyAnswerConf(msgSurveyAnswerInd.getExchangeId());
        msgConf.surveyCtxId(this.eventId());

        // Compute and set first/last of missing range
        List<Integer> surveyAnswerIds = new ArrayList<>(mSurveyAnswersMap.keySet());
        // The search starts at answer id 1. When the helper returns null, both missing-range
        // fields of the confirmation are left unset.
        Pair<Integer, Integer> missingRange = ListExtensionKt.getFirstMissingRange(surveyAnswerIds, 1);
        if(missingRange != null) {
            msgConf.missingRangeFirstAnswerId(missingRange.getFirst());
            msgConf.missingRangeLastAnswerId(missingRange.getSecond());
        }

        // Set latest received answerId
        Integer maxIntValue = ListExtensionKt.getMax(surveyAnswerIds);
        if(maxIntValue != null) {
            msgConf.latestReceivedAnswerId(maxIntValue);
            mLastAttrSurveyAnswerId = maxIntValue;
        }

        // Send conf
        LocalEventManager.get().sendMsgSurveyAnswerConf(msgConf);
    }

    /**
     * Stores the answers returned for an earlier missing-answer request and refreshes
     * mLastAttrSurveyAnswerId. No confirmation is sent from here.
     */
    public void onMsgSurveyMissingAnswerResp(MsgSurveyMissingAnswerResp msgMissingAnswerResp) {
        VeldaLiaLog.d("onMsgSurveyMissingAnswerResp");

        // Sanity check
        if(msgMissingAnswerResp.surveyCtxId() != mEventId) {
            VeldaLiaLog.e("Wrong Survey Event ID");
            return;
        }

        // Add new received answers
        AttrSurveyAnswer currentAnswer;
        Iterator<AttrSurveyAnswer> it = msgMissingAnswerResp.answerList().iterator();
        while(it.hasNext()) {
            currentAnswer = it.next();
            VeldaLiaLog.d("onMsgSurveyMissingAnswerResp - adding answer: " + currentAnswer);
            mSurveyAnswersMap.put(currentAnswer.answerId(), currentAnswer);
        }

        // Update the latest received answerId
        List<Integer> surveyAnswerIds = new ArrayList<>(mSurveyAnswersMap.keySet());
        Integer maxIntValue = ListExtensionKt.getMax(surveyAnswerIds);
        if(maxIntValue != null) {
            mLastAttrSurveyAnswerId = maxIntValue;
        }
    }

    /**
     * Sends a missing-answer request only when the sender's latest answer id differs from
     * mLastAttrSurveyAnswerId; equal ids send nothing.
     */
    public void onMsgSurveyReportInd(MsgSurveyReportInd msgSurveyReportInd) {
        VeldaLiaLog.d("onMsgSurveyReportInd");

        // Sanity check
        if(msgSurveyReportInd.surveyCtxId() != mEventId) {
            VeldaLiaLog.e("Wrong Survey Event ID");
            return;
        }

        // Compare the latest received answer we received with the one indicated by the report
        // if there is a difference, we request the missing answers
        if(msgSurveyReportInd.latestAnswerId() != mLastAttrSurveyAnswerId) {
            MsgSurveyMissingAnswerReq msgMissingAnswerReq = new MsgSurveyMissingAnswerReq();
            msgMissingAnswerReq.surveyCtxId(this.eventId());
            int rangeLastAnswerId;
            int rangeFirstAnswerId;

            // if no answer stored
            if (mSurveyAnswersMap.isEmpty()) {

                // request from answer 1 to latest answer ID
                rangeFirstAnswerId = 1;
                rangeLastAnswerId = msgSurveyReportInd.latestAnswerId();

            } else {
                // Compute missing range
                List<Integer> surveyAnswerIds = new ArrayList<>(mSurveyAnswersMap.keySet());
                // A gap in the held ids takes priority over the tail, so only one range is
                // requested per report and the rest waits for later reports.
                Pair<Integer, Integer> missingRange = ListExtensionKt.getFirstMissingRange(surveyAnswerIds, 1);
                if (missingRange != null) {


                    rangeFirstAnswerId = missingRange.getFirst();
                    rangeLastAnswerId = missingRange.getSecond();
                } else {
                    // else means no missing range, we request from latest received answer ID + 1 to latest answer ID
                    rangeFirstAnswerId = mLastAttrSurveyAnswerId + 1;
                    rangeLastAnswerId = msgSurveyReportInd.latestAnswerId();
                }
            }
            msgMissingAnswerReq.missingRangeFirstAnswerId(rangeFirstAnswerId);
            msgMissingAnswerReq.missingRangeLastAnswerId(rangeLastAnswerId);

            // Send
            LocalEventManager.get().sendMsgSurveyMissingAnswerReq(msgMissingAnswerReq);
        }
    }

    /**
     * Switches the survey to terminated and immediately tries the bin file restore. Calling it
     * again with another event replaces the stored event, but a completed restore is not repeated.
     */
    public void onSurveyTerminatedEventReceived(Event surveyTerminatedEvent) {

        mTerminatedEvent = surveyTerminatedEvent;
        mSurveyState = SURVEY_TERMINATED;

        // Restore survey answers from bin file
        restoreAnswersFromMediaFileIfNeeded();
    }

    public List<SurveyPossibleAnswer> possibleAnswersList() {
        return mPossibleAnswersList;
    }

    public void possibleAnswersList(List<SurveyPossibleAnswer> possibleAnswersList) {
        mPossibleAnswersList = possibleAnswersList;
    }

    public String question() {
        return mQuestion;
    }

    public void question(String question) {
        mQuestion = question;
    }

    /**
     * Reads answers from the terminated event's survey bin file into the map. It only does this
     * once a terminated event is stored, no restore has succeeded yet, the media is terminated and
     * available, and its ids match. Any failed condition leaves mIsSurveyRestored false, so a
     * later call tries again.
     */
    public void restoreAnswersFromMediaFileIfNeeded() {

        if(mTerminatedEvent != null) {

            if(!mIsSurveyRestored) {

                // Get eventMedia
                long mediaId = 0;
                Iterator<EventMedia> mediaListIterator = mTerminatedEvent.getMediaList().iterator();
                while (mediaListIterator.hasNext()) {
                    Media media = mediaListIterator.next();
                    if (media.getType() == MediaType.SURVEY_BIN_FILE) {
                        mediaId = media.getId();
                        break;
                    }
                }

                // The returned info is dereferenced without a null check.
                MediaFileInfo mediaFileInfo = mMediaHandler.getEventMedia(mTerminatedEvent.getEventId(), mediaId);
                VeldaLiaLog.d("restoreAnswersFromMediaFileIfNeeded: MediaFileInfo id =" + mediaFileInfo.getEventId());

                if (mediaFileInfo.isTerminated()) {
                    VeldaLiaLog.d("restoreAnswersFromMediaFileIfNeeded: MediaFileInfo isTerminated() = " + mediaFileInfo.isTerminated());
                    VeldaLiaLog.d("restoreAnswersFromMediaFileIfNeeded: MediaFileInfo mediaStatus() = " + mediaFileInfo.getMediaStatus());

                    if (mediaFileInfo.getMediaStatus() == MediaStatus.AVAILABLE) {
                        VeldaLiaLog.d("restoreAnswersFromMediaFileIfNeeded: MediaFileInfo mediaStatus() == MediaFileInfo.MEDIASTATUS_AVAILABLE");

                        // The event id and attachment id must both match what was asked for before
                        // the file is read.
                        if((mediaFileInfo.getEventId() == mTerminatedEvent.getEventId()) &&
                                (mediaFileInfo.getAttachmentId() == mediaId)) {

                            VeldaLiaLog.d("restoreAnswersFromMediaFileIfNeeded: survey id for event = " + this.eventId());

                            // Read binary file
                            SurveyBinFile surveyBinFile = new SurveyBinFile();
                            // The file is opened for reading before getSurveyAnswers, which reads
                            // frames from it, and is closed after the answers are copied.
                            surveyBinFile.openFileReadMode(mediaFileInfo.getMediaPath());
                            List<AttrSurveyAnswer> surveyAnswerList = surveyBinFile.getSurveyAnswers();
                            if(surveyAnswerList != null) {
                                if(!surveyAnswerList.isEmpty())
                                {
                                    // Add all survey answers to map
                                    Iterator<AttrSurveyAnswer> it = surveyAnswerList.iterator();
                                    AttrSurveyAnswer currentAnswer;
                                    while(it.hasNext()) {
                                        currentAnswer = it.next();
                                        VeldaLiaLog.d("restoreAnswersFromMediaFileIfNeeded: - adding answer: " + currentAnswer);
                                        // Restored answers go into the same map as received ones,
                                        // so an id already present is replaced by the file's
                                        // version.
                                        mSurveyAnswersMap.put(currentAnswer.answerId(), currentAnswer);
                                    }
                                }
                            }
                            surveyBinFile.close();

                            // Mark as restored
                            mIsSurveyRestored = true;
                        }
                    }
                }
            }
        }
    }

    public long sosCtxId() {
        return mSOSCtxId;
    }

    public void sosCtxId(long sosCtxId) {
        mSOSCtxId = sosCtxId;
    }

    /**
     * A new list is built from the current values, so callers can change it without touching the
     * map; the answer objects are shared, not copied.
     */
    public List<AttrSurveyAnswer> surveyAnswersList() {
        return new ArrayList<>(mSurveyAnswersMap.values());
    }

    public Event terminatedEvent() {
        return mTerminatedEvent;
    }

    /**
     * Stores the event only; unlike onSurveyTerminatedEventReceived, it neither changes the state
     * nor triggers a restore.
     */
    public void terminatedEventId(Event terminatedEvent) {
        mTerminatedEvent = terminatedEvent;
    }

    public String title() {
        return mTitle;
    }

    public void title(String title) {
        mTitle = title;
    }

    @Override
    public String toString() {
        return mTitle + " : " + mQuestion;
    }
}
