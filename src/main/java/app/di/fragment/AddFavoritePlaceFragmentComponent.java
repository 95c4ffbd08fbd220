/*
 * Injector contract for AddFavoritePlaceFragment, with a nested factory type bound to the same
 * fragment.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.favorite.add.place.AddFavoritePlaceFragment;

import injection.FragmentInjector;

public interface AddFavoritePlaceFragmentComponent extends FragmentInjector<AddFavoritePlaceFragment> {

    interface AddFavoritePlaceFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<AddFavoritePlaceFragment> {}

}
