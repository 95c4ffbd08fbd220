package res;

import com.dalsanex.rtm.R;

/**
 * Ids of the app's R.
 */
public final class Ids {
    public static final int navHost = R.id.navHost;
}
