/*
 * Reads the home schedule screen's single fromFavorite argument out of a Bundle through
 * fromBundle, storing false when the key is absent, and exposes it through isFromFavorite. equals,
 * hashCode and toString all rest on that one value.
 */
package app.lines;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class HomeScheduleFragmentArgs implements NavArgs {
    @SuppressWarnings("unchecked")
    private final HashMap values = new HashMap();

    /**
     * Private, so fromBundle is the only way to get an instance.
     */
    private HomeScheduleFragmentArgs() {
    }

    /**
     * bundle must not be null, since setClassLoader is called on it before any check.
     */
    public static HomeScheduleFragmentArgs fromBundle(Bundle bundle) {
        HomeScheduleFragmentArgs __result = new HomeScheduleFragmentArgs();
        // Sets the loader the Bundle uses if it has to unparcel its contents before containsKey
        // and getBoolean read it.
        bundle.setClassLoader(HomeScheduleFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("fromFavorite")) {
            boolean fromFavorite = bundle.getBoolean("fromFavorite");
            __result.values.put("fromFavorite", fromFavorite);
        } else {
            // Storing the default keeps the key present, so isFromFavorite can unbox without
            // meeting null.
            __result.values.put("fromFavorite", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean isFromFavorite() {
        return (Boolean) values.get("fromFavorite");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        HomeScheduleFragmentArgs that = (HomeScheduleFragmentArgs) object;
        if (values.containsKey("fromFavorite") != that.values.containsKey("fromFavorite")) {
            return false;
        } else if (isFromFavorite() != that.isFromFavorite()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Gives 31+1 = 32 when fromFavorite is true and 31 when it is false.
        result = 31 * result + (isFromFavorite() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HomeScheduleFragmentArgs{"
                + "fromFavorite=" + isFromFavorite()
                + "}";
    }
}
