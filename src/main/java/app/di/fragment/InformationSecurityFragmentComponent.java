/*
 * Injector contract for InformationSecurityFragment, with a nested factory interface parameterized
 * on the same fragment type.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.security.information.InformationSecurityFragment;

import injection.FragmentInjector;

public interface InformationSecurityFragmentComponent extends FragmentInjector<InformationSecurityFragment> {

    interface InformationSecurityFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<InformationSecurityFragment> {}

}
