package app.security2;

import com.dalsanex.rtm.ui.security.information.InformationSecurityFragment;

public final class InformationSecurityFragmentMembersInjector {

    public static void injectPresenter(InformationSecurityFragment instance, InformationSecurityView presenter) {
        instance.presenter = presenter;
    }
}
