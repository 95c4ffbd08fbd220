/*
 * Builds the navigation actions that leave the itinerary search screen. Four static factories each
 * return a NavDirections object tied to one action id from ViewIds2. Each action keeps its
 * arguments in a private HashMap that its private constructor fills. The navigation library reads
 * them back through getArguments, which copies them into a Bundle under the same string keys.
 * Arguments declared non-null (place, tripPlan, parameters) are checked when the action is built,
 * but the Parcelable or Serializable type test runs only inside getArguments. equals and hashCode
 * cover every argument and the action id, so two actions built from equal values compare equal.
 */
package app.itinerary6;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;
import com.dalsanex.rtm.domain_android.model.itinerary.ItineraryOptionsVo;
import com.dalsanex.rtm.domain_android.model.itinerary.ScrollablePlanVo;

import java.io.Serializable;
import java.util.HashMap;

import app.res.ViewIds2;

public class ItineraryFragmentDirections {

    /**
     * These factories are the only way to create an action, because each nested constructor is
     * private and only this outer class can call it.
     */
    public static ActionToChoiceMap actionToChoiceMap(boolean isFrom) {
        return new ActionToChoiceMap(isFrom);
    }

    public static ActionToAddFavoritePlace actionToAddFavoritePlace(PlaceVo place) {
        return new ActionToAddFavoritePlace(place);
    }

    public static ActionToItineraryOptions actionToItineraryOptions(ItineraryOptionsVo options) {
        return new ActionToItineraryOptions(options);
    }

    public static ActionToItineraryDetail actionToItineraryDetail(ScrollablePlanVo tripPlan, String parameters) {
        return new ActionToItineraryDetail(tripPlan, parameters);
    }

    public static class ActionToChoiceMap implements NavDirections {
        /**
         * Argument store keyed by the same names the Bundle uses; it is a raw HashMap, so every
         * read casts its value back.
         */
        private final HashMap arguments = new HashMap();

        private ActionToChoiceMap(boolean isFrom) {
            // The boolean is autoboxed here, and getIsFrom unboxes it; that depends on this
            // constructor always storing the key.
            this.arguments.put("isFrom", isFrom);
        }


        @Override
        public int getActionId() {
            return ViewIds2.actionSearchItineraryToItineraryChoiceMap;
        }


