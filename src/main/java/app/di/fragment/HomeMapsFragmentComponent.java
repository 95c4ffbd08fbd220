/*
 * Injector contract for HomeMapsFragment; the nested factory is bound to the same fragment type.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.map.home.HomeMapsFragment;

import injection.FragmentInjector;

public interface HomeMapsFragmentComponent extends FragmentInjector<HomeMapsFragment> {

    interface HomeMapsFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<HomeMapsFragment> {}
}
