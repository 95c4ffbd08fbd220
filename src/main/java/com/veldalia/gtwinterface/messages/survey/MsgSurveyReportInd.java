/*
 * Carries a survey report indication for the survey management service. readBuffer fills the
 * identifiers and counters from a ByteBuffer, then appends one AttrSurveyAnswerStatus per entry.
 * length gives the byte size of that same layout, so the order of reads in readBuffer and of terms
 * in length describe one wire layout and must change together. The constructor fixes serviceId and
 * messageId from Id, each field has a getter and setter sharing one name, and dump logs the values
 * through VeldaLiaLog.
 */
package com.veldalia.gtwinterface.messages.survey;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrSurveyAnswerStatus;
import com.veldalia.gtwinterface.messages.AbsMsgInd;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MsgSurveyReportInd extends AbsMsgInd {

    /*
     *  Report properties
     */
    private long        mSurveyCtxId;           // Survey context ID of the report
    private long        mCrisisCtxId;           // Associated crisis context Id
    private long        mSOSCtxId;              // Associated SOS context Id
    private int         mActionId;              // Associated action Id
    private long        mReportDateTime;        // Report DateTime
    private int         mElapsedTimeInSec;      // Elapsed time in seconds
    private int         mLatestAnswerId;        // Id of the latest answer
    private int         mDestinationNumber;     // Total number of destinations for this survey
    private int         mReceiverNumber;        // Number of Receivers
    private int         mReaderNumber;          // Number of Readers
    private int         mUnconcernedNumber;     // Number of unconcerned peoples
    private int         mAnswersCount;          // Number of answers

    /*
     *  Report details
     */
    private List<AttrSurveyAnswerStatus> mAnswerStatusMap;  // Answer Status of each participants

    // Default constructor
    public MsgSurveyReportInd(){
        super();
        // The list starts empty rather than null, so length, dump and readBuffer can iterate it on
        // a fresh instance without a check.
        mAnswerStatusMap = new ArrayList<AttrSurveyAnswerStatus>();
        // serviceId and messageId are inherited fields; setting them here tags every new instance
        // as MSG_SURVEY_REPORT_IND of SVC_SURVEY_MNGT.
        serviceId = Id.Service.SVC_SURVEY_MNGT;
        messageId = Id.Message.MSG_SURVEY_REPORT_IND;
    }

    /*
     *  Methods
     */
    public int actionId() {
        return mActionId;
    }

    public void actionId(int actionId) {
        this.mActionId = actionId;
    }

    /**
     * Returns the held list itself, so adding to or clearing it changes what length counts and
     * what dump logs.
     */
    public List<AttrSurveyAnswerStatus> answerStatusMap() {
        return mAnswerStatusMap;
    }

    /**
     * Replaces the list that readBuffer appends to; a null argument makes length, dump and
     * readBuffer throw NullPointerException.
     */
    public void answerStatusMap(List<AttrSurveyAnswerStatus> answerStatusMap) {
        this.mAnswerStatusMap = answerStatusMap;
    }

    public int answersCount() {
        return mAnswersCount;
    }

    public void answersCount(int answersCount) {
        this.mAnswersCount = answersCount;
    }

    public long crisisCtxId() {
        return mCrisisCtxId;
    }

    public void crisisCtxId(long crisisCtxId) {
        this.mCrisisCtxId = crisisCtxId;
    }

    public int destinationNumber() {
        return mDestinationNumber;
    }

    public void destinationNumber(int destinationNumber) {
        this.mDestinationNumber = destinationNumber;
    }

    @Override
    public void dump() {
        // The entry count logged below is the size of the list held, which readBuffer fills from
        // its own one-byte count, not from mAnswersCount.
        VeldaLiaLog.v("Message MSG_SURVEY_REPORT_IND :");
        VeldaLiaLog.v("- Survey Context Id      : " + mSurveyCtxId);
        VeldaLiaLog.v("- Crisis Context Id      : " + mCrisisCtxId);
        VeldaLiaLog.v("- SOS Context Id         : " + mSOSCtxId);
        VeldaLiaLog.v("- Action Id              : " + mActionId);
        VeldaLiaLog.v("- Report DateTime        : " + mReportDateTime);
        VeldaLiaLog.v("- Elapsed time           : " + mElapsedTimeInSec);
        VeldaLiaLog.v("- Latest Answer Id       : " + mLatestAnswerId);
        VeldaLiaLog.v("- Number of destinators  : " + mDestinationNumber);
        VeldaLiaLog.v("- Number of receivers    : " + mReceiverNumber);
        VeldaLiaLog.v("- Number of readers      : " + mReaderNumber);
        VeldaLiaLog.v("- Number of unconcerned  : " + mUnconcernedNumber);
        VeldaLiaLog.v("- Answer Status in list  : " + mAnswerStatusMap.size());
        if(!mAnswerStatusMap.isEmpty())
        {
            // Each entry prints its own fields via msgDump, preceded by a header line.
            for(AttrSurveyAnswerStatus status : mAnswerStatusMap){
                VeldaLiaLog.v("- Answer Status     : ");
                status.msgDump();
            }
        }
    }

    public int elapsedTimeInSec() {
        return mElapsedTimeInSec;
    }

    public void elapsedTimeInSec(int elapsedTimeInSec) {
        this.mElapsedTimeInSec = elapsedTimeInSec;
    }

    public int latestAnswerId() {
        return mLatestAnswerId;
    }

    public void latestAnswerId(int latestAnswerId) {
        this.mLatestAnswerId = latestAnswerId;
    }

    @Override
    public int length() {
        // The fixed part is four longs (32 bytes) plus eight ints (32 bytes) plus the one-byte
        // entry count, 65 bytes; each entry then adds its own length(), so two entries of 10 bytes
        // each give 85.
        int size = 0;

        // Sum-up all properties lengths
        size += Long.SIZE / Byte.SIZE;          // mSurveyCtxId
        size += Long.SIZE / Byte.SIZE;          // mCrisisCtxId
        size += Long.SIZE / Byte.SIZE;          // mSOSCtxId
        size += Integer.SIZE / Byte.SIZE;       // mActionId
        size += Long.SIZE / Byte.SIZE;          // mReportDateTime
        size += Integer.SIZE / Byte.SIZE;       // mElapsedTimeInSec
        size += Integer.SIZE / Byte.SIZE;       // mLatestAnswerId
        size += Integer.SIZE / Byte.SIZE;       // mDestinationNumber
        size += Integer.SIZE / Byte.SIZE;       // mReceiverNumber
        size += Integer.SIZE / Byte.SIZE;       // mReaderNumber
        size += Integer.SIZE / Byte.SIZE;       // mUnconcernedNumber
        size += Integer.SIZE / Byte.SIZE;       // mAnswersCount
        // Byte.SIZE / Byte.SIZE is 1, matching the single byte that readBuffer reads for the entry
        // count.
        size += Byte.SIZE / Byte.SIZE;          // mAnswerStatusMap size (1 byte)

        for(AttrSurveyAnswerStatus iter : mAnswerStatusMap){
            size += iter.length();
        }
        return size;
    }

    @Override
    public void readBuffer(ByteBuffer buffer) {
        // Fields are read in the exact order length sums them; the buffer position advances with
        // each get, so moving one read shifts every later field, and a buffer with too few bytes
        // makes ByteBuffer throw BufferUnderflowException.
        mSurveyCtxId = buffer.getLong();
        mCrisisCtxId = buffer.getLong();
        mSOSCtxId = buffer.getLong();
        mActionId = buffer.getInt();
        // The date time is kept as the raw long from the buffer, with no conversion applied here.
        mReportDateTime = buffer.getLong();
        mElapsedTimeInSec = buffer.getInt();
        mLatestAnswerId = buffer.getInt();
        mDestinationNumber = buffer.getInt();
        mReceiverNumber = buffer.getInt();
        mReaderNumber = buffer.getInt();
        mUnconcernedNumber = buffer.getInt();
        mAnswersCount = buffer.getInt();

        // Read Answer map from buffer
        int size = buffer.get() & 0xFF;
        // The entry count is one unsigned byte, so it is read as a value from 0 to 255, and the
        // loop runs zero times when it is zero. Entries are added to the list already
        // held, so reading twice into the same instance keeps the earlier entries.
        for(int i=0 ; i < size; i++)
        {
            // Each entry is created empty and reads itself from the current position, so the next
            // entry starts wherever that read leaves the buffer.
            AttrSurveyAnswerStatus answerStatus = new AttrSurveyAnswerStatus();
            answerStatus.readBuffer(buffer);
            mAnswerStatusMap.add(answerStatus);
        }
    }

    public int readerNumber() {
        return mReaderNumber;
    }

    public void readerNumber(int readerNumber) {
        this.mReaderNumber = readerNumber;
    }

    public int receiverNumber() {
        return mReceiverNumber;
    }

    public void receiverNumber(int receiverNumber) {
        this.mReceiverNumber = receiverNumber;
    }

    public long reportDateTime() {
        return mReportDateTime;
    }

    public void reportDateTime(long reportDateTime) {
        this.mReportDateTime = reportDateTime;
    }

    public long sosCtxId() {
        return mSOSCtxId;
    }

    public void sosCtxId(long sosCtxId) {
        this.mSOSCtxId = sosCtxId;
    }

    public long surveyCtxId() {
        return mSurveyCtxId;
    }

    public void surveyCtxId(long surveyCtxId) {
        this.mSurveyCtxId = surveyCtxId;
    }

    public int unconcernedNumber() {
        return mUnconcernedNumber;
    }

    public void unconcernedNumber(int unconcernedNumber) {
        this.mUnconcernedNumber = unconcernedNumber;
    }
}
