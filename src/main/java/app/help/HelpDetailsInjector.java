package app.help;

import com.dalsanex.rtm.ui.help.details.HelpDetailsActivity;

public final class HelpDetailsInjector {

    public static void injectView(HelpDetailsActivity activity, HelpDetailsView view) {
        // Overwrites the activity's presenter field with the given view.
        activity.presenter = view;
    }
}