        public boolean getIsFrom() {
            return (boolean) this.arguments.get("isFrom");
        }


        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("isFrom")) {
                boolean isFrom = (boolean) this.arguments.get("isFrom");
                __result.putBoolean("isFrom", isFrom);
            }
            // With no title entry, an explicit null string is still written, so the Bundle always
            // holds a title key and the destination can read it without a presence check.
            if (this.arguments.containsKey("title")) {
                String title = (String) this.arguments.get("title");
                __result.putString("title", title);
            } else {
                __result.putString("title", null);
            }
            return __result;
        }

        public String getTitle() {
            return (String) this.arguments.get("title");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;
            ActionToChoiceMap that = (ActionToChoiceMap) object;
            // Key presence is compared before values, so a missing entry never matches one that
            // holds a default.
            if (this.arguments.containsKey("isFrom") != that.arguments.containsKey("isFrom")) return false;
            if (getIsFrom() != that.getIsFrom()) return false;
            if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) return false;
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
            if (getActionId() != that.getActionId()) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // This folds the values with a multiplier of 31: with isFrom true and no title, result
            // goes 1 → 32 → 992 → 992 * 31 + action id.
            int result = 1;
            result = 31 * result + (getIsFrom() ? 1 : 0);
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSearchItineraryToItineraryChoiceMapFragment(actionId=" + getActionId() + "){"
                    + "isFrom=" + getIsFrom()
                    + ", title=" + getTitle()
                    + "}";
        }
    }

    /**
     * Carries a required place plus isHome and isWork flags, which read as false whenever their
     * entries are absent.
     */
    public static class ActionToAddFavoritePlace implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToAddFavoritePlace(PlaceVo place) {

            // Rejecting null before the put means getPlace returns non-null on any built action,
            // since only this constructor writes to the map.
            if (place == null) {
                throw new IllegalArgumentException("Argument \"place\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("place", place);
        }


        @Override
        public int getActionId() {
            return ViewIds2.actionSearchItineraryToAddFavoritePlace;
        }


        public boolean isHome() {
            // The containsKey guard keeps a missing entry from being unboxed as null; with no
            // isHome entry the result is false.
            return this.arguments.containsKey("isHome") && (boolean) this.arguments.get("isHome");
        }


        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Both flags are always written, defaulting to false, so the receiving screen finds
            // both keys even when they were never set.
            if (this.arguments.containsKey("isHome")) {
                boolean isHome = (boolean) this.arguments.get("isHome");
                __result.putBoolean("isHome", isHome);
            } else {
                __result.putBoolean("isHome", false);
            }
            if (this.arguments.containsKey("isWork")) {
                boolean isWork = (boolean) this.arguments.get("isWork");
                __result.putBoolean("isWork", isWork);
            } else {
                __result.putBoolean("isWork", false);
            }
            if (this.arguments.containsKey("place")) {
                PlaceVo place = (PlaceVo) this.arguments.get("place");
                // The test is on the declared class, not on the instance. If PlaceVo implements
                // Parcelable, the value goes in through putParcelable; otherwise Serializable is
                // tried, and a null value also takes the Parcelable branch and stores null under
                // the key. A type that is neither throws here, when the navigation library asks
                // for arguments, not when the action is built.
                if (Parcelable.class.isAssignableFrom(PlaceVo.class) || place == null) {
                    __result.putParcelable("place", (Parcelable) Parcelable.class.cast(place));
                } else if (Serializable.class.isAssignableFrom(PlaceVo.class)) {
                    __result.putSerializable("place", (Serializable) Serializable.class.cast(place));
                } else {
                    throw new UnsupportedOperationException(PlaceVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        public boolean isWork() {
            return this.arguments.containsKey("isWork") && (boolean) this.arguments.get("isWork");
        }

        public PlaceVo getPlace() {
            return (PlaceVo) this.arguments.get("place");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;
            ActionToAddFavoritePlace that = (ActionToAddFavoritePlace) object;
            if (this.arguments.containsKey("isHome") != that.arguments.containsKey("isHome")) return false;
            if (isHome() != that.isHome()) return false;
            if (this.arguments.containsKey("isWork") != that.arguments.containsKey("isWork")) return false;
            if (isWork() != that.isWork()) return false;
            if (this.arguments.containsKey("place") != that.arguments.containsKey("place")) return false;
            if (getPlace() != null ? !getPlace().equals(that.getPlace()) : that.getPlace() != null) return false;
            if (getActionId() != that.getActionId()) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Worked fold with both flags false: 1 → 31 → 961 → 961 * 31 + place hash, then times
            // 31 plus the action id.
            result = 31 * result + (isHome() ? 1 : 0);
            result = 31 * result + (isWork() ? 1 : 0);
            result = 31 * result + (getPlace() != null ? getPlace().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSearchItineraryToAddFavoritePlaceFragment(actionId=" + getActionId() + "){"
                    + "isHome=" + isHome()
                    + ", isWork=" + isWork()
                    + ", place=" + getPlace()
                    + "}";
        }
    }

    /**
     * Unlike the other actions, options is not null-checked, so a null value flows through to the
     * destination.
     */
    @SuppressWarnings("unused")
    public static class ActionToItineraryOptions implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToItineraryOptions(ItineraryOptionsVo options) {

            // A null options is stored as is: getOptions then returns null, and getArguments
            // writes a null Parcelable under the options key.
            this.arguments.put("options", options);
        }


        @Override
        public int getActionId() {
            return ViewIds2.actionSearchItineraryToItineraryOptions;
        }


        public ItineraryOptionsVo getOptions() {
            return (ItineraryOptionsVo) this.arguments.get("options");
        }


        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("options")) {
                ItineraryOptionsVo options = (ItineraryOptionsVo) this.arguments.get("options");
                // Same declared-class test as for place; a null options lands in the Parcelable
                // branch whatever the type.
                if (Parcelable.class.isAssignableFrom(ItineraryOptionsVo.class) || options == null) {
                    __result.putParcelable("options", (Parcelable) Parcelable.class.cast(options));
                } else if (Serializable.class.isAssignableFrom(ItineraryOptionsVo.class)) {
                    __result.putSerializable("options", (Serializable) Serializable.class.cast(options));
                } else {
                    throw new UnsupportedOperationException(ItineraryOptionsVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;
            ActionToItineraryOptions that = (ActionToItineraryOptions) object;
            if (this.arguments.containsKey("options") != that.arguments.containsKey("options")) return false;
            // The comparison is null-aware, since options is the one argument here that can be
            // null.
            if (getOptions() != null ? !getOptions().equals(that.getOptions()) : that.getOptions() != null) return false;
            if (getActionId() != that.getActionId()) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With null options this contributes 0, so the hash is 31 * 31 + action id, that is
            // 961 + action id.
            result = 31 * result + (getOptions() != null ? getOptions().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSearchItineraryToItineraryOptionsFragment(actionId=" + getActionId() + "){"
                    + "options=" + getOptions()
                    + "}";
        }
    }

    /**
     * Both arguments are required. tripPlan goes through the Parcelable or Serializable test,
     * while parameters is a plain string written with putString.
     */
    @SuppressWarnings("unused")
    public static class ActionToItineraryDetail implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToItineraryDetail(ScrollablePlanVo tripPlan, String parameters) {

            // tripPlan is checked and stored before parameters is checked, so a null parameters
            // throws after the first put; the constructor then fails, and the half-filled object
            // is never returned.
            if (tripPlan == null) {
                throw new IllegalArgumentException("Argument \"tripPlan\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("tripPlan", tripPlan);
            if (parameters == null) {
                throw new IllegalArgumentException("Argument \"parameters\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("parameters", parameters);
        }


        @Override
        public int getActionId() {
            return ViewIds2.actionSearchItineraryToItineraryDetail;
        }


        public String getParameters() {
            return (String) this.arguments.get("parameters");
        }


        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("tripPlan")) {
                ScrollablePlanVo tripPlan = (ScrollablePlanVo) this.arguments.get("tripPlan");
                // tripPlan is non-null after construction, so only the declared-class test picks
                // between putParcelable and putSerializable.
                if (Parcelable.class.isAssignableFrom(ScrollablePlanVo.class) || tripPlan == null) {
                    __result.putParcelable("tripPlan", (Parcelable) Parcelable.class.cast(tripPlan));
                } else if (Serializable.class.isAssignableFrom(ScrollablePlanVo.class)) {
                    __result.putSerializable("tripPlan", (Serializable) Serializable.class.cast(tripPlan));
                } else {
                    throw new UnsupportedOperationException(ScrollablePlanVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // The key is always present after construction, so parameters always reaches the
            // Bundle.
            if (this.arguments.containsKey("parameters")) {
                String parameters = (String) this.arguments.get("parameters");
                __result.putString("parameters", parameters);
            }
            return __result;
        }

        public ScrollablePlanVo getTripPlan() {
            return (ScrollablePlanVo) this.arguments.get("tripPlan");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;
            ActionToItineraryDetail that = (ActionToItineraryDetail) object;
            if (this.arguments.containsKey("tripPlan") != that.arguments.containsKey("tripPlan")) return false;
            if (getTripPlan() != null ? !getTripPlan().equals(that.getTripPlan()) : that.getTripPlan() != null) return false;
            if (this.arguments.containsKey("parameters") != that.arguments.containsKey("parameters")) return false;
            if (getParameters() != null ? !getParameters().equals(that.getParameters()) : that.getParameters() != null) return false;
            if (getActionId() != that.getActionId()) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getTripPlan() != null ? getTripPlan().hashCode() : 0);
            result = 31 * result + (getParameters() != null ? getParameters().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSearchItineraryToItineraryDetailFragment(actionId=" + getActionId() + "){"
                    + "tripPlan=" + getTripPlan()
                    + ", parameters=" + getParameters()
                    + "}";
        }
    }
}
