/*
 * Reads and writes the line screen's arguments. fromBundle is the only way to build an instance:
 * it requires a non-null lineRef and defaults fromFavorite to false. toBundle writes both back
 * under the same keys. Values live in a private HashMap that equals, hashCode and toString also
 * read.
 */
package app.schedule2;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings({"unused", "CyclicallyComputedValue"})
public class LineFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private LineFragmentArgs() {
    }


    @SuppressWarnings("unchecked")
    public static LineFragmentArgs fromBundle(Bundle bundle) {
        LineFragmentArgs __result = new LineFragmentArgs();
        // Sets the bundle's class loader to this class's loader before any read, so unparcelling
        // resolves classes the app defines.
        bundle.setClassLoader(LineFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("lineRef")) {
            String lineRef;
            lineRef = bundle.getString("lineRef");
            // A lineRef key that is present but holds null is rejected like a missing key, so
            // getLineRef returns non-null on any instance from fromBundle.
            if (lineRef == null) {
                throw new IllegalArgumentException("Argument \"lineRef\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("lineRef", lineRef);
        } else {
            throw new IllegalArgumentException("Required argument \"lineRef\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("fromFavorite")) {
            boolean fromFavorite;
            fromFavorite = bundle.getBoolean("fromFavorite");
            __result.arguments.put("fromFavorite", fromFavorite);
        } else {
            // The default is stored in the map, so isFromFavorite can unbox without a null check;
            // a bundle with only lineRef yields fromFavorite false.
            __result.arguments.put("fromFavorite", false);
        }
        return __result;
    }

    public boolean isFromFavorite() {
        return (boolean) this.arguments.get("fromFavorite");
    }

    public String getLineRef() {
        return (String) this.arguments.get("lineRef");
    }

    // Round-trips fromBundle output: {lineRef="A"} comes back as {lineRef="A",
    // fromFavorite=false}, because the default was stored in the map.
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("lineRef")) {
            String lineRef = (String) this.arguments.get("lineRef");
            __result.putString("lineRef", lineRef);
        }
        if (this.arguments.containsKey("fromFavorite")) {
            boolean fromFavorite = (boolean) this.arguments.get("fromFavorite");
            __result.putBoolean("fromFavorite", fromFavorite);
        } else {
            boolean literal = false;
            __result.putBoolean("fromFavorite", literal);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        LineFragmentArgs that = (LineFragmentArgs) object;
        if (this.arguments.containsKey("lineRef") != that.arguments.containsKey("lineRef")) return false;
        if (getLineRef() != null ? !getLineRef().equals(that.getLineRef()) : that.getLineRef() != null) return false;
        if (this.arguments.containsKey("fromFavorite") != that.arguments.containsKey("fromFavorite")) return false;
        if (isFromFavorite() != that.isFromFavorite()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getLineRef() != null ? getLineRef().hashCode() : 0);
        result = 31 * result + (isFromFavorite() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LineFragmentArgs{"
                + "lineRef=" + getLineRef()
                + ", fromFavorite=" + isFromFavorite()
                + "}";
    }
}
