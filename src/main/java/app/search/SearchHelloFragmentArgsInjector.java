/*
 * Hands a SegmentDialogView to a search fragment by writing it straight into the fragment's
 * presenter field.
 */
package app.search;

import com.dalsanex.rtm.ui.traffic.search.SearchHelloFragment;

public final class SearchHelloFragmentArgsInjector {
    // Sets the fragment's presenter dependency.
    public static void injectArgs(SearchHelloFragment fragment, SegmentDialogView segmentDialogView) {
      fragment.presenter = segmentDialogView;
    }
}
