/*
 * Keeps the app's settings in one private SharedPreferences file, with most settings exposed as a
 * pair of static methods that share one key constant: a no-argument getter and a one-argument
 * setter. Reads go through typed read helpers that return the caller's default while
 * VeldaLiaAppContext has no context. Writes go through helpers that open an editor and commit
 * synchronously. Some numbers are stored as text and parsed on read, and map coordinates are
 * stored as the raw bits of a double inside a long. A few methods span several keys: alert-rule
 * grants are a JSON list rewritten whole on each change, a migration moves a legacy value and
 * deletes old keys, and the protection status is derived from two booleans.
 */
package com.veldalia.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldalia.sostriggermgr.TriggerMode;
import com.veldalia.utils.AppModelEnum;
import com.veldalia.utils.DeviceModelEnum;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaJson;
import com.veldalia.utils.VeldaLiaSoundPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Wrapper around the android SharedPreferences class.
 * Current app overall settings are entirely wrapped here.
 */
public class VeldaLiaSettingsProxy {

    /**
     * These strings are the names under which values live in storage, so changing a string's
     * content leaves previously saved values unreachable and the getter falls back to its default.
     * Each key must also keep a single stored type, since a SharedPreferences getter throws
     * ClassCastException when the key holds a different type than it asks for.
     */
    private static final String LAST_MIGRATION_VERSION = "lastMigrationVersion";
    private static final String LAST_PARADE_EVENT_DATE_TIME = "lastParadeEventDateTime";
    private static final String LAST_PARADE_ALERT_EVENT_DATE_TIME = "lastParadeAlertEventDateTime";
    private static final String BLUETOOTH_PERMISSION_ASKED = "bluetooth_permission_asked";
    private static final String LOCATION_PERMISSION_ASKED = "location_permission_asked";
    private static final String SMS_PERMISSION_ASKED = "sms_permission_asked";
    private static final String PHONE_PERMISSION_ASKED = "phone_permission_asked";
    private static final String NOTIFICATION_PERMISSION_ASKED = "notification_permission_asked";
    private static final String BATTERY_OPTIMIZATION_PERMISSION_ASKED = "battery_optimization_permission_asked";
    private static final String RECORD_AUDIO_PERMISSION_ASKED = "record_audio_permission_asked";
    private static final String PLAY_SERVICES_LOCATION_PERMISSION_ASKED = "play_services_permission_asked";
    private static final String GRANTED_ALERT_RULES = "granted_alert_rules";
    public static final String AUDIO_LEVEL = "audio_level";
    public static final String RINGTONE_ENABLED = "notificationSoundEnabled";
    public static final String RINGTONE = "ringtone";
    private static final String VIBRATION_DURATION = "vibrationDuration";
    /**
     * Name of the single preferences file that every read and write helper below opens, always
     * with MODE_PRIVATE.
     */
    public static final String SETTINGS_NAME = "VeldaLiaSettings";
    private static final String AUTO_LOGIN = "user_autologin";
    private static final String USER_LOGIN = "last_succ_login";
    private static final String PREVIOUS_USER_LOGIN = "previous_login";
    private final static String RX_AUDIO_STREAM = "rx_audioStream";
    private static final String MOTION_DETECTOR_LIMIT = "motionDetectorLimit2";
    private static final String SERVER_ADDRESS = "server_adress_2";
    private static final String SERVER_DB_ID = "server_db_id";
    private static final String SERVER_NAME = "server_name";
    private static final String SERVER_PORT = "server_port";
    private static final String USER_ID = "userId";
    private static final String FIREBASE_TOKEN = "firebasetoken";
    // AccessToken is the new name for Password
    private static final String ACCESS_TOKEN = "accessToken";
    private static final String SIMPLIFIED_USER = "simplified_user";
    private static final String PARTNER_ID = "partnerId";
    private static final String UNIQUE_ID = "uniqueId";
    private static final String GOOGLE_MAPS_API_KEY = "googleAPIKey";
    private final static String AUDIO_BOOST_MULTIPLIER = "audio_boost_multiplier";
    private static final String PANIC_BUTTON_ADDRESS = "panicButtonAdress";

    private final static String USER_DISPLAY_NAME = "userDisplayName";
    public static final String MAP_LATITUDE = "mapLatitude";
    public static final String MAP_LONGITUDE = "mapLongitude";
    public static final String MAP_ZOOM_LEVEL = "mapZoomLevel";
    private static final String MAX_HEART_RATE_VALUE = "max_heart_rate_value";
    private static final String MIN_HEART_RATE_VALUE = "min_heart_rate_value";
    private static final String PRIMARY_COMMUNITY_ID = "primaryCommunityId";
    private static final String TLM_TRANSMISSION_DELAY = "tlm_transmission_delay"; // in milliseconds
    private static final String TOKEN_VALIDITY_DATETIME = "tokenValidityDateTime";
    private static final String PASSWORD_VALIDITY_DATETIME = "passwordValidityDateTime";

