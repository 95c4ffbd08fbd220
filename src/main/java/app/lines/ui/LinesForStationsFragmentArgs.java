/*
 * Holds navigation arguments for a station: an id, a name and a favorite flag. fromBundle copies
 * them from a Bundle into a raw HashMap and fills any absent key with null or false. toBundle
 * writes them back under the same keys with the same defaults, so a round trip through both keeps
 * the values. The getters cast values out of the map, and equals and hashCode compare the three
 * values.
 */
package app.lines.ui;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class LinesForStationsFragmentArgs implements NavArgs {
    private final HashMap arguments;

    /**
     * Private, so instances come only from fromBundle, which puts all three keys.
     */
    private LinesForStationsFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static LinesForStationsFragmentArgs fromBundle(Bundle bundle) {
        LinesForStationsFragmentArgs fragmentArgs = new LinesForStationsFragmentArgs();
        // Points the Bundle at this class's class loader before any value is read from it.
        bundle.setClassLoader(LinesForStationsFragmentArgs.class.getClassLoader());

        if (bundle.containsKey("stationId")) {
            String stationId = bundle.getString("stationId");
            fragmentArgs.arguments.put("stationId", stationId);
        } else {
            // A missing stationId is stored as null rather than left absent, so containsKey is
            // true for every key after fromBundle; a key present with a null value also yields
            // null.
            fragmentArgs.arguments.put("stationId", null);
        }

        if (bundle.containsKey("stationName")) {
            String stationName = bundle.getString("stationName");
            fragmentArgs.arguments.put("stationName", stationName);
        } else {
            fragmentArgs.arguments.put("stationName", null);
        }

        if (bundle.containsKey("fromFavorite")) {
            boolean fromFavorite = bundle.getBoolean("fromFavorite");
            fragmentArgs.arguments.put("fromFavorite", fromFavorite);
        } else {
            // An absent flag defaults to false, so isFromFavorite never unboxes null on an
            // instance built by fromBundle.
            fragmentArgs.arguments.put("fromFavorite", false);
        }

        return fragmentArgs;
    }

    public boolean isFromFavorite() {
        return (Boolean) this.arguments.get("fromFavorite");
    }

    public String getStationId() {
        return (String) this.arguments.get("stationId");
    }

    public String getStationName() {
        return (String) this.arguments.get("stationName");
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();

        // The else branches write the same defaults fromBundle uses, so the returned Bundle always
        // holds all three keys.
        if (this.arguments.containsKey("stationId")) {
            bundle.putString("stationId", (String) this.arguments.get("stationId"));
        } else {
            bundle.putString("stationId", null);
        }

        if (this.arguments.containsKey("stationName")) {
            bundle.putString("stationName", (String) this.arguments.get("stationName"));
        } else {
            bundle.putString("stationName", null);
        }

        if (this.arguments.containsKey("fromFavorite")) {
            bundle.putBoolean("fromFavorite", (Boolean) this.arguments.get("fromFavorite"));
        } else {
            bundle.putBoolean("fromFavorite", false);
        }

        return bundle;
    }

    /**
     * Compares key presence and then value for each argument; because fromBundle fills every key,
     * the presence checks always agree between two instances it built.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            LinesForStationsFragmentArgs that = (LinesForStationsFragmentArgs) object;
            if (this.arguments.containsKey("stationId") != that.arguments.containsKey("stationId")) {
                return false;
            } else if (this.getStationId() != null ? !this.getStationId().equals(that.getStationId()) : that.getStationId() != null) {
                return false;
            } else if (this.arguments.containsKey("stationName") != that.arguments.containsKey("stationName")) {
                return false;
            } else if (this.getStationName() != null ? !this.getStationName().equals(that.getStationName()) : that.getStationName() != null) {
                return false;
            } else if (this.arguments.containsKey("fromFavorite") != that.arguments.containsKey("fromFavorite")) {
                return false;
            } else {
                return this.isFromFavorite() == that.isFromFavorite();
            }
        } else {
            return false;
        }
    }

    /**
     * For example, with stationId "a" (hash 97), stationName null and fromFavorite true, the
     * result goes 1, then 128, then 3968, then 123009.
     */
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getStationId() != null ? this.getStationId().hashCode() : 0);
        result = 31 * result + (this.getStationName() != null ? this.getStationName().hashCode() : 0);
        result = 31 * result + (this.isFromFavorite() ? 1 : 0);
        return result;
    }

    public String toString() {
        return "LinesForStationsFragmentArgs{stationId=" + this.getStationId() + ", stationName=" + this.getStationName() + ", fromFavorite=" + this.isFromFavorite() + "}";
    }

}
