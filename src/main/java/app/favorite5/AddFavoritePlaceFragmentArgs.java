/*
 * Reads the add-favorite-place arguments from a Bundle into a map and hands them back typed.
 * fromBundle() sets isHome and isWork, each defaulting to false, and requires place. The getters
 * unbox values from that map. equals(), hashCode() and toString() work on those same three values.
 */
package app.favorite5;

import android.os.Bundle;
import android.os.Parcelable;

import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;

import java.io.Serializable;
import java.util.HashMap;

public class AddFavoritePlaceFragmentArgs implements androidx.navigation.NavArgs {
    /**
     * Keyed by "isHome", "isWork" and "place"; the constructor is private and fromBundle() puts
     * all three keys before returning, so the getters always find their key.
     */
    private final HashMap arguments = new HashMap();

    private AddFavoritePlaceFragmentArgs() {
    }

    public static AddFavoritePlaceFragmentArgs fromBundle(Bundle bundle) {
        AddFavoritePlaceFragmentArgs addFavoritePlaceFragmentArgs = new AddFavoritePlaceFragmentArgs();
        // Gives the Bundle a class loader that can resolve PlaceVo before bundle.get("place")
        // unmarshals it.
        bundle.setClassLoader(AddFavoritePlaceFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isHome")) {
            boolean z = bundle.getBoolean("isHome");
            HashMap hashMap = addFavoritePlaceFragmentArgs.arguments;
            hashMap.put("isHome", z);
        } else {
            addFavoritePlaceFragmentArgs.arguments.put("isHome", false);
        }
        if (bundle.containsKey("isWork")) {
            boolean z2 = bundle.getBoolean("isWork");
            HashMap hashMap2 = addFavoritePlaceFragmentArgs.arguments;
            hashMap2.put("isWork", z2);
        } else {
            addFavoritePlaceFragmentArgs.arguments.put("isWork", false);
        }
        if (bundle.containsKey("place")) {
            // The check is on the PlaceVo class, not the stored value: if the class implements
            // neither interface, this throws even though the key exists.
            if (!Parcelable.class.isAssignableFrom(PlaceVo.class) && !Serializable.class.isAssignableFrom(PlaceVo.class)) {
                throw new UnsupportedOperationException(PlaceVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // A null stored under "place" is kept as null, and getPlace() then returns null.
                PlaceVo placeVo = (PlaceVo) bundle.get("place");
                addFavoritePlaceFragmentArgs.arguments.put("place", placeVo);
                return addFavoritePlaceFragmentArgs;
            }
        } else {
            // Unlike the two flags, a missing place has no default and stops construction.
            throw new IllegalArgumentException("Required argument \"place\" is missing and does not have an android:defaultValue");
        }
    }

    public boolean isHome() {
        return ((Boolean) this.arguments.get("isHome")).booleanValue();
    }

    public boolean isWork() {
        return ((Boolean) this.arguments.get("isWork")).booleanValue();
    }

    public PlaceVo getPlace() {
        return (PlaceVo) this.arguments.get("place");
    }

    @Override

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AddFavoritePlaceFragmentArgs addFavoritePlaceFragmentArgs = (AddFavoritePlaceFragmentArgs) object;
        // For instances built by fromBundle() the containsKey checks always match, so equality
        // rests on the two flags and on place.equals().
        if (this.arguments.containsKey("isHome") != addFavoritePlaceFragmentArgs.arguments.containsKey("isHome")) {
            return false;
        }
        if (isHome() != addFavoritePlaceFragmentArgs.isHome()) {
            return false;
        }
        if (this.arguments.containsKey("isWork") != addFavoritePlaceFragmentArgs.arguments.containsKey("isWork")) {
            return false;
        }
        if (isWork() != addFavoritePlaceFragmentArgs.isWork()) {
            return false;
        }
        if (this.arguments.containsKey("place") != addFavoritePlaceFragmentArgs.arguments.containsKey("place")) {
            return false;
        }
        return getPlace() == null ? addFavoritePlaceFragmentArgs.getPlace() == null : getPlace().equals(addFavoritePlaceFragmentArgs.getPlace());
    }

    @Override

    public int hashCode() {
        // Example: isHome true, isWork false and place null give ((1+31)*31 + 0)*31 + 0 = 30752.
        return (((((isHome() ? 1 : 0) + 31) * 31) + (isWork() ? 1 : 0)) * 31) + (getPlace() != null ? getPlace().hashCode() : 0);
    }

    public String toString() {
        return "AddFavoritePlaceFragmentArgs{isHome=" + isHome() + ", isWork=" + isWork() + ", place=" + getPlace() + "}";
    }
}
