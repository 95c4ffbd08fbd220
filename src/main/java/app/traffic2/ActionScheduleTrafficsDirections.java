/*
 * Navigation action to the traffic fragment that carries two required string arguments, id and
 * lineId. The static toTrafficFragment builds the action, and its constructor rejects null values
 * and stores both in a map. getArguments copies them into a Bundle under the same keys, and
 * equals, hashCode and toString read them back through the getters. The action id is a single
 * fixed resource id, so two actions are equal exactly when their id and lineId match.
 */
package app.traffic2;

import android.os.Bundle;

import java.util.HashMap;

import app.res.ViewIds2;

import androidx.navigation.NavDirections;

public class ActionScheduleTrafficsDirections {
    public static ToTrafficFragmentAction toTrafficFragment(String id,
            String lineId) {
        return new ToTrafficFragmentAction(id, lineId);
    }

    public static class ToTrafficFragmentAction implements NavDirections {
        /**
         * Raw map keyed by argument name. The containsKey checks below tell an absent argument
         * from a null one, though the constructor always stores both keys.
         */
        private final HashMap arguments = new HashMap();

        private ToTrafficFragmentAction(String id, String lineId) {
            // id is stored before lineId is checked, so a null lineId throws with id already in
            // the map, but that object is never returned.
            if (id == null) {
                throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("id", id);
            if (lineId == null) {
                throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("lineId", lineId);
        }

        @Override
        public int getActionId() {
            return ViewIds2.actionScheduleTrafficsForLineFragmentToTrafficFragment;
        }

        @SuppressWarnings("unchecked")
        public String getId() {
            return (String) arguments.get("id");
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Both keys are present once the constructor returns, so the bundle always holds id
            // and lineId.
            if (arguments.containsKey("id")) {
                String id = (String) arguments.get("id");
                __result.putString("id", id);
            }
            if (arguments.containsKey("lineId")) {
                String lineId = (String) arguments.get("lineId");
                __result.putString("lineId", lineId);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public String getLineId() {
            return (String) arguments.get("lineId");
        }

        @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Uses getClass rather than instanceof, so an instance of a subclass is never equal to
            // an instance of this class.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToTrafficFragmentAction that = (ToTrafficFragmentAction) object;
            // Presence is compared before value, so a missing key and a key mapped to null stay
            // distinct.
            if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
                return false;
            }
            if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
                return false;
            }
            if (arguments.containsKey("lineId") != that.arguments.containsKey("lineId")) {
                return false;
            }
            if (getLineId() != null ? !getLineId().equals(that.getLineId()) : that.getLineId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Combines id, lineId and action id with multiplier 31, the same values equals
            // compares. With hashes h1 and h2 and action a, the result is 29791 + 961*h1 + 31*h2 +
            // a.
            result = 31 * result + (getId() != null ? getId().hashCode() : 0);
            result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Shows the fixed action id and both arguments, for logs and debugging.
            return "ActionScheduleTrafficsForLineFragmentToTrafficFragment(actionId=" + getActionId() + "){"
                + "id=" + getId()
                + ", lineId=" + getLineId()
                + "}";
        }
    }
}
