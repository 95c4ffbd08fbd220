/*
 * Builds the navigation action with id ACTION_ITINERARY_TO_LIVE, carrying a non-null trip plan and
 * an int position. The static factory is the only way to create one; the action packs both values
 * into a fresh Bundle on request, and equality and hashing cover plan, position and action id.
 */
package app.itinerary.detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import app.res.ViewIds2;
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TripPlanVo;

import java.io.Serializable;
import java.util.HashMap;

public class ItineraryDetailDirections {
    public static ActionItineraryToLive actionItineraryToLive(TripPlanVo tripPlanVo, int i) {
        return new ActionItineraryToLive(tripPlanVo, i);
    }

    public static class ActionItineraryToLive implements NavDirections {
        /**
         * The constructor always puts both keys, so getPosition can unbox without a null check.
         */
        private final HashMap arguments = new HashMap();

        private ActionItineraryToLive(TripPlanVo tripPlanVo, int i) {
            // A null plan fails here, when the action is created, rather than later when the
            // bundle is built.
            if (tripPlanVo == null) {
                throw new IllegalArgumentException("Argument \"tripPlan\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("tripPlan", tripPlanVo);
            this.arguments.put("position", Integer.valueOf(i));
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            // A fixed id, so every instance reports the same action regardless of its arguments.
            return ViewIds2.ACTION_ITINERARY_TO_LIVE;
        }

        public int getPosition() {
            return ((Integer) this.arguments.get("position")).intValue();
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            // A new Bundle is built on each call, so changes to a returned bundle do not affect
            // this action.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("tripPlan")) {
                TripPlanVo tripPlanVo = (TripPlanVo) this.arguments.get("tripPlan");
                // The Parcelable test is on the declared class; the null clause sends a null value
                // through putParcelable as well.
                if (Parcelable.class.isAssignableFrom(TripPlanVo.class) || tripPlanVo == null) {
                    bundle.putParcelable("tripPlan", (Parcelable) Parcelable.class.cast(tripPlanVo));
                } else if (Serializable.class.isAssignableFrom(TripPlanVo.class)) {
                    bundle.putSerializable("tripPlan", (Serializable) Serializable.class.cast(tripPlanVo));
                } else {
                    // Reached when the plan type is neither, which makes every call fail instead
                    // of silently dropping the plan.
                    throw new UnsupportedOperationException(TripPlanVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("position")) {
                // Position travels as a plain int under "position".
                bundle.putInt("position", ((Integer) this.arguments.get("position")).intValue());
            }
            return bundle;
        }

        public TripPlanVo getTripPlan() {
            return (TripPlanVo) this.arguments.get("tripPlan");
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionItineraryToLive actionItineraryDetailFragmentToLiveItineraryFragment = (ActionItineraryToLive) obj;
            if (this.arguments.containsKey("tripPlan") != actionItineraryDetailFragmentToLiveItineraryFragment.arguments.containsKey("tripPlan")) {
                return false;
            }
            if (getTripPlan() != null ? !getTripPlan().equals(actionItineraryDetailFragmentToLiveItineraryFragment.getTripPlan()) : actionItineraryDetailFragmentToLiveItineraryFragment.getTripPlan() != null) {
                return false;
            }
            // The plan is compared with equals, position and action id by value.
            return this.arguments.containsKey("position") == actionItineraryDetailFragmentToLiveItineraryFragment.arguments.containsKey("position") && getPosition() == actionItineraryDetailFragmentToLiveItineraryFragment.getPosition() && getActionId() == actionItineraryDetailFragmentToLiveItineraryFragment.getActionId();
        }

        public int hashCode() {
            // Expands to ((planHash + 31) * 31 + position) * 31 + actionId; a null plan with
            // position 2 gives (961 + 2) * 31 = 29853, plus actionId.
            return (((((getTripPlan() != null ? getTripPlan().hashCode() : 0) + 31) * 31) + getPosition()) * 31) + getActionId();
        }

        public String toString() {
            return "ActionItineraryDetailFragmentToLiveItineraryFragment(actionId=" + getActionId() + "){tripPlan=" + getTripPlan() + ", position=" + getPosition() + "}";
        }
    }
}
