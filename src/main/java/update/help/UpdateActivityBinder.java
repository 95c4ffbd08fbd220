package update.help;

import com.dalsanex.rtm.ui.update.UpdateActivity;

/**
 * Sets UpdateActivity's presenter field once the component has built it.
 */
public final class UpdateActivityBinder {

    private UpdateActivityBinder() {}

    public static void injectPresenter(UpdateActivity instance, UpdatePresenter presenter) {
        instance.presenter = presenter;
    }
}
