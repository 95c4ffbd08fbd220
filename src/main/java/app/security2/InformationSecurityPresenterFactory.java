package app.security2;

import com.dalsanex.rtm.ui.security.information.InformationSecurityView;

import app.di3.e_2;

public final class InformationSecurityPresenterFactory implements e_2 {

    /**
     * Creates a new presenter on each call from the given view and router.
     */
    public static InformationSecurityPresenter newInstance(InformationSecurityView view, InformationSecurityRouter router) {
        return new InformationSecurityPresenter(view, router);
    }
}
