/*
 * Injector contract for ItineraryDetailFragment, with a nested factory type bound to the same
 * fragment.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.itinerary.detail.ItineraryDetailFragment;

import injection.FragmentInjector;

public interface ItineraryDetailFragmentComponent extends FragmentInjector<ItineraryDetailFragment> {

    interface ItineraryDetailFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<ItineraryDetailFragment> {}

}
