package app.permission2;

import com.dalsanex.rtm.ui.privacy.PrivacyPolicyActivity;

/**
 * Sets PrivacyPolicyActivity's presenter field once the component has built it.
 */
public final class PrivacyPolicyActivityInjector {

    private PrivacyPolicyActivityInjector() {}

    public static void injectPresenter(PrivacyPolicyActivity instance, PermissionView presenter) {
        instance.presenter = presenter;
    }
}
