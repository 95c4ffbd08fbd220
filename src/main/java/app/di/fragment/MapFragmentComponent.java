package app.di.fragment;

import app.map.MapFragment;

import injection.FragmentInjector;

/**
 * Injects MapFragment, which is distinct from the MapsFragment used by MapsFragmentComponent.
 */
public interface MapFragmentComponent extends FragmentInjector<MapFragment> {

    interface MapFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<MapFragment> {}

}
