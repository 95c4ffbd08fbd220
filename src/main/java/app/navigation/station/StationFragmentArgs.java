/*
 * Reads and writes a station screen's navigation arguments as an Android Bundle under the keys
 * "stationConcatId", "lineRef", "direction" and "fromFavorite". The constructor is private, so
 * fromBundle is the only way to get an instance: it checks the required keys, fills a map, and the
 * getters and toBundle read that map back. equals and hashCode compare the four values, so two
 * args read from equal bundles are equal.
 */
package app.navigation.station;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class StationFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to a String, Integer or Boolean value; getters cast on read.
     * After fromBundle returns, all four keys are present.
     */
    private final HashMap arguments = new HashMap();

    private StationFragmentArgs() {
    }

    /**
     * Throws IllegalArgumentException when stationConcatId, lineRef or direction is missing, or
     * when a string key maps to null. Keys are checked in that order, so the first failing key is
     * the one reported.
     */
    public static StationFragmentArgs fromBundle(Bundle bundle) {
        StationFragmentArgs stationFragmentArgs = new StationFragmentArgs();
        bundle.setClassLoader(StationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("stationConcatId")) {
            String stationConcatId = bundle.getString("stationConcatId");
            if (stationConcatId == null) {
                throw new IllegalArgumentException("Argument \"stationConcatId\" is marked as non-null but was passed a null value.");
            }
            stationFragmentArgs.arguments.put("stationConcatId", stationConcatId);
        } else {
            throw new IllegalArgumentException("Required argument \"stationConcatId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("lineRef")) {
            String lineRef = bundle.getString("lineRef");
            if (lineRef == null) {
                throw new IllegalArgumentException("Argument \"lineRef\" is marked as non-null but was passed a null value.");
            }
            stationFragmentArgs.arguments.put("lineRef", lineRef);
        } else {
            throw new IllegalArgumentException("Required argument \"lineRef\" is missing and does not have an android:defaultValue");
        }
        // Bundle.getInt returns 0 when the key holds a value that isn't an int, so a wrongly typed
        // direction is read as 0 rather than rejected.
        if (bundle.containsKey("direction")) {
            stationFragmentArgs.arguments.put("direction", Integer.valueOf(bundle.getInt("direction")));
        } else {
            throw new IllegalArgumentException("Required argument \"direction\" is missing and does not have an android:defaultValue");
        }
        // fromFavorite is the only optional key; when it is missing it is stored as false, so
        // isFromFavorite never unboxes null.
        if (bundle.containsKey("fromFavorite")) {
            stationFragmentArgs.arguments.put("fromFavorite", Boolean.valueOf(bundle.getBoolean("fromFavorite")));
        } else {
            stationFragmentArgs.arguments.put("fromFavorite", Boolean.valueOf(false));
        }
        return stationFragmentArgs;
    }

    public String getStationConcatId() {
        return (String) this.arguments.get("stationConcatId");
    }

    public String getLineRef() {
        return (String) this.arguments.get("lineRef");
    }

    /**
     * Unboxing would throw NullPointerException if direction were absent, but fromBundle always
     * stores it.
     */
    public int getDirection() {
        return ((Integer) this.arguments.get("direction")).intValue();
    }

    public boolean isFromFavorite() {
        return ((Boolean) this.arguments.get("fromFavorite")).booleanValue();
    }

    /**
     * Round-trips fromBundle: a bundle with stationConcatId "A", lineRef "L" and direction 1 comes
     * back with those three plus fromFavorite false.
     */
    public Bundle toBundle() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("stationConcatId")) {
            result.putString("stationConcatId", (String) this.arguments.get("stationConcatId"));
        }
        if (this.arguments.containsKey("lineRef")) {
            result.putString("lineRef", (String) this.arguments.get("lineRef"));
        }
        if (this.arguments.containsKey("direction")) {
            result.putInt("direction", ((Integer) this.arguments.get("direction")).intValue());
        }
        if (this.arguments.containsKey("fromFavorite")) {
            result.putBoolean("fromFavorite", ((Boolean) this.arguments.get("fromFavorite")).booleanValue());
        } else {
            result.putBoolean("fromFavorite", false);
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        StationFragmentArgs that = (StationFragmentArgs) object;
        if (this.arguments.containsKey("stationConcatId") != that.arguments.containsKey("stationConcatId")) {
            return false;
        }
        if (getStationConcatId() != null) {
            if (!getStationConcatId().equals(that.getStationConcatId())) {
                return false;
            }
        } else if (that.getStationConcatId() != null) {
            return false;
        }
        if (this.arguments.containsKey("lineRef") != that.arguments.containsKey("lineRef")) {
            return false;
        }
        if (getLineRef() != null) {
            if (!getLineRef().equals(that.getLineRef())) {
                return false;
            }
        } else if (that.getLineRef() != null) {
            return false;
        }
        if (this.arguments.containsKey("direction") != that.arguments.containsKey("direction")) {
            return false;
        }
        // Compares the direction value and then whether both sides have fromFavorite; the
        // fromFavorite values are compared in the return below.
        if (getDirection() != that.getDirection() || this.arguments.containsKey("fromFavorite") != that.arguments.containsKey("fromFavorite")) {
            return false;
        }
        return isFromFavorite() == that.isFromFavorite();
    }

    @Override
    public int hashCode() {
        // With both strings null, direction 2 and fromFavorite true: (0+31)*31 = 961, *31 = 29791,
        // +2 = 29793, *31 = 923583, +1 = 923584. Larger string hashes overflow and wrap as int
        // arithmetic does.
        return (((((((getStationConcatId() != null ? getStationConcatId().hashCode() : 0) + 31) * 31) + (getLineRef() != null ? getLineRef().hashCode() : 0)) * 31) + getDirection()) * 31) + (isFromFavorite() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "StationFragmentArgs{stationConcatId=" + getStationConcatId() + ", lineRef=" + getLineRef() + ", direction=" + getDirection() + ", fromFavorite=" + isFromFavorite() + "}";
    }
}
