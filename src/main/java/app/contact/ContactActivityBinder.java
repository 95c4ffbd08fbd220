/*
 * Sets the contact activity's presenter field to the given ContactContract, replacing any earlier
 * value.
 */
package app.contact;

import com.dalsanex.rtm.ui.contact.ContactActivity;

public final class ContactActivityBinder {
    public static void injectPresenter(ContactActivity activity, ContactContract presenter) {
        activity.presenter = presenter;
    }
}
