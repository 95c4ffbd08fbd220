/*
 * Injector contract for SearchHelloFragment, with a nested factory interface bound to the same
 * fragment.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.traffic.search.SearchHelloFragment;

import injection.FragmentInjector;

public interface SearchHelloFragmentComponent extends FragmentInjector<SearchHelloFragment> {

    interface SearchHelloFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<SearchHelloFragment> {}

}
