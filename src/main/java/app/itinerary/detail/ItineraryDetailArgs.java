/*
 * Holds the two navigation arguments of the itinerary detail screen, a plan object under
 * "tripPlan" and a string under "parameters", read from a Bundle. fromBundle is the only way to
 * build an instance, and it either stores both values or throws, so the getters always find both
 * keys. equals, hashCode and toString derive from those two values.
 */
package app.itinerary.detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;
import com.dalsanex.rtm.domain_android.model.itinerary.ScrollablePlanVo;

import java.io.Serializable;
import java.util.HashMap;

public class ItineraryDetailArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; the getters cast values back to their types.
     */
    private final HashMap arguments = new HashMap();

    private ItineraryDetailArgs() {
    }

    public static ItineraryDetailArgs fromBundle(Bundle bundle) {
        ItineraryDetailArgs itineraryDetailFragmentArgs = new ItineraryDetailArgs();
        // The class loader is set before reading so the bundle can rebuild the plan object from
        // this app's classes.
        bundle.setClassLoader(ItineraryDetailArgs.class.getClassLoader());
        if (!bundle.containsKey("tripPlan")) {
            throw new IllegalArgumentException("Required argument \"tripPlan\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(ScrollablePlanVo.class) || Serializable.class.isAssignableFrom(ScrollablePlanVo.class)) {
            ScrollablePlanVo scrollablePlanVo = (ScrollablePlanVo) bundle.get("tripPlan");
            // A key that is present but maps to null is rejected just like a missing one.
            if (scrollablePlanVo == null) {
                throw new IllegalArgumentException("Argument \"tripPlan\" is marked as non-null but was passed a null value.");
            }
            itineraryDetailFragmentArgs.arguments.put("tripPlan", scrollablePlanVo);
            // Parameters are checked only after tripPlan passes, so a bundle missing both reports
            // tripPlan first.
            if (!bundle.containsKey("parameters")) {
                throw new IllegalArgumentException("Required argument \"parameters\" is missing and does not have an android:defaultValue");
            }
            String string = bundle.getString("parameters");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"parameters\" is marked as non-null but was passed a null value.");
            }
            itineraryDetailFragmentArgs.arguments.put("parameters", string);
            return itineraryDetailFragmentArgs;
        } else {
            throw new UnsupportedOperationException(ScrollablePlanVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    public String getParameters() {
        return (String) this.arguments.get("parameters");
    }

    public ScrollablePlanVo getTripPlan() {
        return (ScrollablePlanVo) this.arguments.get("tripPlan");
    }

    /**
     * Two instances are equal when they share a class and both values match by equals, with null
     * matching only null.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ItineraryDetailArgs itineraryDetailFragmentArgs = (ItineraryDetailArgs) obj;
        if (this.arguments.containsKey("tripPlan") != itineraryDetailFragmentArgs.arguments.containsKey("tripPlan")) {
            return false;
        }
        if (getTripPlan() != null ? !getTripPlan().equals(itineraryDetailFragmentArgs.getTripPlan()) : itineraryDetailFragmentArgs.getTripPlan() != null) {
            return false;
        }
        if (this.arguments.containsKey("parameters") != itineraryDetailFragmentArgs.arguments.containsKey("parameters")) {
            return false;
        }
        return getParameters() != null ? getParameters().equals(itineraryDetailFragmentArgs.getParameters()) : itineraryDetailFragmentArgs.getParameters() == null;
    }

    public int hashCode() {
        // Equals (planHash + 31) * 31 + paramsHash; with both values null this gives 961.
        return (((getTripPlan() != null ? getTripPlan().hashCode() : 0) + 31) * 31) + (getParameters() != null ? getParameters().hashCode() : 0);
    }

    public String toString() {
        return "ItineraryDetailFragmentArgs{tripPlan=" + getTripPlan() + ", parameters=" + getParameters() + "}";
    }
}
