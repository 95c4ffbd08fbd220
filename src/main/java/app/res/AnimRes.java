package app.res;

import com.dalsanex.rtm.R;

/**
 * Animations of the app's R.
 */
public final class AnimRes {
    public static final int textIn = R.anim.text_in;
    public static final int textOut = R.anim.text_out;
}