    private static final String APP_MODEL = "appModelSetting";
    private static final String DEVICE_MODEL = "deviceModelSetting";
    private static final String VOICE_PLAYER_CHANGE_AUDIO_MANAGER_MODE = "voice_player_change_audio_manager_mode";
    private static final String COMPRESSION_IMAGE_QUALITY_LEVEL = "compressionImageQualityLevel";

    private static final String NUMBER_IMAGE_PER_SECONDS = "numberImagePerSeconds";

    private static final String FORCE_ONLINE_MODE = "forceOnlineMode";
    private static final String PRIVATE_LIFE_AUTHORIZED = "privateLifeAuthorized";
    private static final String AUDIO_CODEC_BITRATE_LEVEL = "codec_bitrate";

    private static final String AUTO_MODE_SLOTS = "autoModeSlots";
    private static final String USER_DID_EDIT_AUTO_MODE_SLOTS = "userDidEditAutoModeSlots";
    private static final String NETWORK_LOSS_TRACKING_SERVICE = "network_loss_tracking";
    private static final String PARADE_IDENTIFIER = "paradeIdentifier";
    private static final String CRISIS_OBSERVER_USER = "crisis_observer_user";
    private static final String USER_DID_GO_ON_OR_OFF = "userDidGoONOrOFF";
    private static final String NOTIFICATION_SERVICE = "notificationService";
    private static final String DID_USER_SET_NOTIFICATION_SERVICE = "didUserSetNotificationService";
    private static final String TRIGGER_MODE_SCHEDULED_ALERT_CONFIG = "sostriggermode_scheduledalertconfig";
    /**
     * Only a prefix: the full key is built by appending an alert number, as the two battery-alert
     * methods do.
     */
    private static final String TRIGGER_MODE_DO_NOT_SHOW_AGAIN_BATTERY_ALERT = "sostriggermodes_donotshowagain_";
    private static final String IS_PROTECTION_EXPIRATION_ACTIVE = "IsProtectionExpirationActive";
    private static final String ACTIVATED_TRIGGER_MODES = "activatedTriggerModes";
    private static final String TRIGGER_MODE_DO_NOT_SHOW_AGAIN_SHOE_FALL_TUTORIAL = "TRIGGER_MODE_DO_NOT_SHOW_AGAIN_SHOE_FALL_TUTORIAL";

    private static final String USER_CHANGE_INC = "userChangeInc";
    private static final String MAP_TILE_PROVIDER = "map_tile_provider";
    private static final String SOS_IN_PROGRESS = "sosInProgress";

    private static final String SOS_EXERCISE_INFO_SEEN = "sosExerciseInfoSeen";

    private static final String IS_ROGER_BEEP_ENABLED = "is_roger_beep_enabled";

    private static final String IS_PRIVATE_LIFE_ON = "privateLifeOn";

    /**
     * Written together with SERVER_ADDRESS by the address setter; the getters in this class read
     * back only SERVER_ADDRESS.
     */
    private static final String SERVER_ADDRESS_MIGRATION = "server_plateform";
    /**
     * Legacy keys handled by accessTokenMigration, which reads the first and deletes both.
     */
    private static final String PREVIOUS_PASSWORD = "last_succ_password";
    private static final String NEW_PASSWORD = "newPassword";

    public static void simplifiedUser(boolean val) {
        writeBooleanPref(SIMPLIFIED_USER, val);
    }

    public static boolean simplifiedUser() {
        return readBooleanPref(SIMPLIFIED_USER, false);
    }

    /**
     * Returns 0 when unset, as userId, serverDBId and primaryCommunityId also do.
     */
    public static int partnerId() {
        return readIntegerPref(PARTNER_ID, 0);
    }

    public static void partnerId(int val) {
        writeIntegerPref(PARTNER_ID, val);
    }

    public static String paradeIdentifier() {
        return readStringPref(PARADE_IDENTIFIER, "");
    }

    public static void paradeIdentifier(String val) {
        writeStringPref(PARADE_IDENTIFIER, val);
    }

    /**
     * The identifier is created lazily: an empty stored value, which is also what an absent key
     * yields, leads to a random UUID that is saved at once, so later calls return that same string
     * until the key is overwritten.
     */
    public static String uniqueId() {
        String uniqueId = readStringPref(UNIQUE_ID, "");
        if (uniqueId.isEmpty()) {
            uniqueId = UUID.randomUUID().toString();
            uniqueId(uniqueId);
        }
        return uniqueId;
    }

    public static void uniqueId(String val) {
        writeStringPref(UNIQUE_ID, val);
    }

    public static String googleMapsApiKey() {
        return readStringPref(GOOGLE_MAPS_API_KEY, "");
    }

    public static void googleMapsApiKey(String val) {
        writeStringPref(GOOGLE_MAPS_API_KEY, val);
    }

    public static float audioBoostMultiplier() {
        // Stored as a float and defaults to 1f when nothing is saved.
        return readFloatPref(AUDIO_BOOST_MULTIPLIER, 1f);
    }

