/*
 * Builds the single navigation action from the line screen to a station screen. The static factory
 * passes a station id, a line reference, a direction number and a favorite flag to a private
 * constructor, which stores them in a HashMap. getArguments copies all four into a Bundle for the
 * navigation library. equals, hashCode and toString read the same map together with the action id
 * from ViewIds2.
 */
package app.schedule2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import app.res.ViewIds2;

public class LineFragmentDirections {

    /**
     * This is the only entry point for the action; the arguments reach the constructor unchanged
     * and in the same order.
     */
    public static ActionToStationFragment actionLineFragmentToStationFragment(String stationConcatId, String lineRef, int direction, boolean fromFavorite) {
        return new ActionToStationFragment(stationConcatId, lineRef, direction, fromFavorite);
    }

    /**
     * Both strings must be non-null, and direction and fromFavorite are primitives, so all four
     * entries are present once the action is built.
     */
    @SuppressWarnings("unused")
    public static class ActionToStationFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToStationFragment(String stationConcatId, String lineRef, int direction, boolean fromFavorite) {

            // Checks run in argument order, so a null stationConcatId throws before lineRef is
            // examined.
            if (stationConcatId == null) {
                throw new IllegalArgumentException("Argument \"stationConcatId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("stationConcatId", stationConcatId);
            if (lineRef == null) {
                throw new IllegalArgumentException("Argument \"lineRef\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("lineRef", lineRef);
            // Both values are autoboxed; getDirection and isFromFavorite unbox them and depend on
            // the constructor having stored them.
            this.arguments.put("direction", direction);
            this.arguments.put("fromFavorite", fromFavorite);
        }


        @Override
        public int getActionId() {
            return ViewIds2.actionLineFragmentToStationFragment;
        }


        public String getStationConcatId() {
            return (String) this.arguments.get("stationConcatId");
        }


        public String getLineRef() {
            return (String) this.arguments.get("lineRef");
        }


        public int getDirection() {
            return (int) this.arguments.get("direction");
        }


        public boolean isFromFavorite() {
            return (boolean) this.arguments.get("fromFavorite");
        }


        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Every key is in the map after construction, so each branch runs and the Bundle holds
            // all four values without defaults.
            if (this.arguments.containsKey("stationConcatId")) {
                String stationConcatId = (String) this.arguments.get("stationConcatId");
                __result.putString("stationConcatId", stationConcatId);
            }
            if (this.arguments.containsKey("lineRef")) {
                String lineRef = (String) this.arguments.get("lineRef");
                __result.putString("lineRef", lineRef);
            }
            if (this.arguments.containsKey("direction")) {
                int direction = (int) this.arguments.get("direction");
                __result.putInt("direction", direction);
            }
            if (this.arguments.containsKey("fromFavorite")) {
                boolean fromFavorite = (boolean) this.arguments.get("fromFavorite");
                __result.putBoolean("fromFavorite", fromFavorite);
            }
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;
            ActionToStationFragment that = (ActionToStationFragment) object;
            // Presence checks pair with value checks; for constructor-built actions presence
            // always matches, so equality comes down to the four values and the action id.
            if (this.arguments.containsKey("stationConcatId") != that.arguments.containsKey("stationConcatId")) return false;
            if (getStationConcatId() != null ? !getStationConcatId().equals(that.getStationConcatId()) : that.getStationConcatId() != null) return false;
            if (this.arguments.containsKey("lineRef") != that.arguments.containsKey("lineRef")) return false;
            if (getLineRef() != null ? !getLineRef().equals(that.getLineRef()) : that.getLineRef() != null) return false;
            if (this.arguments.containsKey("direction") != that.arguments.containsKey("direction")) return false;
            if (getDirection() != that.getDirection()) return false;
            if (this.arguments.containsKey("fromFavorite") != that.arguments.containsKey("fromFavorite")) return false;
            if (isFromFavorite() != that.isFromFavorite()) return false;
            if (getActionId() != that.getActionId()) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getStationConcatId() != null ? getStationConcatId().hashCode() : 0);
            result = 31 * result + (getLineRef() != null ? getLineRef().hashCode() : 0);
            // direction is added raw and later multiplied by 31 twice, so directions 0 and 1 with
            // otherwise equal arguments differ by 961 in the final hash.
            result = 31 * result + getDirection();
            result = 31 * result + (isFromFavorite() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionLineFragmentToStationFragment(actionId=" + getActionId() + "){"
                    + "stationConcatId=" + getStationConcatId()
                    + ", lineRef=" + getLineRef()
                    + ", direction=" + getDirection()
                    + ", fromFavorite=" + isFromFavorite()
                    + "}";
        }
    }
}
