/*
 * Builds an InformationSecurityPresenter by passing the view and the router straight to its
 * constructor.
 */
package app.security2;

import com.dalsanex.rtm.ui.security.information.InformationSecurityView;


public final class InformationSecurityPresenterFactory {

    public static InformationSecurityPresenter newInstance(InformationSecurityView view, InformationSecurityRouter router) {
        return new InformationSecurityPresenter(view, router);
    }
}
