/*
 * Builds the second-version SOS start request, which carries the alert's identifiers and initial
 * location plus a snapshot of device state taken when the object is created. The constructor
 * captures location availability, microphone permission and battery level. Location availability
 * is final, so it reflects the moment of construction, not of sending. Callers then set the
 * context id, timestamp, trigger mode, area, alert rule, location, exercise flag and interaction
 * mode. length() and writeBuffer() follow one field order that ends in five single-byte fields,
 * and the timestamp is converted through VeldaLiaAppContext only on write.
 */
package com.veldalia.gtwinterface.messages.sos;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrLocation;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.locmgr.LocHandler;
import com.veldalia.sosmgr.AlertInteractionMode;
import com.veldalia.sosmgr.LocationAvailability;
import com.veldalia.sostriggermgr.TriggerMode;
import com.veldalia.utils.DeviceUtils;
import com.veldalia.utils.PermissionUtils;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;

public class MsgSOSStartReq2 extends AbsMsgReq
{
    private long mSOSCtxId = 0L;
    private long mSOSDateTime = 0L;
    /**
     * Raw byte from TriggerMode. triggerMode(byte) accepts any byte, and dump() decodes it back
     * with fromValue.
     */
    private byte mTriggerMode = TriggerMode.UNDEFINED.getValue();
    private int mGeographicArea = 0;
    private int mAlertRuleId = 0;
    private AttrLocation mInitialLocation = new AttrLocation();
    /**
     * Set once in the constructor and never changed afterwards; unlike the audio permission byte
     * below, it has no setter.
     */
    private final byte mLocationAvailability;
    private byte mRecordAudioPermissionGranted;
    private byte mExercise = 0;
    /**
     * Written as its getValue() byte, so setting it to null makes writeBuffer fail.
     */
    private AlertInteractionMode mAlertInteractionMode = AlertInteractionMode.FULL;
    private byte mBatteryLevel;

    /**
     * Default constructor
     */
    public MsgSOSStartReq2()
    {
        super();
        serviceId = Id.Service.SVC_SOS_MNGT;
        messageId = Id.Message.MSG_SOS_START_REQ_2;

        // <PERMISSIONS>
        final LocHandler locationHandler = new LocHandler();
        // The checks run from most to least severe, and the first failure wins: missing fine
        // permission, then missing background permission, then both providers off, then GPS alone
        // off. Example: both permissions granted, GPS off, network on gives
        // PARTIALLY_DISABLED_GPS. GPS on with network off stays AVAILABLE.
        LocationAvailability locationAvailability = LocationAvailability.AVAILABLE;
        if (!PermissionUtils.isFineLocationPermissionGranted(VeldaLiaAppContext.getContext())) {
           locationAvailability = LocationAvailability.PERMISSION_DENIED;
        } else if (!PermissionUtils.isBackgroundLocationPermissionGranted(VeldaLiaAppContext.getContext())) {
            locationAvailability = LocationAvailability.BACKGROUND_PERMISSION_DENIED;
        } else if (!locationHandler.isGpsEnabled() && !locationHandler.isNetworkEnabled()) {
            locationAvailability = LocationAvailability.DISABLED;
        } else if (!locationHandler.isGpsEnabled()) {
            locationAvailability = LocationAvailability.PARTIALLY_DISABLED_GPS;
        }

        mLocationAvailability = locationAvailability.getValue();
        // Stored as 1 or 0; recordAudioPermissionGranted(byte) can later overwrite it with any
        // byte.
        mRecordAudioPermissionGranted = (byte) ((PermissionUtils.isRecordAudioPermissionGranted(VeldaLiaAppContext.getContext())) ? 1 : 0);
        // </PERMISSIONS>

        // Battery status
        final int level = DeviceUtils.getBatteryLevel();
        // Narrowed to one byte to match its single slot in length(). The level is read once here
        // and is not refreshed before sending.
        mBatteryLevel = (byte) level;
    }

    public void alertInteractionMode(final AlertInteractionMode aim) {
        mAlertInteractionMode = aim;
    }

