/*
 * Injector contract for SearchLineAndStopFragment, with a nested factory type bound to the same
 * fragment.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.schedules.search.SearchLineAndStopFragment;

import injection.FragmentInjector;

public interface SearchLineAndStopFragmentComponent extends FragmentInjector<SearchLineAndStopFragment> {

    interface SearchLineAndStopFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<SearchLineAndStopFragment> {}

}
