package app.valdalix;

import com.dalsanex.rtm.ui.valdalix.stations.ValdalixStationsFragment;

/**
 * Bound to ValdalixStationsFragment so this fragment gets its own contract and Factory.
 */
public interface ValdalixStationsFragmentContract extends il.b_2<ValdalixStationsFragment> {

    public interface Factory extends il.b_2.a_2<ValdalixStationsFragment> {
    }

}
