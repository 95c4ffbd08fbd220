package app.valdalix;

import com.dalsanex.rtm.ui.valdalix.lines.ValdalixLinesFragment;

/**
 * Bound to ValdalixLinesFragment so this fragment gets its own contract and Factory.
 */
public interface ValdalixLinesFragmentContract extends dagger.android.AndroidInjector<ValdalixLinesFragment> {

    public interface Factory extends dagger.android.AndroidInjector.Factory<ValdalixLinesFragment> {
    }

}
