package app.di.fragment;

import com.dalsanex.rtm.ui.map.MapsFragment;

import injection.FragmentInjector;

/**
 * Injects MapsFragment, which is distinct from the MapFragment used by MapFragmentComponent.
 */
public interface MapsFragmentComponent extends FragmentInjector<MapsFragment> {

    interface MapsFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<MapsFragment> {}

}