    public void alertRuleId(final int ar_id)
    {
        mAlertRuleId = ar_id;
    }

    @Override
    public void dump()
    {
        Date d = new Date(mSOSDateTime);
        VeldaLiaLog.v("    MsgSOSStartReq2 :");
        VeldaLiaLog.v("    - SOS Context Id    : " + mSOSCtxId);
        VeldaLiaLog.v("    - SOS DateTime      : " + mSOSDateTime + "(" + d.toString() + ")");
        // A mode with no case here falls to default and prints nothing for the trigger mode.
        switch (TriggerMode.fromValue(mTriggerMode))
        {
        case BLUETOOTH_HEADSET_MM_BUTTON:
            VeldaLiaLog.v("\t   - Trigger Mode      : BLUETOOTH_HEADSET_MM_BUTTON");
            break;
        case LONE_WORKERS_PROTECTION_DEVICE_IMMOBILITY:
            VeldaLiaLog.v("\t   - Trigger Mode      : LONE_WORKERS_PROTECTION_DEVICE_IMMOBILITY");
            break;
        case LONE_WORKERS_PROTECTION_DEVICE_SOS_BUTTON:
            VeldaLiaLog.v("\t   - Trigger Mode      : LONE_WORKERS_PROTECTION_DEVICE_SOS_BUTTON");
            break;
        case LONE_WORKERS_PROTECTION_DEVICE_VERTICALITY_LOSS:
            VeldaLiaLog.v("\t   - Trigger Mode      : LONE_WORKERS_PROTECTION_DEVICE_VERTICALITY_LOSS");
            break;
        case LOCK_SCREEN:
            VeldaLiaLog.v("\t   - Trigger Mode      : LOCK_SCREEN");
            break;
        case ON_OFF:
            VeldaLiaLog.v("\t   - Trigger Mode      : ON_OFF");
            break;
        case PANIC_BUTTON_FALL:
            VeldaLiaLog.v("\t   - Trigger Mode      : PANIC_BUTTON_FALL");
            break;
        case PANIC_BUTTON_IMMOBILITY:
            VeldaLiaLog.v("\t   - Trigger Mode      : PANIC_BUTTON_IMMOBILITY");
            break;
        case PANIC_BUTTON_PRESS:
            VeldaLiaLog.v("\t   - Trigger Mode      : PANIC_BUTTON_PRESS");
            break;
        case PHONE_AND_PANIC_BUTTON_IMMOBILITY:
            VeldaLiaLog.v("\t   - Trigger Mode      : PHONE_AND_PANIC_BUTTON_IMMOBILITY");
            break;
        case PHONE_IMMOBILITY:
            VeldaLiaLog.v("\t   - Trigger Mode      : PHONE_IMMOBILITY");
            break;
        case PHONE_VERTICALITY_LOSS:
            VeldaLiaLog.v("\t   - Trigger Mode      : PHONE_VERTICALITY_LOSS");
            break;
        case SOS_BUTTON:
            VeldaLiaLog.v("\t   - Trigger Mode      : SOS_BUTTON");
            break;
        case TRIPLE_TAP:
            VeldaLiaLog.v("\t   - Trigger Mode      : TRIPLE_TAP");
            break;
        case UNDEFINED:
            VeldaLiaLog.v("\t   - Trigger Mode      : UNDEFINED");
            break;
        case VOLUME_BUTTON:
            VeldaLiaLog.v("\t   - Trigger Mode      : VOLUME_BUTTON");
            break;
        case WARNING_TIMEOUT:
            VeldaLiaLog.v("\t   - Trigger Mode      : WARNING_TIMEOUT");
            break;
        case WIRED_HEADSET_BUTTON:
            VeldaLiaLog.v("\t   - Trigger Mode      : WIRED_HEADSET_BUTTON");
            break;
        case WIRED_HEADSET_EAR_OFF:
            VeldaLiaLog.v("\t   - Trigger Mode      : WIRED_HEADSET_EAR_OFF");
            break;
        case SCHEDULED:
            VeldaLiaLog.v("\t   - Trigger Mode      : SCHEDULED");
            break;
        case HARDWARE_SOS_BUTTON:
            VeldaLiaLog.v("\t   - Trigger Mode      : SOS_BUTTON_HARDWARE");
            break;
        case EXTERNAL_DEVICE:
            VeldaLiaLog.v("\t   - Trigger Mode      : EXTERNAL_DEVICE");
            break;
        default:
            break;
        }

        VeldaLiaLog.v("    - Geographic Area Id  : " + mGeographicArea);
        VeldaLiaLog.v("    - Alert Rule Id : " + mAlertRuleId);
        VeldaLiaLog.v("    - Initial Location : ");
        mInitialLocation.msgDump();
        VeldaLiaLog.v("    - Battery Level : " + mBatteryLevel);
        // getFromValue turns the stored byte back into the enum for logging.
        VeldaLiaLog.v("    - Location Availability : " + LocationAvailability.getFromValue(mLocationAvailability).toString());
        VeldaLiaLog.v("    - Record Audio Permission Granted : " + mRecordAudioPermissionGranted);

        // Only byte 1 reads as true. exercise(boolean) writes only 1 or 0, so other values cannot
        // come from the setter.
        boolean isExercise = (mExercise == 1);
        VeldaLiaLog.v("    - Exercise : " + isExercise);
        VeldaLiaLog.v("    - Alert Interaction Mode : " + mAlertInteractionMode);
    }

