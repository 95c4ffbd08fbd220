package app.valdalix;

import com.dalsanex.rtm.ui.valdalix.stations.ValdalixStationsFragment;

/**
 * Bound to ValdalixStationsFragment so this fragment gets its own contract and Factory.
 */
public interface ValdalixStationsFragmentContract extends dagger.android.AndroidInjector<ValdalixStationsFragment> {

    public interface Factory extends dagger.android.AndroidInjector.Factory<ValdalixStationsFragment> {
    }

}
