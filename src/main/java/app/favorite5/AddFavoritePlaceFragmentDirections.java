/*
 * Builds the two navigation actions that leave the add-favorite-place fragment. Each action keeps
 * its optional arguments in a map. getArguments() turns that map into a Bundle and fills defaults
 * for keys never set: favType -1, title null and isFrom false. equals() and hashCode() combine the
 * action id with those arguments.
 */
package app.favorite5;

import android.os.Bundle;

import java.util.HashMap;

import app.res.ViewIds2;
import androidx.navigation.NavDirections;

public class AddFavoritePlaceFragmentDirections {

    /**
     * Starts with no favType; unless setFavType() is called first, the Bundle carries -1.
     */
    public static ToFavManagerAction toFavManager() {
        return new ToFavManagerAction();
    }

    /**
     * The returned action has no setters, so its map stays empty and getArguments() always yields
     * title null and isFrom false.
     */
    public static ToItineraryChoiceMapAction toItineraryChoiceMap() {
        return new ToItineraryChoiceMapAction();
    }

    public static class ToFavManagerAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToFavManagerAction() {
        }

        /**
         * Returns this so calls can chain; a second call replaces the first value.
         */
        public ToFavManagerAction setFavType(int i) {
            this.arguments.put("favType", Integer.valueOf(i));
            return this;
        }

        @Override
        public int getActionId() {
            return ViewIds2.actionAddFavoritePlaceFragmentToFavManager;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("favType")) {
                // favType is always written, so the receiving side finds the key even when it was
                // never set.
                bundle.putInt("favType", ((Integer) this.arguments.get("favType")).intValue());
            } else {
                bundle.putInt("favType", -1);
            }
            return bundle;
        }

        /**
         * Matches getArguments(): -1 when favType was never set.
         */
        public int getFavType() {
            if (!this.arguments.containsKey("favType")) {
                return -1;
            }
            return ((Integer) this.arguments.get("favType")).intValue();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToFavManagerAction toFavManagerAction = (ToFavManagerAction) object;
            // After setFavType(-1), an action is not equal to a fresh one, because only one has
            // the key, although getFavType() returns -1 for both.
            if (this.arguments.containsKey("favType") != toFavManagerAction.arguments.containsKey("favType")) {
                return false;
            }
            if (getFavType() != toFavManagerAction.getFavType()) {
                return false;
            }
            return getActionId() == toFavManagerAction.getActionId();
        }

        @Override
        public int hashCode() {
            // Example: after setFavType(2), this gives (2+31)*31 + getActionId() = 1023 + getActionId().
            return ((getFavType() + 31) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionAddFavoritePlaceFragmentToFavManager(actionId=" + getActionId() + "){favType=" + getFavType() + "}";
        }
    }

    public static class ToItineraryChoiceMapAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToItineraryChoiceMapAction() {
        }

        @Override
        public int getActionId() {
            return ViewIds2.actionAddFavoritePlaceFragmentToItineraryChoiceMapFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("title")) {
                bundle.putString("title", (String) this.arguments.get("title"));
            } else {
                // Writes an explicit null, so the Bundle holds the title key with a null value.
                bundle.putString("title", (String) null);
            }
            if (this.arguments.containsKey("isFrom")) {
                bundle.putBoolean("isFrom", ((Boolean) this.arguments.get("isFrom")).booleanValue());
            } else {
                bundle.putBoolean("isFrom", false);
            }
            return bundle;
        }

        public String getTitle() {
            return (String) this.arguments.get("title");
        }

        public boolean isFrom() {
            if (!this.arguments.containsKey("isFrom")) {
                return false;
            }
            return ((Boolean) this.arguments.get("isFrom")).booleanValue();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToItineraryChoiceMapAction toItineraryChoiceMapAction = (ToItineraryChoiceMapAction) object;
            if (this.arguments.containsKey("title") != toItineraryChoiceMapAction.arguments.containsKey("title")) {
                return false;
            }
            // Compares title first, then the presence and value of isFrom, then the action id; any
            // mismatch returns false.
            if (getTitle() == null ? toItineraryChoiceMapAction.getTitle() == null : getTitle().equals(toItineraryChoiceMapAction.getTitle())) {
                return this.arguments.containsKey("isFrom") != toItineraryChoiceMapAction.arguments.containsKey("isFrom") ? false : isFrom() == toItineraryChoiceMapAction.isFrom() && getActionId() == toItineraryChoiceMapAction.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: with no title and isFrom false this gives ((0+31)*31 + 0)*31 +
            // getActionId() = 29791 + getActionId().
            return (((((getTitle() != null ? getTitle().hashCode() : 0) + 31) * 31) + (isFrom() ? 1 : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionAddFavoritePlaceFragmentToItineraryChoiceMapFragment(actionId=" + getActionId() + "){title=" + getTitle() + ", isFrom=" + isFrom() + "}";
        }
    }
}
