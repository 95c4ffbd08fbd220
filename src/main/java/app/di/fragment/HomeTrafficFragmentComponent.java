/*
 * Injector contract for HomeTrafficFragment, with a nested factory interface bound to the same
 * fragment.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.traffic.home.HomeTrafficFragment;

import injection.FragmentInjector;

public interface HomeTrafficFragmentComponent extends FragmentInjector<HomeTrafficFragment> {

    interface HomeTrafficFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<HomeTrafficFragment> {}
}
