/*
 * Injector contract for HomeSecurityFragment, with a nested factory interface bound to the same
 * fragment.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.security.home.HomeSecurityFragment;

import injection.FragmentInjector;

public interface HomeSecurityFragmentComponent extends FragmentInjector<HomeSecurityFragment> {

    interface HomeSecurityFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<HomeSecurityFragment> {}

}