    public void exercise(boolean exercise)
    {
        // Encodes true as 1 and false as 0, the convention dump() reads back.
        mExercise = exercise ? (byte) 1 : (byte) 0;
    }

    public void geographicArea(final int ga_id)
    {
        mGeographicArea = ga_id;
    }

    public int getGeographicAreaId() {
        return mGeographicArea;
    }

    public AttrLocation getInitialLocation() {
        return mInitialLocation;
    }

    public void initialLocation(final AttrLocation location)
    {
        // Replaces the default empty AttrLocation. length() and writeBuffer() read whichever
        // object is set when they run, so null here makes both fail.
        mInitialLocation = location;
    }

    @Override
    public int length()
    {
        // The fixed part is 8+8+1+4+4 = 25 bytes before the location and five single bytes after
        // it, so the total is 30 plus the location length. For example, a 24-byte location makes
        // 54.
        int retval = 8;     // mSOSCtxId
        retval += 8;        // mSOSDateTime
        retval += 1;        // mTriggerMode
        retval += 4;        // mGeographicArea
        retval += 4;        // mAlertRuleId
        retval += mInitialLocation.length();
        retval += 1;        // mBatteryLevel
        retval += 1;        // mLocationAvailability
        retval += 1;        // mRecordAudioPermissionGranted
        retval += 1;        // mExercise
        retval += 1;        // mAlertInteractionMode

        return retval;
    }

    public void recordAudioPermissionGranted(byte recordAudioPermission)
    {
        mRecordAudioPermissionGranted = recordAudioPermission;
    }

    public void sosCtxId(final long ctx_id)
    {
        mSOSCtxId = ctx_id;
    }

    public void sosDateTime(final long sos_date)
    {
        mSOSDateTime = sos_date;
    }

    public void triggerMode(final byte tm)
    {
        mTriggerMode = tm;
    }

    @Override
    public void writeBuffer(ByteBuffer buffer)
    {
        buffer.putLong(mSOSCtxId);
        // Only the date is converted; the context id goes out as given.
        buffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mSOSDateTime));
        buffer.put(mTriggerMode);
        buffer.putInt(mGeographicArea);
        buffer.putInt(mAlertRuleId);
        mInitialLocation.writeBuffer(buffer);
        // These five one-byte fields follow the location in this exact order: battery, location
        // availability, audio permission, exercise, interaction mode. length() lists them in the
        // same order, so the sizes agree even though the field declaration order differs.
        buffer.put(mBatteryLevel);
        buffer.put(mLocationAvailability);
        buffer.put(mRecordAudioPermissionGranted);
        buffer.put(mExercise);
        buffer.put(mAlertInteractionMode.getValue());
    }
}
