package app.di.fragment;

import com.dalsanex.rtm.ui.valdalix.solostation.ValdalixSoloStationFragment;

import injection.FragmentInjector;

/**
 * Injects ValdalixSoloStationFragment; the nested factory only binds the generic type to this
 * fragment.
 */
public interface ValdalixSoloStationFragmentComponent extends FragmentInjector<ValdalixSoloStationFragment> {

    interface ValdalixSoloStationFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<ValdalixSoloStationFragment> {}

}
