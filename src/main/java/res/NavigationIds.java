package res;

import com.dalsanex.rtm.R;

/**
 * Navigation action ids of the app's R.
 */
public final class NavigationIds {
    public static final int actionSearchHelloFragmentToTrafficFragment = R.id.actionSearchHelloFragmentToTrafficFragment;
    public static final int actionSearchHelloFragmentToTrafficsForLineFragment = R.id.actionSearchHelloFragmentToTrafficsForLineFragment;
}