    public static void audioBoostMultiplier(float value) {
        writeFloatPref(AUDIO_BOOST_MULTIPLIER, value);
    }

    public static String panicButtonAddress() {
        return readStringPref(PANIC_BUTTON_ADDRESS, "");
    }

    public static void panicButtonAddress(String val) {
        writeStringPref(PANIC_BUTTON_ADDRESS, val);
    }

    public static boolean userDidGoONOrOFF() {
        return readBooleanPref(USER_DID_GO_ON_OR_OFF, false);
    }

    public static void userDidGoONOrOFF(boolean usediGO) {
        writeBooleanPref(USER_DID_GO_ON_OR_OFF, usediGO);
    }

    public static void autoModeSlots(String val) {
        writeStringPref(AUTO_MODE_SLOTS, val);
    }

    public static String autoModeSlots() {
        // The default is null, not an empty string, so callers get null until a value has been
        // saved.
        return readStringPref(AUTO_MODE_SLOTS, null);
    }

    public static void userDidEditAutoModeSlots(boolean val) {
        writeBooleanPref(USER_DID_EDIT_AUTO_MODE_SLOTS, val);
    }

    public static boolean userDidEditAutoModeSlots() {
        return readBooleanPref(USER_DID_EDIT_AUTO_MODE_SLOTS, false);
    }

    public static void primaryCommunityId(int val) {
        writeIntegerPref(PRIMARY_COMMUNITY_ID, val);
    }

    public static int primaryCommunityId() {
        return readIntegerPref(PRIMARY_COMMUNITY_ID, 0);
    }

    public static int lastMigrationVersion() {
        return readIntegerPref(LAST_MIGRATION_VERSION, 0);
    }

    public static void setLastMigrationVersion(int val) {
        writeIntegerPref(LAST_MIGRATION_VERSION, val);
    }

    public static long lastParadeEventDateTime() {
        return readLongPref(LAST_PARADE_EVENT_DATE_TIME, 0L);
    }

    public static void lastParadeEventDateTime(long lastEventDateTime) {
        writeLongPref(LAST_PARADE_EVENT_DATE_TIME, lastEventDateTime);
    }

    public static long lastParadeAlertEventDateTime() {
        return readLongPref(LAST_PARADE_ALERT_EVENT_DATE_TIME, 0L);
    }

    public static void lastParadeAlertEventDateTime(long lastEventDateTime) {
        writeLongPref(LAST_PARADE_ALERT_EVENT_DATE_TIME, lastEventDateTime);
    }

    /**
     * Each permission flag below is an independent boolean that defaults to false, so on a fresh
     * install every one of them reads false until its setter stores true.
     */
    public static boolean isBluetoothPermissionAsked() {
        return readBooleanPref(BLUETOOTH_PERMISSION_ASKED, false);
    }

    public static void setBluetoothPermissionAsked(boolean boValue) {
        writeBooleanPref(BLUETOOTH_PERMISSION_ASKED, boValue);
    }

    public static boolean isLocationPermissionAsked() {
        return readBooleanPref(LOCATION_PERMISSION_ASKED, false);
    }

    public static void setLocationPermissionAsked(boolean boValue) {
        writeBooleanPref(LOCATION_PERMISSION_ASKED, boValue);
    }

    public static boolean isSMSPermissionAsked() {
        return readBooleanPref(SMS_PERMISSION_ASKED, false);
    }

    public static void setSMSPermissionAsked(boolean boValue) {
        writeBooleanPref(SMS_PERMISSION_ASKED, boValue);
    }

    public static boolean isPhonePermissionAsked() {
        return readBooleanPref(PHONE_PERMISSION_ASKED, false);
    }

    public static void setPhonePermissionAsked(boolean boValue) {
        writeBooleanPref(PHONE_PERMISSION_ASKED, boValue);
    }

    public static boolean isNotificationPermissionAsked() {
        return readBooleanPref(NOTIFICATION_PERMISSION_ASKED, false);
    }

    public static void setNotificationPermissionAsked(boolean boValue) {
        writeBooleanPref(NOTIFICATION_PERMISSION_ASKED, boValue);
    }

    public static boolean isBatteryOptimizationPermissionAsked() {
        return readBooleanPref(BATTERY_OPTIMIZATION_PERMISSION_ASKED, false);
    }

    public static void setBatteryOptimizationPermissionAsked(boolean boValue) {
        writeBooleanPref(BATTERY_OPTIMIZATION_PERMISSION_ASKED, boValue);
    }

    public static boolean isRecordAudioPermissionAsked() {
        return readBooleanPref(RECORD_AUDIO_PERMISSION_ASKED, false);
    }

    public static void setRecordAudioPermissionAsked(boolean boValue) {
        writeBooleanPref(RECORD_AUDIO_PERMISSION_ASKED, boValue);
    }

    public static boolean isPlayServicesLocationPermissionAsked() {
        return readBooleanPref(PLAY_SERVICES_LOCATION_PERMISSION_ASKED, false);
    }

