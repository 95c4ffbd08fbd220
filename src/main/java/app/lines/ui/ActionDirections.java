/*
 * Builds a NavDirections object that carries a station id, a line reference, a direction number
 * and a favorite flag to the action returned by getActionId. actionToStation is the only public
 * way to create one. The constructor rejects null strings and stores all four values in a raw
 * HashMap, and getArguments copies them into a Bundle under the same keys. equals and hashCode
 * compare those four values plus the action id, so two instances built from equal inputs are equal
 * and hash alike.
 */
package app.lines.ui;

import android.os.Bundle;

import java.util.HashMap;

import app.res.ViewIds2;
import androidx.navigation.NavDirections;

public class ActionDirections {
    public static ActionLinesToStation actionToStation(String stationConcatId, String lineRef, int direction, boolean fromFavorite) {
        return new ActionLinesToStation(stationConcatId, lineRef, direction, fromFavorite);
    }

    public static class ActionLinesToStation implements NavDirections {
        /**
         * Untyped map keyed by argument name; direction and fromFavorite are stored boxed and the
         * getters cast them back on every read.
         */
        private final HashMap arguments;

        private ActionLinesToStation(String stationConcatId, String lineRef, int direction, boolean fromFavorite) {
            this.arguments = new HashMap();
            // The null checks run in order, and either exception escapes the constructor, so no
            // partly filled instance is ever returned to a caller.
            if (stationConcatId == null) {
                throw new IllegalArgumentException("Argument \"stationConcatId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("stationConcatId", stationConcatId);
                if (lineRef == null) {
                    throw new IllegalArgumentException("Argument \"lineRef\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("lineRef", lineRef);
                    // direction and fromFavorite are primitives, so they need no null check and
                    // are autoboxed as Integer and Boolean.
                    this.arguments.put("direction", direction);
                    this.arguments.put("fromFavorite", fromFavorite);
                }
            }
        }

        @Override
        public int getActionId() {
            return ViewIds2.action_linesForStationsFragment_to_stationFragment;
        }

        public int getDirection() {
            // Unboxing cannot meet null here because the constructor always puts this key.
            return (Integer) this.arguments.get("direction");
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // These containsKey guards always pass for instances from actionToStation, since the
            // constructor puts all four keys before returning.
            if (this.arguments.containsKey("stationConcatId")) {
                bundle.putString("stationConcatId", (String) this.arguments.get("stationConcatId"));
            }

            if (this.arguments.containsKey("lineRef")) {
                bundle.putString("lineRef", (String) this.arguments.get("lineRef"));
            }

            if (this.arguments.containsKey("direction")) {
                bundle.putInt("direction", (Integer) this.arguments.get("direction"));
            }

            if (this.arguments.containsKey("fromFavorite")) {
                bundle.putBoolean("fromFavorite", (Boolean) this.arguments.get("fromFavorite"));
            }

            return bundle;
        }

        public boolean isFromFavorite() {
            return (Boolean) this.arguments.get("fromFavorite");
        }

        public String getLineRef() {
            return (String) this.arguments.get("lineRef");
        }

        /**
         * Checks key presence, then value, for each argument in turn, then the action id; getClass
         * equality means a subclass instance never compares equal.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionLinesToStation that = (ActionLinesToStation) object;
                if (this.arguments.containsKey("stationConcatId") != that.arguments.containsKey("stationConcatId")) {
                    return false;
                } else if (this.getStationConcatId() != null ? !this.getStationConcatId().equals(that.getStationConcatId()) : that.getStationConcatId() != null) {
                    return false;
                } else if (this.arguments.containsKey("lineRef") != that.arguments.containsKey("lineRef")) {
                    return false;
                } else if (this.getLineRef() != null ? !this.getLineRef().equals(that.getLineRef()) : that.getLineRef() != null) {
                    return false;
                } else if (this.arguments.containsKey("direction") != that.arguments.containsKey("direction")) {
                    return false;
                } else if (this.getDirection() != that.getDirection()) {
                    return false;
                } else if (this.arguments.containsKey("fromFavorite") != that.arguments.containsKey("fromFavorite")) {
                    return false;
                } else if (this.isFromFavorite() != that.isFromFavorite()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        public String getStationConcatId() {
            return (String) this.arguments.get("stationConcatId");
        }

        /**
         * Uses the 31-multiplier scheme over the same fields equals compares; with string hashes s
         * and l, direction 1, fromFavorite true and action id a, it returns
         * ((((31+s)*31+l)*31+1)*31+1)*31+a, wrapping silently on int overflow.
         */
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getStationConcatId() != null ? this.getStationConcatId().hashCode() : 0);
            result = 31 * result + (this.getLineRef() != null ? this.getLineRef().hashCode() : 0);
            result = 31 * result + this.getDirection();
            result = 31 * result + (this.isFromFavorite() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            // The label names the navigation action rather than this class.
            return "ActionLinesForStationsFragmentToStationFragment(actionId=" + this.getActionId() + "){stationConcatId=" + this.getStationConcatId() + ", lineRef=" + this.getLineRef() + ", direction=" + this.getDirection() + ", fromFavorite=" + this.isFromFavorite() + "}";
        }

    }
}
