/*
 * Represents one logged trigger event as a byte type code, a creation time in epoch milliseconds
 * and a text message. The code turns it into a time-of-day line for display and maps its type code
 * to a display colour. A new entry is stamped with the current time. The copy constructor copies
 * the three fields of another entry. The empty constructor leaves the timestamp at 0, which
 * toString reports as "Error".
 */
package com.veldalia.sostriggermgr;

import android.graphics.Color;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class SOSTriggerEventLog {

    /**
     * The EVTTYPE codes are what mEventType holds; logColor sorts them into black and red groups,
     * and any code in neither group falls to the default colour.
     */
    public static final byte EVTTYPE_UNDEFINED = 0;

    public static final byte EVTTYPE_SCREEN_OFF = 1;
    public static final byte EVTTYPE_SCREEN_ON = 2;
    public static final byte EVTTYPE_WHEADSET_PLUGGEDIN = 3;
    public static final byte EVTTYPE_WHEADSET_PLUGGEDOUT = 4;
    public static final byte EVTTYPE_WHEADSET_CALL = 5;
    public static final byte EVTTYPE_MM_PLAYBUTTON = 6;
    public static final byte EVTTYPE_MM_NEXTBUTTON = 7;
    public static final byte EVTTYPE_MM_PREVBUTTON = 8;
    public static final byte EVTTYPE_TAP = 9;
    public static final byte EVTTYPE_3TAPS = 10;

    public static final byte EVTTYPE_CODA_SIMPLECLICK = 11;
    public static final byte EVTTYPE_CODA_DOUBLECLICK = 12;
    public static final byte EVTTYPE_CODA_TRIPLECLICK = 13;
    public static final byte EVTTYPE_CODA_LONGPRESS = 14;
    public static final byte EVTTYPE_CODA_USERDEFINEDACTION = 15;

    public static final byte EVTTYPE_4Power = 16;
    public static final byte EVTTYPE_Panic_Button = 17;
    public static final byte EVTTYPE_Panic_Button_SOS = 18;

    public static final byte EVTTYPE_PANIC_BUTTON_PRESS = 19;
    public static final byte EVTTYPE_PANIC_BUTTON_RELEASE = 20;
    public static final byte EVTTYPE_PANIC_BUTTON_FALL = 21;
    public static final byte EVTTYPE_PANIC_BUTTON_IMMOBILITY = 22;
    public static final byte EVTTYPE_PANIC_BUTTON_HIGH_G = 23;
    public static final byte EVTTYPE_PANIC_BUTTON_UNKNOWN = 24;

    public static final byte EVTTYPE_Immobility_Detection = 25;
    public static final byte EVTTYPE_Immobility_STATE_CHANGE = 26;
    public static final byte EVTTYPE_Immobility_STATE_ALERT = 27;

    public static final byte EVTTYPE_VERTICALITY_LOSS_MONITORING = 28;
    public static final byte EVTTYPE_VERTICALITY_LOSS_SUSPICION = 29;
    public static final byte EVTTYPE_VERTICALITY_LOSS_STATE_CHANGE = 30;

    public static final byte EVTTYPE_SOS_NOTIFICATION_BUTTON = 31;

    public static final byte EVTTYPE_SOS_HARDWARE_BUTTON_ALERT = 32;
    public static final byte EVTTYPE_FUNCTION_KEY_CROSSCALL_PRESSED = 33;
    public static final byte EVTTYPE_3_FUNCTION_KEY_CROSSCALL_PRESSED = 34;

    public static final byte EVTTYPE_PARADE_FALL = 35;
    public static final byte EVTTYPE_SOS_HARDWARE_BUTTON_PRESSED = 36;

    /**
     * Epoch milliseconds, where 0 means unset; toString treats a 0 timestamp as an invalid entry.
     */
    public long mTimestamp = 0;
    public byte mEventType = 0;
    public String mLog;

    /**
     * The timestamp is taken from the system clock when this object is built, not passed in by the
     * caller.
     */
    public SOSTriggerEventLog(byte eventType, String log) {
        mTimestamp = new Date().getTime();
        mEventType = eventType;
        mLog = log;
    }

    /**
     * A null argument returns early and leaves the defaults: timestamp 0, type 0 and a null log
     * text.
     */
    public SOSTriggerEventLog(SOSTriggerEventLog inEvent) {
        if(inEvent == null) {
            return;
        }
        mTimestamp = inEvent.mTimestamp;
        mEventType = inEvent.mEventType;
        mLog = inEvent.mLog;
    }

    public SOSTriggerEventLog(){

    }

    @Override
    public String toString() {

        // Both a nonzero timestamp and a non-empty text are required; mLog is dereferenced here,
        // so it must be non-null whenever the timestamp is set.
        if (mTimestamp != 0 && mLog.length() != 0) {

            // GregorianCalendar uses the default time zone, so the printed hour is local time.
            Calendar cal = new GregorianCalendar();
            cal.setTimeInMillis(mTimestamp);
            // Example: an entry made at 09:05:07 local time with text "Tap" prints "09:05.07
            // Tap", with a colon after the hour, a dot before the seconds and four spaces before
            // the text.
            return String.format("%02d:%02d.%02d" + "    " + "%s",
                    cal.get(Calendar.HOUR_OF_DAY),
                    cal.get(Calendar.MINUTE),
                    cal.get(Calendar.SECOND),
                    mLog);
        }
        return "Error";
    }

    /**
     * Returns an android.graphics.Color ARGB int; codes listed in neither group (0, 22, 23, 28, 29
     * and 35) get light gray.
     */
    public int logColor() {
        switch (mEventType)
        {
            case EVTTYPE_SCREEN_OFF:
            case EVTTYPE_SCREEN_ON:
            case EVTTYPE_WHEADSET_PLUGGEDIN:
            case EVTTYPE_TAP:
            case EVTTYPE_CODA_SIMPLECLICK:
            case EVTTYPE_CODA_TRIPLECLICK:
            case EVTTYPE_CODA_LONGPRESS:
            case EVTTYPE_Panic_Button:
            case EVTTYPE_PANIC_BUTTON_PRESS:
            case EVTTYPE_PANIC_BUTTON_RELEASE:
            case EVTTYPE_PANIC_BUTTON_FALL:
            case EVTTYPE_PANIC_BUTTON_UNKNOWN:
            case EVTTYPE_Immobility_Detection:
            case EVTTYPE_FUNCTION_KEY_CROSSCALL_PRESSED:
            case EVTTYPE_SOS_HARDWARE_BUTTON_PRESSED:
                return Color.BLACK;
            case EVTTYPE_WHEADSET_PLUGGEDOUT:
            case EVTTYPE_WHEADSET_CALL:
            case EVTTYPE_MM_PLAYBUTTON:
            case EVTTYPE_MM_NEXTBUTTON:
            case EVTTYPE_MM_PREVBUTTON:
            case EVTTYPE_3TAPS:
            case EVTTYPE_CODA_DOUBLECLICK:
            case EVTTYPE_CODA_USERDEFINEDACTION:
            case EVTTYPE_4Power:
            case EVTTYPE_Panic_Button_SOS:
            case EVTTYPE_Immobility_STATE_CHANGE:
            case EVTTYPE_Immobility_STATE_ALERT:
            case EVTTYPE_VERTICALITY_LOSS_STATE_CHANGE:
            case EVTTYPE_SOS_NOTIFICATION_BUTTON:
            case EVTTYPE_SOS_HARDWARE_BUTTON_ALERT:
            case EVTTYPE_3_FUNCTION_KEY_CROSSCALL_PRESSED:
                return Color.RED;
            default:
                return Color.LTGRAY;
        }

    }
}
