package res;

import com.dalsanex.rtm.R;

/**
 * Colours of the app's R.
 */
public final class Colors {
    public static final int systemBar = R.color.systemBar;
}
