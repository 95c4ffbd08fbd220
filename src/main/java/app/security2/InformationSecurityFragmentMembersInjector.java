/*
 * Assigns the given InformationSecurityContract to the InformationSecurityFragment's presenter
 * field and does nothing else.
 */
package app.security2;

import com.dalsanex.rtm.ui.security.information.InformationSecurityFragment;

public final class InformationSecurityFragmentMembersInjector {

    public static void injectPresenter(InformationSecurityFragment instance, InformationSecurityContract presenter) {
        instance.presenter = presenter;
    }
}
