package app.valdalix;

import com.dalsanex.rtm.ui.valdalix.station.ValdalixStationFragment;

/**
 * Bound to ValdalixStationFragment so this fragment gets its own contract and Factory.
 */
public interface ValdalixStationFragmentContract extends il.b_2<ValdalixStationFragment> {

    public interface Factory extends il.b_2.a_2<ValdalixStationFragment> {
    }

}
