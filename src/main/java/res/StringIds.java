/*
 * Each constant holds an R.string id, an int that getString or a view resolves to the text for the
 * current locale. The text itself lives in the resources, so these values say nothing about what
 * is displayed.
 */
package res;

import com.dalsanex.rtm.R;

/**
 * Strings of the app's R.
 */
public final class StringIds {
    /**
     * The alert texts form a title and subtitle pair for the unavailable state, and the message
     * and speak pairs below follow the same title and subtitle shape.
     */
    public static final int alertSubtitleUnavailable = R.string.alertSubtitleUnavailable;
    public static final int alertTitleUnavailable = R.string.alertTitleUnavailable;
    public static final int callEmergency = R.string.callEmergency;
    public static final int cancel = R.string.cancel;
    public static final int completeProfileMessage = R.string.completeProfileMessage;
    public static final int confirmClearAlertHistory = R.string.confirmClearAlertHistory;
    public static final int confirmDeleteAlert = R.string.confirmDeleteAlert;
    public static final int messageSubtitleAvailable = R.string.messageSubtitleAvailable;
    public static final int messageTitleAvailable = R.string.messageTitleAvailable;
    /**
     * Location texts split coarse and fine grants, each with an idle variant, and add one denial
     * text. Microphone texts have a grant, an idle variant and a denial.
     */
    public static final int permissionCoarseLocationGranted = R.string.permissionCoarseLocationGranted;
    public static final int permissionCoarseLocationGrantedIdle = R.string.permissionCoarseLocationGrantedIdle;
    public static final int permissionFineLocationGranted = R.string.permissionFineLocationGranted;
    public static final int permissionFineLocationGrantedIdle = R.string.permissionFineLocationGrantedIdle;
    public static final int permissionLocationDenied = R.string.permissionLocationDenied;
    public static final int permissionMicrophoneDenied = R.string.permissionMicrophoneDenied;
    public static final int permissionMicrophoneGranted = R.string.permissionMicrophoneGranted;
    public static final int permissionMicrophoneGrantedIdle = R.string.permissionMicrophoneGrantedIdle;
    public static final int speakSubtitleAvailable = R.string.speakSubtitleAvailable;
    /**
     * Speak has a second subtitle for when a permission is still needed.
     */
    public static final int speakSubtitlePermissionRequired = R.string.speakSubtitlePermissionRequired;
    public static final int speakTitleAvailable = R.string.speakTitleAvailable;
}
