/*
 * Declares navigation from an InformationSecurityView to the profile, the alert history, or a web
 * page given by URL and title. Binder.bind() forwards to BaseRouteView.ViewModelDefaults.bind().
 */
package app.security2;

import com.dalsanex.rtm.ui.security.information.InformationSecurityView;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

public interface InformationSecurityRouter extends BaseRouteView {

    final class Binder {

        public static void bind(InformationSecurityRouter receiver, BaseView view) {
            BaseRouteView.ViewModelDefaults.bind(receiver, view);
        }
    }

    void openProfile(InformationSecurityView view);

    void openWebPage(InformationSecurityView view, String url, String title);

    void openAlertHistory(InformationSecurityView view);
}
