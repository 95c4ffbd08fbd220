/*
 * Injector contract for FavoriteManagementFragment, with a nested factory type bound to the same
 * fragment.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.home.management.FavoriteManagementFragment;

import injection.FragmentInjector;

public interface FavoriteManagementFragmentComponent extends FragmentInjector<FavoriteManagementFragment> {

    interface FavoriteManagementFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<FavoriteManagementFragment> {}

}
