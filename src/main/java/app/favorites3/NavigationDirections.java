/*
 * Builds navigation requests from the home screen, where each of the two static factories returns
 * a NavDirections object holding an action id from ViewIds2 and its arguments. The arguments live
 * in a per-object raw HashMap keyed by name and are copied into a new Bundle on each getArguments
 * call. Both Args classes have private constructors, so outside this file the factories are the
 * only way to create them.
 */
package app.favorites3;

import android.os.Bundle;
import android.os.Parcelable;

import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import app.res.ViewIds2;

/**
 * Each Args object pairs a navigation action id, returned by getActionId(), with its arguments as a Bundle,
 * returned by c().
 */
public class NavigationDirections {

    /**
     * Stores all three values, so every key is present in the result, and a null place is allowed
     * here.
     */
    public static AddFavoritePlaceArgs toAddFavoritePlace(boolean isHome, boolean isWork, PlaceVo place) {
        return new AddFavoritePlaceArgs(isHome, isWork, place);
    }

    /**
     * Creates an instance with no favType entry, which reads back as -1.
     */
    public static FavoriteManagementArgs toFavoriteManagement() {
        return new FavoriteManagementArgs();
    }

    public static class AddFavoritePlaceArgs implements NavDirections {
        /**
         * Values are autoboxed on put and cast back on read, so each key's stored type must match
         * the cast used by the getters.
         */
        private final HashMap arguments = new HashMap();

        private AddFavoritePlaceArgs(boolean isHome, boolean isWork, PlaceVo place) {
            arguments.put("isHome", isHome);
            arguments.put("isWork", isWork);
            arguments.put("place", place);
        }

        @Override
        public int getActionId() {
            return ViewIds2.action_homeFragment_to_addFavoritePlaceFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("isHome")) {
                boolean isHome = (boolean) this.arguments.get("isHome");
                __outBundle.putBoolean("isHome", isHome);
            }
            if (this.arguments.containsKey("isWork")) {
                boolean isWork = (boolean) this.arguments.get("isWork");
                __outBundle.putBoolean("isWork", isWork);
            }
            if (this.arguments.containsKey("place")) {
                PlaceVo place = (PlaceVo) this.arguments.get("place");
                // The Parcelable branch is taken when PlaceVo implements Parcelable or when place
                // is null, so a null place is stored as a null parcelable; otherwise Serializable
                // is tried.
                if (Parcelable.class.isAssignableFrom(PlaceVo.class) || place == null) {
                    __outBundle.putParcelable("place", (Parcelable) Parcelable.class.cast(place));
                } else if (Serializable.class.isAssignableFrom(PlaceVo.class)) {
                    __outBundle.putSerializable("place", (Serializable) Serializable.class.cast(place));
                } else {
                    // Reached at getArguments time, not at construction, and only when PlaceVo is
                    // neither Parcelable nor Serializable.
                    throw new UnsupportedOperationException(PlaceVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        /**
         * Unboxes the stored Boolean, and since the constructor always puts this key the lookup
         * never returns null.
         */
        public boolean isHome() {
            return (boolean) this.arguments.get("isHome");
        }

        public boolean isWork() {
            return (boolean) this.arguments.get("isWork");
        }

        public PlaceVo getPlace() {
            return (PlaceVo) this.arguments.get("place");
        }

        /**
         * Compares key presence, then each value, then the action id; place is compared with
         * PlaceVo.equals, and two null places count as equal.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            AddFavoritePlaceArgs that = (AddFavoritePlaceArgs) object;
            if (this.arguments.containsKey("isHome") != that.arguments.containsKey("isHome")) {
                return false;
            }
            if (isHome() != that.isHome()) {
                return false;
            }
            if (this.arguments.containsKey("isWork") != that.arguments.containsKey("isWork")) {
                return false;
            }
            if (isWork() != that.isWork()) {
                return false;
            }
            if (this.arguments.containsKey("place") != that.arguments.containsKey("place")) {
                return false;
            }
            if (getPlace() != null ? !getPlace().equals(that.getPlace()) : that.getPlace() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Folds the values with the 31 multiplier: isHome true, isWork false and a null place give
         * 31*1+1=32, then 992, then 30752, and finally 953312 plus the action id.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (isHome() ? 1 : 0);
            result = 31 * result + (isWork() ? 1 : 0);
            result = 31 * result + (getPlace() != null ? getPlace().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionHomeFragmentToAddFavoritePlaceFragment(actionId=" + getActionId() + "){" +
                    "isHome=" + isHome() +
                    ", isWork=" + isWork() +
                    ", place=" + getPlace() +
                    "}";
        }
    }

    /**
     * Carries no arguments of its own, because nothing in this class puts favType and so every
     * instance reports favType -1.
     */
    public static class FavoriteManagementArgs implements NavDirections {
        private final HashMap arguments = new HashMap();

        private FavoriteManagementArgs() {
        }

        @Override
        public int getActionId() {
            return ViewIds2.action_homeFragment_to_favoriteManagementFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("favType")) {
                int favType = (int) this.arguments.get("favType");
                __outBundle.putInt("favType", favType);
            } else {
                // A missing favType falls back to -1, so the bundle always holds a favType int.
                __outBundle.putInt("favType", -1);
            }
            return __outBundle;
        }

        /**
         * Mirrors the -1 default of getArguments, so the getter and the bundle agree.
         */
        public int getFavType() {
            if (!this.arguments.containsKey("favType")) {
                return -1;
            }
            return (int) this.arguments.get("favType");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            FavoriteManagementArgs that = (FavoriteManagementArgs) object;
            if (this.arguments.containsKey("favType") != that.arguments.containsKey("favType")) {
                return false;
            }
            if (getFavType() != that.getFavType()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * With favType -1 the result is 31*(31+(-1)) = 930 plus the action id.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getFavType();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints getFavType, so an absent favType shows as -1.
            return "ActionHomeFragmentToFavoriteManagementFragment(actionId=" + getActionId() + "){" +
                    "favType=" + getFavType() +
                    "}";
        }
    }
}
