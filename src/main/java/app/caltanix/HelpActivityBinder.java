package app.caltanix;

import com.dalsanex.rtm.ui.help.HelpActivity;

/**
 * Sets HelpActivity's presenter field once the component has built it.
 */
public final class HelpActivityBinder {

    private HelpActivityBinder() {}

    public static void injectPresenter(HelpActivity instance, HelpPresenter presenter) {
        instance.presenter = presenter;
    }
}
