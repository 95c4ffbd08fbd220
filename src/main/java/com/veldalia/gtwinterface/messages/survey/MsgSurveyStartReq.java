/*
 * Builds the request that starts a survey in the survey management service. Callers set
 * identifiers, a type, a maximum duration, definition text, an area selector and an area list
 * through getter and setter pairs that share one name. writeBuffer serializes these fields, and
 * length reports the byte count of that output; the two walk the fields in the same order and must
 * stay in step. The constructor zeroes every field, gives the definition and list non-null
 * defaults, and tags the message with service and message ids from Id.
 */
package com.veldalia.gtwinterface.messages.survey;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MsgSurveyStartReq extends AbsMsgReq {

    /*
     *  Enumerations used in this request
     */
    public static final int SURVEY_TYPE_UNKNOWN = 0;                        // Survey type unknown
    public static final int SURVEY_TYPE_NORMAL_SURVEY = 1;                  // Normal mode
    public static final int SURVEY_TYPE_CRISIS_BROADCAST_SURVEY = 2;        // Crisis Mode
    public static final int SURVEY_TYPE_CRISIS_SECURITYTEAM_SURVEY = 3;     // Security Team
    public static final int SURVEY_TYPE_SOS_RESPONDERS_SURVEY = 4;          // SOS Team

    /*
     *  Message properties
     */
    private   int           mSurveyLocalId;         // Local to client Id of the new survey
    private   long          mSurveyDateTime;        // Initiate DateTime of the survey
    private   int           mSurveyType;            // Type of survey
    private   long          mCrisisCtxId;           // Associated Crisis Id
    private   long          mSOSCtxId;              // Associated SOS Id
    private   int           mActionId;              // Associated Action Id
    private   int           mMaxDurationInSec;      // Maximum duration in seconds

    /**
     * Never null after construction, because the constructor and the String setter both make a new
     * AttrWString, so length and writeBuffer call it directly.
     */
    private   AttrWString   mSurveyDefinition;      // Definition of the survey

    /**
     * dump names 0 as no area, 1 as all areas included and 2 as all areas excluded, and logs other
     * values as unknown.
     */
    private   byte          mSurveyAreaSelector;    // Selector for the area list
    private   List<Integer> mSurveyAreaList;        // List of areas concerned by this survey

    // Default constructor
    public MsgSurveyStartReq(){
        super();
        mSurveyLocalId = 0;
        mSurveyDateTime = 0;
        mSurveyType = SURVEY_TYPE_UNKNOWN;
        mCrisisCtxId = 0;
        mSOSCtxId = 0;
        mActionId = 0;
        mMaxDurationInSec = 0;
        mSurveyDefinition = new AttrWString();
        mSurveyAreaSelector = 0;
        mSurveyAreaList = new ArrayList<Integer>();

        serviceId = Id.Service.SVC_SURVEY_MNGT;
        messageId = Id.Message.MSG_SURVEY_START_REQ;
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

    public long crisisCtxId() {
        return mCrisisCtxId;
    }

    public void crisisCtxId(long crisisCtxId) {
        this.mCrisisCtxId = crisisCtxId;
    }

    @Override
    public void dump() {
        VeldaLiaLog.v("Message MSG_SURVEY_START_REQ :");
        VeldaLiaLog.v("- Survey Local ID   : " + mSurveyLocalId);
        VeldaLiaLog.v("- Survey DateTime   : " + mSurveyDateTime);
        // Known codes log only their name; for an unknown code the raw number is appended so the
        // value shows in the error log.
        switch(mSurveyType) {
          case SURVEY_TYPE_NORMAL_SURVEY :
              VeldaLiaLog.v("- Survey Type       : SURVEY_TYPE_NORMAL_SURVEY");
              break;
          case SURVEY_TYPE_CRISIS_BROADCAST_SURVEY :
              VeldaLiaLog.v("- Survey Type       : SURVEY_TYPE_CRISIS_BROADCAST_SURVEY");
              break;
          case SURVEY_TYPE_CRISIS_SECURITYTEAM_SURVEY :
              VeldaLiaLog.v("- Survey Type       : SURVEY_TYPE_CRISIS_SECURITYTEAM_SURVEY");
              break;
          case SURVEY_TYPE_SOS_RESPONDERS_SURVEY :
              VeldaLiaLog.v("- Survey Type       : SURVEY_TYPE_SOS_RESPONDERS_SURVEY");
              break;
          case SURVEY_TYPE_UNKNOWN :
          default :
              VeldaLiaLog.e("- Survey Type       : SURVEY_TYPE_UNKNOWN " + mSurveyType);
              break;
        }
        VeldaLiaLog.v("- Crisis context Id : " + mCrisisCtxId);
        VeldaLiaLog.v("- SOS context Id    : " + mSOSCtxId);
        VeldaLiaLog.v("- Action Id         : " + mActionId);
        VeldaLiaLog.v("- Max Duration      : " + mMaxDurationInSec);
        VeldaLiaLog.v("- Survey Definition : " + mSurveyDefinition.string());
        switch(mSurveyAreaSelector){
            case 0 :
                VeldaLiaLog.v("- Area Selector     : No Area");
                break;
            case 1 :
                VeldaLiaLog.v("- Area Selector     : All areas included");
                break;
            case 2 :
                VeldaLiaLog.v("- Area Selector     : All areas excluded");
                break;
            default :
                VeldaLiaLog.e("- Area Selector     : Unknown");
                break;
        }

        if(mSurveyAreaList.isEmpty()){
            VeldaLiaLog.v("- Area List empty");
        }
        else{
            VeldaLiaLog.v("- Areas in the list : " + mSurveyAreaList.size());
            // Unboxes each Integer, so a null element throws NullPointerException here, as it also
            // does in length and writeBuffer.
            for(int area : mSurveyAreaList){
                VeldaLiaLog.v("    - Area          : " + area);
            }
        }
    }

    @Override
    public int length() {
        // The fixed part is four ints (16 bytes) and three longs (24 bytes), 40 bytes. Then come
        // the definition's own length, one selector byte, one count byte and four bytes per area,
        // so three areas give 54 bytes plus the definition.
        int size = 0;

        // Sum-up all properties lengths
        size += Integer.SIZE / Byte.SIZE;       // mSurveyLocalId
        size += Long.SIZE / Byte.SIZE;          // mSurveyDateTime
        size += Integer.SIZE / Byte.SIZE;       // mSurveyType
        size += Long.SIZE / Byte.SIZE;          // mCrisisCtxId
        size += Long.SIZE / Byte.SIZE;          // mSOSCtxId
        size += Integer.SIZE / Byte.SIZE;       // mActionId
        size += Integer.SIZE / Byte.SIZE;       // mMaxDurationInSec

        size += mSurveyDefinition.length();     // mSurveyDefinition
        size += Byte.SIZE / Byte.SIZE;          // mSurveyAreaSelector
        size += Byte.SIZE / Byte.SIZE;          // List size
        for(int area : mSurveyAreaList){
            size += Integer.SIZE / Byte.SIZE;       // Areas in the list
        }
        return size;
    }

    public int maxDurationInSec() {
        return mMaxDurationInSec;
    }

    public void maxDurationInSec(int maxDurationInSec) {
        this.mMaxDurationInSec = maxDurationInSec;
    }

    public long sosCtxId() {
        return mSOSCtxId;
    }

    public void sosCtxId(long sosCtxId) {
        this.mSOSCtxId = sosCtxId;
    }

    /**
     * Returns the held list itself, so areas added through it are counted by length and written by
     * writeBuffer.
     */
    public List<Integer> surveyAlreaList() {
        return mSurveyAreaList;
    }

    /**
     * Replaces the list outright; a null argument makes dump, length and writeBuffer throw
     * NullPointerException.
     */
    public void surveyAlreaList(List<Integer> surveyAreaList) {
        this.mSurveyAreaList = surveyAreaList;
    }

    public byte surveyAreaSelector() {
        return mSurveyAreaSelector;
    }

    public void surveyAreaSelector(byte surveyAreaSelector) {
        this.mSurveyAreaSelector = surveyAreaSelector;
    }

    public long surveyDateTime() {
        return mSurveyDateTime;
    }

    public void surveyDateTime(long surveyDateTime) {
        this.mSurveyDateTime = surveyDateTime;
    }

    public AttrWString surveyDefinition() {
        return mSurveyDefinition;
    }

    /**
     * Wraps the text in a new AttrWString instead of updating the current one, so an object
     * returned earlier by surveyDefinition is no longer the one written.
     */
    public void surveyDefinition(String surveyDefinition) {
        this.mSurveyDefinition = new AttrWString(surveyDefinition);
    }

    public int surveyLocalId() {
        return mSurveyLocalId;
    }

    public void surveyLocalId(int surveyLocalId) {
        this.mSurveyLocalId = surveyLocalId;
    }

    public int surveyType() {
        return mSurveyType;
    }

    public void surveyType(int surveyType) {
        this.mSurveyType = surveyType;
    }

    @Override
    public void writeBuffer(ByteBuffer buffer) {
        // The buffer needs at least length() bytes remaining from its position, or ByteBuffer
        // throws BufferOverflowException; fields go out in the order length sums them.
        buffer.putInt(mSurveyLocalId);
        // Only the written value goes through convertTimeFromLinuxToWindows; mSurveyDateTime is
        // left as set, so surveyDateTime() still returns the caller's value.
        buffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mSurveyDateTime));
        buffer.putInt(mSurveyType);
        buffer.putLong(mCrisisCtxId);
        buffer.putLong(mSOSCtxId);
        buffer.putInt(mActionId);
        buffer.putInt(mMaxDurationInSec);
        mSurveyDefinition.writeBuffer(buffer);
        buffer.put(mSurveyAreaSelector);

        // Write Areas list to the buffer
        buffer.put((byte)mSurveyAreaList.size());       // get 1 byte for the size

        // Each area takes four bytes after the single count byte; an empty list writes only that
        // count byte, holding 0.
        for(int areaId : mSurveyAreaList){
            buffer.putInt(areaId);
        }
    }
}
