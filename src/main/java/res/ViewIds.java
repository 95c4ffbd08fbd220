/*
 * R.id values re-exported as ints. A navigation action, its graph destinations, a view and a menu
 * item share the one id space.
 */
package res;

import com.dalsanex.rtm.R;

/**
 * View ids of the app's R.
 */
public final class ViewIds {
    public static final int actionToAlertFragment = R.id.actionToAlertFragment;
    public static final int alertFragment = R.id.alertFragment;
    public static final int datePicker = R.id.datePicker;
    public static final int infoMenuItem = R.id.infoMenuItem;
    public static final int mapFragment = R.id.mapFragment;
}
