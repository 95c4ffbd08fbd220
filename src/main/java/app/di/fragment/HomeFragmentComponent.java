/*
 * Injects HomeFragment and declares a matching factory bound to that fragment type.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.home.home.HomeFragment;

import injection.FragmentInjector;

public interface HomeFragmentComponent extends FragmentInjector<HomeFragment> {

    interface HomeFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<HomeFragment> {}

}
