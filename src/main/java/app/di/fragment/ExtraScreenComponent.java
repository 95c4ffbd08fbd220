package app.di.fragment;

import app.map.MapFragment;

import injection.FragmentInjector;

/**
 * Despite its name, this component injects MapFragment, not a separate screen.
 */
public interface ExtraScreenComponent extends FragmentInjector<MapFragment> {

    interface ExtraScreenComponentFactory extends FragmentInjector.FragmentInjectorFactory<MapFragment> {}

}