    public static void setPlayServicesLocationPermissionAsked(boolean boValue) {
        writeBooleanPref(PLAY_SERVICES_LOCATION_PERMISSION_ASKED, boValue);
    }
    public static void setTriggerModesDoNotShowAgainShoeFallTutorial(boolean doNotShowAgain) {
        writeBooleanPref(TRIGGER_MODE_DO_NOT_SHOW_AGAIN_SHOE_FALL_TUTORIAL, doNotShowAgain);
    }

    public static boolean triggerModesDoNotShowAgainShoeFallTutorial() {
        return readBooleanPref(TRIGGER_MODE_DO_NOT_SHOW_AGAIN_SHOE_FALL_TUTORIAL, false);
    }

    // Alert rules granted status will be stored in SharedPreferences
    public static void setAlertRuleGrantedStatus(int alertRuleId, boolean granted) {
        // Rebuilds the list rather than editing it in place: every stored entry with another id is
        // kept, any entries with this id are dropped, and one fresh entry is appended. Example:
        // stored [(1,true),(2,false)] and a call with (2,true) yields [(1,true),(2,true)], while a
        // call with (3,false) yields [(1,true),(2,false),(3,false)]. The updated entry therefore
        // always ends up last, and there is never more than one entry per id after a call.
        List<AlertRuleGrantedStatus> allAlertRulesGranted = getAlertRulesGrantedStatus();
        List<AlertRuleGrantedStatus> alertRulesToWriteInMemory = new ArrayList<>();
        for (int i = 0; i < allAlertRulesGranted.size(); i++) {
            if (allAlertRulesGranted.get(i).getAlertRuleId() != alertRuleId) {
                alertRulesToWriteInMemory.add(allAlertRulesGranted.get(i));
            }
        }
        alertRulesToWriteInMemory.add(AlertRuleGrantedStatus.create(alertRuleId, granted));
        // The editor is used directly rather than through writeStringPref, but the effect is the
        // same: the whole JSON list replaces the old one under a single key and commit saves it
        // before returning.
        final SharedPreferences.Editor editor = getPrefEditor();
        editor.putString(GRANTED_ALERT_RULES, VeldaLiaJson.listToJson(alertRulesToWriteInMemory));
        editor.commit();
    }

    public static List<AlertRuleGrantedStatus> getAlertRulesGrantedStatus() {
        // An absent key gives a new empty list rather than null; otherwise the stored JSON is
        // parsed back into AlertRuleGrantedStatus objects.
        String allAlertRules = readStringPref(GRANTED_ALERT_RULES, null);
        if (allAlertRules == null) {
            return new ArrayList<>();
        } else {
            return VeldaLiaJson.listFromJson(allAlertRules, AlertRuleGrantedStatus.class);
        }
    }

    public static Integer audioLevel() {
        return readIntegerPref(AUDIO_LEVEL, 100);
    }

    public static void audioLevel(Integer val) {
        writeIntegerPref(AUDIO_LEVEL, val);
    }

    public static Integer audioRingtone() {
        // The default is the id of the sound player's DEFAULT_WARY_ME ringtone, returned while no
        // ringtone has been saved.
        return readIntegerPref(RINGTONE, VeldaLiaSoundPlayer.Ringtone.DEFAULT_WARY_ME.getRingtoneId());
    }

    public static void audioRingtone(Integer val) {
        writeIntegerPref(RINGTONE, val);
    }

    public static void notificationSoundEnabled(boolean val) {
        writeBooleanPref(RINGTONE_ENABLED, val);
    }

    public static boolean notificationSoundEnabled() {
        // Defaults to true, unlike most boolean flags here, so sound is on until turned off.
        return readBooleanPref(RINGTONE_ENABLED, true);
    }

    public static void autoLogin(boolean val) {
        writeBooleanPref(AUTO_LOGIN, val);
    }

    public static boolean autoLogin() {
        // Also defaults to true when nothing has been saved.
        return readBooleanPref(AUTO_LOGIN, true);
    }

    public static String login() {
        return readStringPref(USER_LOGIN, "");
    }

    public static void login(String val) {
        writeStringPref(USER_LOGIN, val);
    }

    public static String previousLogin() {
        return readStringPref(PREVIOUS_USER_LOGIN, "");
    }

    public static void previousLogin(String val) {
        writeStringPref(PREVIOUS_USER_LOGIN, val);
    }

    public static int serverDBId() {
        return readIntegerPref(SERVER_DB_ID, 0);
    }

    public static void serverDBId(int val) {
        writeIntegerPref(SERVER_DB_ID, val);
    }

    public static String serverName() {
        return readStringPref(SERVER_NAME, "");
    }

    public static void serverName(String val) {
        writeStringPref(SERVER_NAME, val);
    }

    public static String getDefaultServerPort() {
        // Kept as a string because the port itself is stored as text and only parsed when
        // serverPort reads it.
        return "443";
    }

