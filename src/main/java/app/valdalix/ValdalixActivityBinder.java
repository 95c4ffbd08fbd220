/*
 * Assigns the given ValdalixView into a ValdalixActivity's presenter field, replacing any earlier
 * value.
 */
package app.valdalix;

import com.dalsanex.rtm.ui.valdalix.ValdalixActivity;

public final class ValdalixActivityBinder {
    public static void injectPresenter(ValdalixActivity activity, ValdalixView presenter) {
        activity.presenter = presenter;
    }
}
