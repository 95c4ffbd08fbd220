/*
 * Injector contract for SearchItineraryFragment, with a nested factory type bound to the same
 * fragment.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.itinerary.search.SearchItineraryFragment;

import injection.FragmentInjector;

public interface SearchItineraryFragmentComponent extends FragmentInjector<SearchItineraryFragment> {

    interface SearchItineraryFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<SearchItineraryFragment> {}

}