    public static int serverPort() {
        // The stored text is trimmed before parsing, so " 8443 " reads as 8443; text that is not a
        // whole number makes Integer.parseInt throw NumberFormatException.
        String port = readStringPref(SERVER_PORT, getDefaultServerPort());
        return Integer.parseInt(port.trim());
    }

    public static void serverPort(String val) {
        writeStringPref(SERVER_PORT, val);
    }

    public static String getDefaultServerAddress() {
        return "server001.example";
    }

    public static String serverAddress() {
        // Whitespace is removed on read, not on write, so a padded address stays padded in storage
        // but callers always get it trimmed.
        return readStringPref(SERVER_ADDRESS, getDefaultServerAddress()).trim();

    }

    public static void serverAddress(String val) {
        // The same value goes under both address keys, each written and committed separately.
        writeStringPref(SERVER_ADDRESS, val);
        writeStringPref(SERVER_ADDRESS_MIGRATION, val);
    }

    public static int userId() {
        return readIntegerPref(USER_ID, 0);
    }

    public static void userId(int val) {
        writeIntegerPref(USER_ID, val);
    }

    public static String firebaseToken() {
        return readStringPref(FIREBASE_TOKEN, "");
    }

    public static void firebaseToken(String val) {
        writeStringPref(FIREBASE_TOKEN, val);
    }

    public static String accessToken() {
        return readStringPref(ACCESS_TOKEN, "");
    }

    public static void accessToken(String val) {
        writeStringPref(ACCESS_TOKEN, val);
    }

    public static int rxAudioStream() {
        // Read as text and parsed to an int, giving 2 when the key is unset; the stored text must
        // be plain digits, since it is not trimmed.
        return Integer.parseInt(readStringPref(RX_AUDIO_STREAM, "2"));
    }

    public static void setMotionDetectorLimit(Double val) {
        // Saved as the text from Double.toString, so 0.1 is stored as "0.1"; motionDetectorLimit
        // parses it back with Double.parseDouble and returns 0.06 when the key is unset.
        writeStringPref(MOTION_DETECTOR_LIMIT, Double.toString(val.doubleValue()));
    }

    public static double motionDetectorLimit() {
        return Double.parseDouble(readStringPref(MOTION_DETECTOR_LIMIT, "0.06"));
    }

    public static void userDisplayName(String val) {
        writeStringPref(USER_DISPLAY_NAME, val);
    }

    public static String userDisplayName() {
        return readStringPref(USER_DISPLAY_NAME, "");
    }

    public static void voicePlayerChangeAudioManagerMode(boolean change) {
        writeBooleanPref(VOICE_PLAYER_CHANGE_AUDIO_MANAGER_MODE, change);
    }

    public static boolean voicePlayerChangeAudioManagerMode() {
        return readBooleanPref(VOICE_PLAYER_CHANGE_AUDIO_MANAGER_MODE, true);
    }

    public static int deviceModel() {
        // The device model id is stored as text; the default is the mobile model's numeric value
        // turned into text, then parsed back to an int.
        String deviceModelId = readStringPref(DEVICE_MODEL, String.valueOf(DeviceModelEnum.DEVICE_MODEL_MOBILE.getValue()));
        return Integer.parseInt(deviceModelId);
    }

    public static void deviceModel(int deviceModel) {
        writeStringPref(DEVICE_MODEL, String.valueOf(deviceModel));
        // The refresh runs after the synchronous commit, so anything it reads from this key
        // already returns the new model.
        AppConfiguration.refreshAppConfiguration();
    }

    public static AppModelEnum appModel() {
        String appModelId = readStringPref(APP_MODEL, String.valueOf(AppModelEnum.VELDALIA.getValue()));
        // The stored number is mapped back to an enum constant through AppModelEnum.fromValue,
        // with the VELDALIA value used when unset.
        return AppModelEnum.fromValue(Integer.parseInt(appModelId));
    }

    public static void appModel(AppModelEnum appModel) {
        writeStringPref(APP_MODEL, String.valueOf(appModel.getValue()));
        // As with deviceModel, the refresh follows the committed write.
        AppConfiguration.refreshAppConfiguration();
    }

    public static int compressionImageQualityLevel() {
        // Defaults to 20 and is trimmed before parsing.
        String imageQualityLevel = readStringPref(COMPRESSION_IMAGE_QUALITY_LEVEL, "20");
        return Integer.parseInt(imageQualityLevel.trim());
    }

    public static int numberImagePerSeconds() {
        // Unlike the quality level above, this text is not trimmed, so "3 " would make parseInt
        // throw; the default is 3.
        String numberImagePerSeconds = readStringPref(NUMBER_IMAGE_PER_SECONDS, "3");
        return Integer.parseInt(numberImagePerSeconds);
    }

    public static long tlmTransmissionDelay() {
        // The default of 3600000 milliseconds is one hour; the stored text is trimmed and parsed
        // as a long.
        String tlmDelay = readStringPref(TLM_TRANSMISSION_DELAY, "3600000");
        return Long.parseLong(tlmDelay.trim());
    }

