package app.valdalix;

import com.dalsanex.rtm.ui.valdalix.station.ValdalixStationFragment;

/**
 * Bound to ValdalixStationFragment so this fragment gets its own contract and Factory.
 */
public interface ValdalixStationFragmentContract extends dagger.android.AndroidInjector<ValdalixStationFragment> {

    public interface Factory extends dagger.android.AndroidInjector.Factory<ValdalixStationFragment> {
    }

}
