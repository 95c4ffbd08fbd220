package app.di;

import com.dalsanex.rtm.ui.privacy.PrivacyPolicyActivity;

import injection.FragmentInjector;

/**
 * Injects PrivacyPolicyActivity; the factory builds one injector per instance.
 */
public interface PrivacyPolicyActivityComponent extends FragmentInjector<PrivacyPolicyActivity> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<PrivacyPolicyActivity> {}

}
