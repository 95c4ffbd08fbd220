package resources;

import com.dalsanex.rtm.R;

/**
 * Colours of the app's R that the map draws with.
 */
public final class ColorResources {
    public static final int walkingPath = R.color.walkingPath;
}
