/*
 * Four more R.string ids, kept apart from StringIds. Each value is a resource id, not the text.
 */
package res;

import com.dalsanex.rtm.R;

/**
 * Strings of the app's R.
 */
public final class Strings {
    public static final int confirm = R.string.confirm;
    public static final int confirmationMessage = R.string.confirmationMessage;
    public static final int contactPhoneUri = R.string.contactPhoneUri;
    public static final int today = R.string.today;
}
