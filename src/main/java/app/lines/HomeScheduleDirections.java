/*
 * Builds the navigation directions that leave the home schedule screen: each static factory
 * returns a NavDirections that pairs a fixed action id from ViewIds2 with the destination's
 * arguments. The two argument-carrying classes store their values once, in a private raw HashMap
 * filled by a private constructor. getArguments copies those values into a fresh Bundle when
 * navigation runs. equals and hashCode compare argument values and the action id, so two
 * directions built with the same inputs are equal.
 */
package app.lines;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import app.res.ViewIds2;

public class HomeScheduleDirections {

    /**
     * A null lineRef is rejected by the constructor with IllegalArgumentException, so the error
     * appears when the direction is built rather than when the destination reads it.
     */
    public static ActionToLineFragment actionToLineFragment(final String lineRef,
                                                            final boolean fromFavorite) {
        return new ActionToLineFragment(lineRef, fromFavorite);
    }

    /**
     * Carries no arguments, so an ActionOnlyNavDirections with only the id is enough.
     */
    public static NavDirections actionToOperatorChooser() {
        return new ActionOnlyNavDirections(ViewIds2.actionToOperatorChooser);
    }

    /**
     * The flag is the only argument, and it is always stored, so the returned object never lacks
     * it.
     */
    public static ActionToSearchLineAndStopFragment actionToSearchLineAndStop(final boolean fromFavorite) {
        return new ActionToSearchLineAndStopFragment(fromFavorite);
    }

    /**
     * Only the factory above creates these, so the map always holds both the lineRef and
     * fromFavorite keys.
     */
    public static class ActionToLineFragment implements NavDirections {
        @Override
        public int getActionId() {
            return ViewIds2.actionToLineFragment;
        }

        /**
         * Keys match the Bundle argument names; values are a String and a boxed Boolean, which the
         * getters cast back.
         */
        private final HashMap arguments = new HashMap();

        private ActionToLineFragment(String lineRef, boolean fromFavorite) {
            if (lineRef == null) {
                throw new IllegalArgumentException("Argument \"lineRef\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("lineRef", lineRef);
            // The boolean is autoboxed here; getFromFavorite unboxes it, which cannot hit null
            // because this put always runs.
            this.arguments.put("fromFavorite", fromFavorite);
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle per call, so a caller that edits it does not change this object's
            // stored values.
            Bundle __result = new Bundle();
            // Each containsKey guard follows the map's contents; with the private constructor both
            // keys are always present, so both entries are written.
            if (arguments.containsKey("lineRef")) {
                String lineRef = (String) arguments.get("lineRef");
                __result.putString("lineRef", lineRef);
            }
            if (arguments.containsKey("fromFavorite")) {
                boolean fromFavorite = (Boolean) arguments.get("fromFavorite");
                __result.putBoolean("fromFavorite", fromFavorite);
            }
            return __result;
        }

        public String getLineRef() {
            return (String) arguments.get("lineRef");
        }

        public boolean getFromFavorite() {
            return (Boolean) arguments.get("fromFavorite");
        }

        @SuppressWarnings("RedundantIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToLineFragment that = (ActionToLineFragment) object;
            // Key presence is compared before values; lineRef then uses a null-aware equals, so
            // "12" against "12" passes and "12" against "7" returns false.
            if (arguments.containsKey("lineRef") != that.arguments.containsKey("lineRef")) {
                return false;
            } else if (getLineRef() != null ? !getLineRef().equals(that.getLineRef()) : that.getLineRef() != null) {
                return false;
            } else if (arguments.containsKey("fromFavorite") != that.arguments.containsKey("fromFavorite")) {
                return false;
            } else if (getFromFavorite() != that.getFromFavorite()) {
                return false;
            } else if (getActionId() != that.getActionId()) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Standard 31-multiplier mix: with lineRef null, fromFavorite true and action id A,
            // the result is 31*(31*(31*1+0)+1)+A = 29822+A.
            result = 31 * result + (getLineRef() != null ? getLineRef().hashCode() : 0);
            result = 31 * result + (getFromFavorite() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionOperatorChooserFragmentToLineFragment(actionId=" + getActionId() + "){"
                    + "lineRef=" + getLineRef()
                    + ", fromFavorite=" + getFromFavorite()
                    + "}";
        }
    }

    public static class ActionToSearchLineAndStopFragment implements NavDirections {
        @Override
        public int getActionId() {
            return ViewIds2.actionToSearchLineAndStopFragment;
        }

        private final HashMap arguments = new HashMap();

        /**
         * Private, so instances come only from actionToSearchLineAndStop, which always supplies
         * the flag.
         */
        private ActionToSearchLineAndStopFragment(boolean fromFavorite) {
            this.arguments.put("fromFavorite", fromFavorite);
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("fromFavorite")) {
                boolean fromFavorite = (Boolean) arguments.get("fromFavorite");
                __result.putBoolean("fromFavorite", fromFavorite);
            }
            return __result;
        }

        public boolean getFromFavorite() {
            return (Boolean) arguments.get("fromFavorite");
        }

        @SuppressWarnings("RedundantIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToSearchLineAndStopFragment that = (ActionToSearchLineAndStopFragment) object;
            // With one key stored by every instance, this check passes for any two instances, and
            // equality rests on the flag and the action id.
            if (arguments.containsKey("fromFavorite") != that.arguments.containsKey("fromFavorite")) {
                return false;
            } else if (getFromFavorite() != that.getFromFavorite()) {
                return false;
            } else if (getActionId() != that.getActionId()) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With fromFavorite false the result is 31*(31*1+0)+A = 961+A, where A is the action
            // id.
            result = 31 * result + (getFromFavorite() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionOperatorChooserFragmentToSearchLineAndStopFragment(actionId=" + getActionId() + "){"
                    + "fromFavorite=" + getFromFavorite()
                    + "}";
        }
    }
}
