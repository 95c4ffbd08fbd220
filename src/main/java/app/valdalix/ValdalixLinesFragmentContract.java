package app.valdalix;

import com.dalsanex.rtm.ui.valdalix.lines.ValdalixLinesFragment;

/**
 * Bound to ValdalixLinesFragment so this fragment gets its own contract and Factory.
 */
public interface ValdalixLinesFragmentContract extends il.b_2<ValdalixLinesFragment> {

    public interface Factory extends il.b_2.a_2<ValdalixLinesFragment> {
    }

}