    public static int vibrationDuration() {
        String vibrationDuration = readStringPref(VIBRATION_DURATION, "1");
        return Integer.parseInt(vibrationDuration);
    }

    public static Long tokenValidityDateTime() {
        // Both validity timestamps below default to 0 when unset and are returned boxed as Long.
        return readLongPref(TOKEN_VALIDITY_DATETIME, 0L);
    }

    public static void tokenValidityDateTime(Long value) {
        writeLongPref(TOKEN_VALIDITY_DATETIME, value);
    }

    public static Long passwordValidityDateTime() {
        return readLongPref(PASSWORD_VALIDITY_DATETIME, 0L);
    }

    public static void passwordValidityDateTime(Long value) {
        writeLongPref(PASSWORD_VALIDITY_DATETIME, value);
    }

    public static void forceOnlineMode(boolean val) {
        writeBooleanPref(FORCE_ONLINE_MODE, val);
    }

    public static boolean forceOnlineMode() {
        // Defaults to true, which is why getProtectionStatus does not return AUTO on a fresh
        // install.
        return readBooleanPref(FORCE_ONLINE_MODE, true);
    }

    /**
     * The writers use this editor without the null-context check the readers have, so writes need
     * VeldaLiaAppContext to hold a context.
     */
    private static SharedPreferences.Editor getPrefEditor() {
        return VeldaLiaAppContext.getContext().getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE).edit();
    }

    private static int readIntegerPref(String preferenceName, int defaultValue) {
        // Every reader returns the given default without touching storage when no context is set,
        // so a getter called that early yields its fallback, for example 100 from audioLevel.
        // Otherwise the file is looked up again on every call.
        if (VeldaLiaAppContext.getContext() == null) {
            return defaultValue;
        } else {
            return VeldaLiaAppContext.getContext().getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE).getInt(preferenceName, defaultValue);
        }
    }

    /**
     * Public, unlike the int, float, long and string readers, so a boolean under any key can be
     * read by name.
     */
    public static boolean readBooleanPref(String preferenceName, boolean defaultValue) {
        if (VeldaLiaAppContext.getContext() == null) {
            return defaultValue;
        } else {
            return VeldaLiaAppContext.getContext().getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE).getBoolean(preferenceName, defaultValue);
        }

    }

    private static float readFloatPref(String preferenceName, float defaultValue) {
        if (VeldaLiaAppContext.getContext() == null) {
            return defaultValue;
        } else {
            return VeldaLiaAppContext.getContext().getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE).getFloat(preferenceName, defaultValue);
        }

    }

    /**
     * Takes a boxed Long default, which is unboxed both when it is returned directly and when it
     * is passed to getLong.
     */
    private static long readLongPref(String preferenceName, Long defaultValue) {
        if (VeldaLiaAppContext.getContext() == null) {
            return defaultValue;
        } else {
            return VeldaLiaAppContext.getContext().getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE).getLong(preferenceName, defaultValue);
        }
    }

    /**
     * Can return null when the caller passes null as the default and the key is absent, as
     * autoModeSlots, getAlertRulesGrantedStatus and triggerModesScheduledAlertConfig do.
     */
    private static String readStringPref(String preferenceName, String defaultValue) {
        if (VeldaLiaAppContext.getContext() == null) {
            return defaultValue;
        } else {
            return VeldaLiaAppContext.getContext().getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE).getString(preferenceName, defaultValue);
        }
    }

    public static void writeBooleanPref(String preferenceName, boolean value) {
        // Each writer opens its own editor and calls commit, which writes to storage synchronously
        // before returning, so a value written here is visible to the very next read.
        final SharedPreferences.Editor editor = getPrefEditor();
        editor.putBoolean(preferenceName, value);
        editor.commit();
    }

    /**
     * Public like writeBooleanPref, so other code can store text under any key; such keys must
     * then be read with a string reader, not another typed one.
     */
    public static void writeStringPref(String preferenceName, String value) {
        final SharedPreferences.Editor editor = getPrefEditor();
        editor.putString(preferenceName, value);
        editor.commit();
    }

    private static void writeIntegerPref(String preferenceName, int value) {
        final SharedPreferences.Editor editor = getPrefEditor();
        editor.putInt(preferenceName, value);
        editor.commit();
    }

    private static void writeFloatPref(String preferenceName, float value) {
        final SharedPreferences.Editor editor = getPrefEditor();
        editor.putFloat(preferenceName, value);
        editor.commit();
    }

    private static void writeLongPref(String preferenceName, Long value) {
        // The boxed Long is unboxed when passed to putLong.
        final SharedPreferences.Editor editor = getPrefEditor();
        editor.putLong(preferenceName, value);
        editor.commit();
    }

    private static void removePref(String preferenceName) {
        // Deleting a key makes its next read return the reader's default again.
        final SharedPreferences.Editor editor = getPrefEditor();
        editor.remove(preferenceName);
        editor.commit();
    }

    public static int userChangeInc() {
        return readIntegerPref(USER_CHANGE_INC, 0);
    }

    public static void userChangeInc(int value) {
        writeIntegerPref(USER_CHANGE_INC, value);
    }

    public static void mapTileProvider(String tileProviderName) {
        writeStringPref(MAP_TILE_PROVIDER, tileProviderName);
    }

    public static String mapTileProvider() {
        return readStringPref(MAP_TILE_PROVIDER, "");
    }

    public static void mapLatitude(Double lat) {
        // SharedPreferences has no double type, so the latitude's raw IEEE 754 bits are stored in
        // a long, and mapLatitude turns them back into exactly the same double, with no rounding.
        writeLongPref(MAP_LATITUDE, Double.doubleToLongBits(lat));
    }

    /**
     * Fallback coordinates for the two map getters; they pass through doubleToLongBits so the
     * default has the same long form as a saved value.
     */
    private final static double INITIAL_LATITUDE = 47;
    private final static double INITIAL_LONGITUDE = 2.5d;

    public static Double mapLatitude() {
        // Example: with nothing saved, 47 is turned into its bits, returned unchanged by
        // readLongPref and turned back into 47.0.
        return Double.longBitsToDouble(readLongPref(MAP_LATITUDE, Double.doubleToLongBits(INITIAL_LATITUDE)));
    }

    public static void mapLongitude(Double lon) {
        writeLongPref(MAP_LONGITUDE, Double.doubleToLongBits(lon));
    }

    public static Double mapLongitude() {
        return Double.longBitsToDouble(readLongPref(MAP_LONGITUDE, Double.doubleToLongBits(INITIAL_LONGITUDE)));
    }

    public static void mapZoomLevel(int zoom) {
        writeIntegerPref(MAP_ZOOM_LEVEL, zoom);
    }

    public static int mapZoomLevel() {
        // Zoom level defaults to 6 when nothing has been saved.
        return readIntegerPref(MAP_ZOOM_LEVEL, 6);
    }

    public static boolean crisisObserverUser() {
        return readBooleanPref(CRISIS_OBSERVER_USER, false);
    }

    public static void crisisObserverUser(boolean val) {
        writeBooleanPref(CRISIS_OBSERVER_USER, val);
    }

    public static boolean networkLossTracking() {
        return readBooleanPref(NETWORK_LOSS_TRACKING_SERVICE, false);
    }

    public static void networkLossTracking(boolean val) {
        writeBooleanPref(NETWORK_LOSS_TRACKING_SERVICE, val);
    }

    public static boolean notificationServiceOn() {
        return readBooleanPref(NOTIFICATION_SERVICE, false);
    }

    public static void notificationServiceOn(boolean val) {
        writeBooleanPref(NOTIFICATION_SERVICE, val);
    }

    public static void didUserSetNotificationService(boolean val) {
        writeBooleanPref(DID_USER_SET_NOTIFICATION_SERVICE, val);
    }

    public static boolean didUserSetNotificationService() {
        return readBooleanPref(DID_USER_SET_NOTIFICATION_SERVICE, false);
    }

    public static int getMinHeartRateValue() {
        return readIntegerPref(MIN_HEART_RATE_VALUE, 45);
    }

    public static void setMinHeartRateValue(int value) {
        writeIntegerPref(MIN_HEART_RATE_VALUE, value);
    }

    public static int getMaxHeartRateValue() {
        return readIntegerPref(MAX_HEART_RATE_VALUE, 160);
    }

    public static void setMaxHeartRateValue(int value) {
        writeIntegerPref(MAX_HEART_RATE_VALUE, value);
    }

    public static boolean isProtectionExpirationActive() {
        return readBooleanPref(IS_PROTECTION_EXPIRATION_ACTIVE, false);
    }

    public static void isProtectionExpirationActive(boolean expirationActive) {
        writeBooleanPref(IS_PROTECTION_EXPIRATION_ACTIVE, expirationActive);
    }

    public static void activatedTriggerModes(String triggerModes) {
        writeStringPref(ACTIVATED_TRIGGER_MODES, triggerModes);
    }

    public static String activatedTriggerModes() {
        // The default is the text "[]", so this getter never returns null.
        return readStringPref(ACTIVATED_TRIGGER_MODES, "[]");
    }

    public static void triggerModesOptionScheduledAlert(boolean scheduledAlertActivated) {
        // The key comes from TriggerMode.SCHEDULED rather than from a constant in this class, so
        // reader and writer agree only because both call the same enum method.
        writeBooleanPref(TriggerMode.SCHEDULED.triggerModeToPreferenceKey(), scheduledAlertActivated);
    }

    public static boolean triggerModesOptionScheduledAlert() {
        return readBooleanPref(TriggerMode.SCHEDULED.triggerModeToPreferenceKey(), false);
    }

    public static String triggerModesScheduledAlertConfig() {
        return readStringPref(TRIGGER_MODE_SCHEDULED_ALERT_CONFIG, null);
    }

    public static void triggerModesScheduledAlertConfig(String scheduledAlertConfig) {
        writeStringPref(TRIGGER_MODE_SCHEDULED_ALERT_CONFIG, scheduledAlertConfig);
    }

    public static void triggerModesSetDoNotShowAgainBatteryAlert(int alert) {
        // Only ever stores true. Example: alert 3 writes the key
        // "sostriggermodes_donotshowagain_3", and the reader called with 3 returns false until
        // then.
        writeBooleanPref(TRIGGER_MODE_DO_NOT_SHOW_AGAIN_BATTERY_ALERT + alert, true);
    }

    public static boolean triggerModesDoNotShowAgainBatteryAlert(int alert) {
        return readBooleanPref(TRIGGER_MODE_DO_NOT_SHOW_AGAIN_BATTERY_ALERT + alert, false);
    }

    public static LocManagerMode locManagerMode() {
        // The key is a literal here, not a constant. The stored text is turned back into an enum
        // constant with LocManagerMode.valueOf, which throws IllegalArgumentException for text
        // that names no constant; the default comes from AppConfiguration.
        String locationModeString = readStringPref("locManagerMode", AppConfiguration.getLocManagerDefaultMode().toString());
        return LocManagerMode.valueOf(locationModeString);
    }

    public static boolean privateLifeAuthorized() {
        // Defaults to true, while privateLifeOn below defaults to false.
        return readBooleanPref(PRIVATE_LIFE_AUTHORIZED, true);
    }

    public static void privateLifeAuthorized(boolean privateLifeAuthorized) {
        writeBooleanPref(PRIVATE_LIFE_AUTHORIZED, privateLifeAuthorized);
    }

    public static boolean privateLifeOn() {
        return readBooleanPref(IS_PRIVATE_LIFE_ON, false);
    }

    public static void privateLifeOn(boolean val) {
        writeBooleanPref(IS_PRIVATE_LIFE_ON, val);
    }

    public static void isRogerBeepEnabled(boolean val) {
        writeBooleanPref(IS_ROGER_BEEP_ENABLED, val);
    }

    public static boolean isRogerBeepEnabled() {
        // Defaults to true when nothing has been saved.
        return readBooleanPref(IS_ROGER_BEEP_ENABLED, true);
    }

    public static String sosInProgress() {
        // Returns an empty string when no value has been saved.
        return readStringPref(SOS_IN_PROGRESS, "");
    }

    public static void sosInProgress(String uid) {
        writeStringPref(SOS_IN_PROGRESS, uid);
    }

    public static boolean sosExerciseInfoSeen() {
        return readBooleanPref(SOS_EXERCISE_INFO_SEEN, false);
    }

    public static void sosExerciseInfoSeen(boolean seen) {
        writeBooleanPref(SOS_EXERCISE_INFO_SEEN, seen);
    }

    public static int maxNumberOfFullyRegisteredAlerts() {
        // The getter and setter share this literal key, so both must be changed together. The
        // default is "5" and the text is trimmed before parsing.
        String maxNumberOfFullyRegisteredAlerts = readStringPref("maxNumberOfFullyRegisteredAlerts", "5");
        return Integer.parseInt(maxNumberOfFullyRegisteredAlerts.trim());
    }

    public static void maxNumberOfFullyRegisteredAlerts(String numbers) {
        writeStringPref("maxNumberOfFullyRegisteredAlerts", numbers);
    }

    public static int codecBitrateLevel() {
        // Concatenating "" with 10_000 makes the default the text "10000"; the stored value is not
        // trimmed before parsing.
        String codecBitrate = readStringPref(AUDIO_CODEC_BITRATE_LEVEL, "" + 10_000);
        return Integer.parseInt(codecBitrate);
    }

    // Moves a password stored under the legacy key to the access token key
    public static void accessTokenMigration() {
        // A non-empty legacy value is copied into the access token, while an empty or absent one
        // leaves the current token as it is.
        String previousPassword = readStringPref(PREVIOUS_PASSWORD, "");
        if (!previousPassword.isEmpty()) {
            accessToken(previousPassword);
        }
        // Both legacy keys are removed on every call, so running the migration a second time finds
        // nothing and leaves the token unchanged.
        removePref(PREVIOUS_PASSWORD);
        removePref(NEW_PASSWORD);
    }

    /**
     * The three results of getProtectionStatus.
     */
    public enum ProtectionStatus {
        OFF, AUTO, ON
    }

    public static ProtectionStatus getProtectionStatus() {

        // forceOnlineMode takes precedence: when it is false the result is AUTO whatever
        // privateLifeOn holds. With both at their defaults (true and false) the result is ON, and
        // with forceOnlineMode true and privateLifeOn true it is OFF.
        if (!forceOnlineMode()) {
            return ProtectionStatus.AUTO;
        }

        if (privateLifeOn()) {
            return ProtectionStatus.OFF;
        } else {
            return ProtectionStatus.ON;
        }
    }
}
