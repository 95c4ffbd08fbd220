package app.res;

import com.dalsanex.rtm.R;

/**
 * Plurals of the app's R.
 */
public final class PluralsRes {
    public static final int availablePlaces = R.plurals.availablePlaces;
    public static final int stopsPlural = R.plurals.stopsPlural;
}
