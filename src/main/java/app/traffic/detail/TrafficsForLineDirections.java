/*
 * Builds a NavDirections action identified by
 * ViewIds2.action_trafficFragment_to_trafficsForLineFragment that carries one required String
 * argument, lineId. actionToTrafficsForLine creates the action. getArguments packs lineId into a
 * fresh Bundle on each call, and equals and hashCode combine lineId with the action id.
 */
package app.traffic.detail;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

import app.res.ViewIds2;

public class TrafficsForLineDirections {

    public static class ActionToTrafficsForLine implements NavDirections {
        /**
         * Holds only the lineId key, stored by the constructor.
         */
        private final HashMap values;

        /**
         * A null lineId throws IllegalArgumentException, so getArguments() always writes lineId into the
         * bundle.
         */
        private ActionToTrafficsForLine(String str) {
            HashMap hashMap = new HashMap();
            this.values = hashMap;
            if (str != null) {
                hashMap.put("lineId", str);
                return;
            }
            throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
        }

        @Override
        public int getActionId() {
            return ViewIds2.action_trafficFragment_to_trafficsForLineFragment;
        }

        public String getLineId() {
            return (String) this.values.get("lineId");
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.values.containsKey("lineId")) {
                bundle.putString("lineId", (String) this.values.get("lineId"));
            }
            return bundle;
        }

        /**
         * Two actions are equal only when both lineId and the action id from getActionId() match.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionToTrafficsForLine actionToTrafficsForLine = (ActionToTrafficsForLine) obj;
            if (this.values.containsKey("lineId") != actionToTrafficsForLine.values.containsKey("lineId")) {
                return false;
            }
            if (getLineId() == null ? actionToTrafficsForLine.getLineId() == null : getLineId().equals(actionToTrafficsForLine.getLineId())) {
                return getActionId() == actionToTrafficsForLine.getActionId();
            }
            return false;
        }

        public int hashCode() {
            // With lineId "7" (hash 55) and action id A, this gives (55 + 31) * 31 + A = 2666 + A.
            return (((getLineId() != null ? getLineId().hashCode() : 0) + 31) * 31) + getActionId();
        }

        public String toString() {
            return "ActionTrafficFragmentToTrafficsForLineFragment(actionId=" + getActionId() + "){lineId=" + getLineId() + "}";
        }
    }

    /**
     * The only way to create the action, because its constructor is private.
     */
    public static ActionToTrafficsForLine actionToTrafficsForLine(String str) {
        return new ActionToTrafficsForLine(str);
    }
}
