/*
 * Injector contract for ProfileSecurityFragment, with a nested factory type bound to the same
 * fragment.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.security.profile.ProfileSecurityFragment;

import injection.FragmentInjector;

public interface ProfileSecurityFragmentComponent extends FragmentInjector<ProfileSecurityFragment> {

    interface ProfileSecurityFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<ProfileSecurityFragment> {}

}
