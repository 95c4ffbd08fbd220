/*
 * Navigation arguments for the traffics-for-line screen, holding one required string, lineId.
 * fromBundle is the only way to build an instance, and it throws when the key is missing or maps
 * to null; otherwise it stores the value in a map. toBundle writes the value back under the same
 * key, and equals, hashCode and toString all read it through getLineId.
 */
package app.traffic2;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class TrafficsForLineFragmentArgs implements NavArgs {
    /**
     * Map from argument name to value, whose only key is "lineId".
     */
    private final HashMap lineId = new HashMap();

    private TrafficsForLineFragmentArgs() {
    }

    public static TrafficsForLineFragmentArgs fromBundle(Bundle bundle) {
        TrafficsForLineFragmentArgs __result = new TrafficsForLineFragmentArgs();
        // Sets the class loader before reading so that values needing class loading unparcel with
        // this class's loader.
        bundle.setClassLoader(TrafficsForLineFragmentArgs.class.getClassLoader());
        // A present key with a null value and an absent key both throw, but with different
        // messages.
        if (bundle.containsKey("lineId")) {
            String lineId;
            lineId = bundle.getString("lineId");
            if (lineId == null) {
                throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
            }
            __result.lineId.put("lineId", lineId);
        } else {
            throw new IllegalArgumentException("Required argument \"lineId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getLineId() {
        return (String) lineId.get("lineId");
    }

    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Always true for instances from fromBundle, so the resulting bundle carries lineId.
        if (lineId.containsKey("lineId")) {
            String lineId = (String) this.lineId.get("lineId");
            __result.putString("lineId", lineId);
        }
        return __result;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TrafficsForLineFragmentArgs that = (TrafficsForLineFragmentArgs) object;
        // Presence is compared before value, matching the two-step check in the sibling directions
        // class.
        if (lineId.containsKey("lineId") != that.lineId.containsKey("lineId")) {
            return false;
        }
        if (getLineId() != null ? !getLineId().equals(that.getLineId()) : that.getLineId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash is 31 plus the lineId hash, so "a" (hash 97) gives 128, and equal line ids
        // always give equal hashes.
        result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TrafficsForLineFragmentArgs{"
            + "lineId=" + getLineId()
            + "}";
    }
}
