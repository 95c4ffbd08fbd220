/*
 * Injector contract for LiveItineraryFragment, with a nested factory interface bound to the same
 * fragment.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.itinerary.live.LiveItineraryFragment;

import injection.FragmentInjector;

public interface LiveItineraryFragmentComponent extends FragmentInjector<LiveItineraryFragment> {

    interface LiveItineraryFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<LiveItineraryFragment> {}

}
