/*
 * Builds navigation requests, each pairing an action id from ViewIds2 with a map of named
 * arguments, and converts them into an Android Bundle. The outer class offers only static
 * factories. Each nested class has a private constructor, so the factory is the only way to get
 * one. Callers take an instance from a factory, may add optional values (only favType has a setter
 * here), and then hand it to androidx Navigation, which reads getActionId and getArguments. Each
 * instance keeps its values in its own HashMap, and the map keys double as the Bundle keys.
 */
package com.dalsanex.rtm.ui.itinerary.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo;
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo;

import java.io.Serializable;
import java.util.HashMap;

import app.res.ViewIds2;

/**
 * Holds no state of its own. Every method is a static factory that returns a new nested
 * NavDirections instance.
 */
public class ItineraryHomeDirections {
    /**
     * Returns an instance with no favType entry. getArguments then writes -1 unless setFavType is
     * called first.
     */
    public static ActionHomeItineraryTofavManager toFavManager() {
        return new ActionHomeItineraryTofavManager();
    }

    /**
     * The constructor stores all three values, including a null place. The getters and
     * getArguments therefore always find these keys.
     */
    public static ActionItineraryFragmentToAddFavoritePlaceFragment actionItineraryFragmentToAddFavoritePlaceFragment(boolean isHome, boolean isWork, PlaceVo place) {
        return new ActionItineraryFragmentToAddFavoritePlaceFragment(isHome, isWork, place);
    }

    /**
     * Takes no arguments, so the resulting Bundle carries only the fallback values for isFrom and
     * title.
     */
    public static ActionItineraryFragmentToItineraryChoiceMapFragment actionItineraryFragmentToItineraryChoiceMapFragment() {
        return new ActionItineraryFragmentToItineraryChoiceMapFragment();
    }

    /**
     * All five values are stored even when null. The six other keys read by getArguments have no
     * entry, so their fallback values are written.
     */
    public static ActionItineraryHomeToSearchPlaceWithPosition actionItineraryHomeToSearchPlaceWithPosition(Double departureLat, Double departureLon, HistoryPlaceVo arrivalHistoryPlace, FavoritePlaceVo arrivalFavoritePlace, PlaceVo arrivalPlace) {
        return new ActionItineraryHomeToSearchPlaceWithPosition(departureLat, departureLon, arrivalHistoryPlace, arrivalFavoritePlace, arrivalPlace);
    }

    public static class ActionHomeItineraryTofavManager implements NavDirections {
        /**
         * Maps the argument name to a boxed value. Whether a key is present, and not just its
         * value, affects equals.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so instances come only from ItineraryHomeDirections.toFavManager.
         */
        private ActionHomeItineraryTofavManager() {
        }

        @Override
        public int getActionId() {
            // Navigation uses this id to pick the destination. equals and hashCode include it as
            // well.
            return ViewIds2.actionHomeItineraryToFavManager;
        }

        @Override
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            // When favType was never set, -1 goes into the Bundle, so the receiving side always
            // finds an int under this key.
            __outArguments.putInt("favType", arguments.containsKey("favType") ? (int) arguments.get("favType") : -1);
            return __outArguments;
        }

        /**
         * Autoboxes the int to an Integer and overwrites any earlier value. It returns this so
         * calls can be chained after toFavManager().
         */
        public ActionHomeItineraryTofavManager setFavType(int argFavType) {
            this.arguments.put("favType", argFavType);
            return this;
        }

        public int getFavType() {
            // Uses the same -1 fallback as getArguments, so the getter and the Bundle agree when
            // nothing was set.
            return arguments.containsKey("favType") ? (int) arguments.get("favType") : -1;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionHomeItineraryTofavManager that = (ActionHomeItineraryTofavManager) object;
            // Presence is compared before value. An instance with favType explicitly set to -1 is
            // therefore not equal to one where it was never set, although both getters return -1
            // and both hash the same.
            if (arguments.containsKey("favType") != that.arguments.containsKey("favType")) {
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

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier hash. With favType unset (-1) and action id A, the
            // result is 31 * (31 * 1 + -1) + A = 930 + A.
            int result = 1;
            result = 31 * result + getFavType();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionHomeiteneraryToFavManager(actionId=" + getActionId() + "){" +
                    "favType=" + getFavType() +
                    "}";
        }
    }

    public static class ActionItineraryFragmentToAddFavoritePlaceFragment implements NavDirections {
        /**
         * Filled once in the constructor with isHome, isWork and place. Nothing here removes or
         * replaces those entries.
         */
        private final HashMap arguments = new HashMap();

        /**
         * The booleans are autoboxed to Boolean. The place reference is stored as given, without a
         * null check.
         */
        private ActionItineraryFragmentToAddFavoritePlaceFragment(boolean isHome, boolean isWork, PlaceVo place) {
            arguments.put("isHome", isHome);
            arguments.put("isWork", isWork);
            arguments.put("place", place);
        }

        @Override
        public int getActionId() {
            return ViewIds2.actionItineraryFragmentToAddFavoritePlaceFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            // Since the constructor always puts each key, all three containsKey checks are true
            // for instances built by the factory.
            if (arguments.containsKey("isHome")) {
                boolean isHome = (boolean) arguments.get("isHome");
                __outArguments.putBoolean("isHome", isHome);
            }
            if (arguments.containsKey("isWork")) {
                boolean isWork = (boolean) arguments.get("isWork");
                __outArguments.putBoolean("isWork", isWork);
            }
            if (arguments.containsKey("place")) {
                PlaceVo place = (PlaceVo) arguments.get("place");
                // Picks the Bundle method from PlaceVo's declared interfaces. If PlaceVo
                // implements Parcelable, or the value is null, putParcelable is used; otherwise
                // putSerializable is used when PlaceVo is Serializable.
                if (Parcelable.class.isAssignableFrom(PlaceVo.class) || place == null) {
                    __outArguments.putParcelable("place", (Parcelable) Parcelable.class.cast(place));
                } else if (Serializable.class.isAssignableFrom(PlaceVo.class)) {
                    __outArguments.putSerializable("place", (Serializable) Serializable.class.cast(place));
                } else {
                    // The check happens when the Bundle is built, not when the instance is
                    // constructed. A PlaceVo implementing neither interface fails only at
                    // navigation time.
                    throw new UnsupportedOperationException(PlaceVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outArguments;
        }

        /**
         * Casts the stored Boolean and unboxes it. The constructor always stores a non-null value
         * under this key, so unboxing succeeds.
         */
        public boolean getIsHome() {
            return (boolean) arguments.get("isHome");
        }

        public boolean getIsWork() {
            return (boolean) arguments.get("isWork");
        }

        /**
         * May return null, because the constructor accepts a null place.
         */
        public PlaceVo getPlace() {
            return (PlaceVo) arguments.get("place");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionItineraryFragmentToAddFavoritePlaceFragment that = (ActionItineraryFragmentToAddFavoritePlaceFragment) object;
            if (arguments.containsKey("isHome") != that.arguments.containsKey("isHome")) {
                return false;
            }
            if (getIsHome() != that.getIsHome()) {
                return false;
            }
            if (arguments.containsKey("isWork") != that.arguments.containsKey("isWork")) {
                return false;
            }
            if (getIsWork() != that.getIsWork()) {
                return false;
            }
            if (arguments.containsKey("place") != that.arguments.containsKey("place")) {
                return false;
            }
            // Compares with equals when this side is non-null. Otherwise it requires the other
            // side to be null too.
            if (getPlace() != null ? !getPlace().equals(that.getPlace()) : that.getPlace() != null) {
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
            // Booleans count as 1 or 0. For isHome true, isWork false, a null place and action id
            // A: 31 + 1 = 32, then 31 * 32 = 992, then 31 * 992 = 30752, giving 953312 + A.
            result = 31 * result + (getIsHome() ? 1 : 0);
            result = 31 * result + (getIsWork() ? 1 : 0);
            result = 31 * result + (getPlace() != null ? getPlace().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionItineraryFragmentToAddFavoritePlaceFragment(actionId=" + getActionId() + "){" +
                    "isHome=" + getIsHome() +
                    ", isWork=" + getIsWork() +
                    ", place=" + getPlace() +
                    "}";
        }
    }

    public static class ActionItineraryFragmentToItineraryChoiceMapFragment implements NavDirections {
        /**
         * Read only by getArguments and the getters. When it holds no entries, the fallback values
         * below are what callers see.
         */
        private final HashMap arguments = new HashMap();

        private ActionItineraryFragmentToItineraryChoiceMapFragment() {
        }

        @Override
        public int getActionId() {
            return ViewIds2.actionItineraryFragmentToItineraryChoiceMapFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            // With no entries, the Bundle gets isFrom = false and a null title under the key
            // "title".
            __outArguments.putBoolean("isFrom", arguments.containsKey("isFrom") ? (boolean) arguments.get("isFrom") : false);
            __outArguments.putString("title", arguments.containsKey("title") ? (String) arguments.get("title") : null);
            return __outArguments;
        }

        public boolean getIsFrom() {
            // Uses the same false fallback as getArguments, so the getter never unboxes a missing
            // value.
            return arguments.containsKey("isFrom") ? (boolean) arguments.get("isFrom") : false;
        }

        public String getTitle() {
            // Returns null when no title entry exists, which matches the null written into the
            // Bundle.
            return (String) arguments.get("title");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionItineraryFragmentToItineraryChoiceMapFragment that = (ActionItineraryFragmentToItineraryChoiceMapFragment) object;
            // Presence is checked before the value, as in the other equals methods. A stored false
            // therefore differs from an absent isFrom.
            if (arguments.containsKey("isFrom") != that.arguments.containsKey("isFrom")) {
                return false;
            }
            if (getIsFrom() != that.getIsFrom()) {
                return false;
            }
            if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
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
            // With isFrom false, a null title and action id A: 31 * 1 + 0 = 31, then 31 * 31 + 0 =
            // 961, giving 31 * 961 + A = 29791 + A.
            result = 31 * result + (getIsFrom() ? 1 : 0);
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionItineraryFragmentToItineraryChoiceMapFragment(actionId=" + getActionId() + "){" +
                    "isFrom=" + getIsFrom() +
                    ", title=" + getTitle() +
                    "}";
        }
    }

    public static class ActionItineraryHomeToSearchPlaceWithPosition implements NavDirections {
        /**
         * The constructor fills five keys. Six further keys (the favorite id, the arrival name and
         * four coordinate strings) are read with fallbacks when absent.
         */
        private final HashMap arguments = new HashMap();

        /**
         * The coordinates are boxed Double values, so each may be null. Null values are stored as
         * entries, so containsKey is still true for them.
         */
        private ActionItineraryHomeToSearchPlaceWithPosition(Double departureLat, Double departureLon, HistoryPlaceVo arrivalHistoryPlace, FavoritePlaceVo arrivalFavoritePlace, PlaceVo arrivalPlace) {
            arguments.put("departureLat", departureLat);
            arguments.put("departureLon", departureLon);
            arguments.put("arrivalHistoryPlace", arrivalHistoryPlace);
            arguments.put("arrivalFavoritePlace", arrivalFavoritePlace);
            arguments.put("arrivalPlace", arrivalPlace);
        }

        @Override
        public int getActionId() {
            return ViewIds2.actionItineraryHomeToSearchPlaceWithPosition;
        }

        @Override
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            // Double is a java.lang type that implements Serializable but not Parcelable. A
            // non-null latitude therefore goes through putSerializable, while a null one takes the
            // first branch and is stored as a null Parcelable.
            if (arguments.containsKey("departureLat")) {
                Double departureLat = (Double) arguments.get("departureLat");
                if (Parcelable.class.isAssignableFrom(Double.class) || departureLat == null) {
                    __outArguments.putParcelable("departureLat", (Parcelable) Parcelable.class.cast(departureLat));
                } else if (Serializable.class.isAssignableFrom(Double.class)) {
                    __outArguments.putSerializable("departureLat", (Serializable) Serializable.class.cast(departureLat));
                } else {
                    throw new UnsupportedOperationException(Double.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("departureLon")) {
                Double departureLon = (Double) arguments.get("departureLon");
                if (Parcelable.class.isAssignableFrom(Double.class) || departureLon == null) {
                    __outArguments.putParcelable("departureLon", (Parcelable) Parcelable.class.cast(departureLon));
                } else if (Serializable.class.isAssignableFrom(Double.class)) {
                    __outArguments.putSerializable("departureLon", (Serializable) Serializable.class.cast(departureLon));
                } else {
                    throw new UnsupportedOperationException(Double.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // The three place objects follow the same rule as PlaceVo above. Their branch depends
            // on which interface their class declares, and a class with neither throws here.
            if (arguments.containsKey("arrivalHistoryPlace")) {
                HistoryPlaceVo arrivalHistoryPlace = (HistoryPlaceVo) arguments.get("arrivalHistoryPlace");
                if (Parcelable.class.isAssignableFrom(HistoryPlaceVo.class) || arrivalHistoryPlace == null) {
                    __outArguments.putParcelable("arrivalHistoryPlace", (Parcelable) Parcelable.class.cast(arrivalHistoryPlace));
                } else if (Serializable.class.isAssignableFrom(HistoryPlaceVo.class)) {
                    __outArguments.putSerializable("arrivalHistoryPlace", (Serializable) Serializable.class.cast(arrivalHistoryPlace));
                } else {
                    throw new UnsupportedOperationException(HistoryPlaceVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("arrivalFavoritePlace")) {
                FavoritePlaceVo arrivalFavoritePlace = (FavoritePlaceVo) arguments.get("arrivalFavoritePlace");
                if (Parcelable.class.isAssignableFrom(FavoritePlaceVo.class) || arrivalFavoritePlace == null) {
                    __outArguments.putParcelable("arrivalFavoritePlace", (Parcelable) Parcelable.class.cast(arrivalFavoritePlace));
                } else if (Serializable.class.isAssignableFrom(FavoritePlaceVo.class)) {
                    __outArguments.putSerializable("arrivalFavoritePlace", (Serializable) Serializable.class.cast(arrivalFavoritePlace));
                } else {
                    throw new UnsupportedOperationException(FavoritePlaceVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("arrivalPlace")) {
                PlaceVo arrivalPlace = (PlaceVo) arguments.get("arrivalPlace");
                if (Parcelable.class.isAssignableFrom(PlaceVo.class) || arrivalPlace == null) {
                    __outArguments.putParcelable("arrivalPlace", (Parcelable) Parcelable.class.cast(arrivalPlace));
                } else if (Serializable.class.isAssignableFrom(PlaceVo.class)) {
                    __outArguments.putSerializable("arrivalPlace", (Serializable) Serializable.class.cast(arrivalPlace));
                } else {
                    throw new UnsupportedOperationException(PlaceVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // Writes -1L when no favorite id was supplied, so readers always find a long under
            // this key.
            __outArguments.putLong("arrivalFavoritePlaceId", arguments.containsKey("arrivalFavoritePlaceId") ? (long) arguments.get("arrivalFavoritePlaceId") : -1L);
            // Falls back to an empty string rather than null for the arrival name.
            __outArguments.putString("arrivalName", arguments.containsKey("arrivalName") ? (String) arguments.get("arrivalName") : "");
            // These four coordinates travel as strings. Each falls back to the text "0.0" when
            // absent, so every Bundle from this method contains all four keys.
            if (arguments.containsKey("homeDepartureLat")) {
                __outArguments.putString("homeDepartureLat", (String) arguments.get("homeDepartureLat"));
            } else {
                __outArguments.putString("homeDepartureLat", "0.0");
            }
            if (arguments.containsKey("homeDepartureLon")) {
                __outArguments.putString("homeDepartureLon", (String) arguments.get("homeDepartureLon"));
            } else {
                __outArguments.putString("homeDepartureLon", "0.0");
            }
            if (arguments.containsKey("arrivalLat")) {
                __outArguments.putString("arrivalLat", (String) arguments.get("arrivalLat"));
            } else {
                __outArguments.putString("arrivalLat", "0.0");
            }
            if (arguments.containsKey("arrivalLon")) {
                __outArguments.putString("arrivalLon", (String) arguments.get("arrivalLon"));
            } else {
                __outArguments.putString("arrivalLon", "0.0");
            }
            return __outArguments;
        }

        /**
         * Returns the stored Double, which can be null because the constructor accepts null.
         */
        public Double getDepartureLat() {
            return (Double) arguments.get("departureLat");
        }

        public Double getDepartureLon() {
            return (Double) arguments.get("departureLon");
        }

        public HistoryPlaceVo getArrivalHistoryPlace() {
            return (HistoryPlaceVo) arguments.get("arrivalHistoryPlace");
        }

        public FavoritePlaceVo getArrivalFavoritePlace() {
            return (FavoritePlaceVo) arguments.get("arrivalFavoritePlace");
        }

        public PlaceVo getArrivalPlace() {
            return (PlaceVo) arguments.get("arrivalPlace");
        }

        /**
         * Uses the same -1L fallback as getArguments, so the getter never unboxes a missing value.
         */
        public long getArrivalFavoritePlaceId() {
            return arguments.containsKey("arrivalFavoritePlaceId") ? (long) arguments.get("arrivalFavoritePlaceId") : -1L;
        }

        public String getArrivalName() {
            return (String) arguments.get("arrivalName");
        }

        /**
         * Reads the map directly, so this returns null when the key is absent. The "0.0" text
         * exists only in the Bundle.
         */
        public String getHomeDepartureLat() {
            return (String) arguments.get("homeDepartureLat");
        }

        public String getHomeDepartureLon() {
            return (String) arguments.get("homeDepartureLon");
        }

        public String getArrivalLat() {
            return (String) arguments.get("arrivalLat");
        }

        public String getArrivalLon() {
            return (String) arguments.get("arrivalLon");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionItineraryHomeToSearchPlaceWithPosition that = (ActionItineraryHomeToSearchPlaceWithPosition) object;
            // Each of the eleven arguments is compared in turn, first by key presence and then
            // null-aware by value, with the action id checked last. The first mismatch returns
            // false.
            if (arguments.containsKey("departureLat") != that.arguments.containsKey("departureLat")) {
                return false;
            }
            if (getDepartureLat() != null ? !getDepartureLat().equals(that.getDepartureLat()) : that.getDepartureLat() != null) {
                return false;
            }
            if (arguments.containsKey("departureLon") != that.arguments.containsKey("departureLon")) {
                return false;
            }
            if (getDepartureLon() != null ? !getDepartureLon().equals(that.getDepartureLon()) : that.getDepartureLon() != null) {
                return false;
            }
            if (arguments.containsKey("arrivalHistoryPlace") != that.arguments.containsKey("arrivalHistoryPlace")) {
                return false;
            }
            if (getArrivalHistoryPlace() != null ? !getArrivalHistoryPlace().equals(that.getArrivalHistoryPlace()) : that.getArrivalHistoryPlace() != null) {
                return false;
            }
            if (arguments.containsKey("arrivalFavoritePlace") != that.arguments.containsKey("arrivalFavoritePlace")) {
                return false;
            }
            if (getArrivalFavoritePlace() != null ? !getArrivalFavoritePlace().equals(that.getArrivalFavoritePlace()) : that.getArrivalFavoritePlace() != null) {
                return false;
            }
            if (arguments.containsKey("arrivalPlace") != that.arguments.containsKey("arrivalPlace")) {
                return false;
            }
            if (getArrivalPlace() != null ? !getArrivalPlace().equals(that.getArrivalPlace()) : that.getArrivalPlace() != null) {
                return false;
            }
            if (arguments.containsKey("arrivalFavoritePlaceId") != that.arguments.containsKey("arrivalFavoritePlaceId")) {
                return false;
            }
            // Compares primitive longs, so two absent ids match through their shared -1L fallback
            // once presence has matched.
            if (getArrivalFavoritePlaceId() != that.getArrivalFavoritePlaceId()) {
                return false;
            }
            if (arguments.containsKey("arrivalName") != that.arguments.containsKey("arrivalName")) {
                return false;
            }
            if (getArrivalName() != null ? !getArrivalName().equals(that.getArrivalName()) : that.getArrivalName() != null) {
                return false;
            }
            if (arguments.containsKey("homeDepartureLat") != that.arguments.containsKey("homeDepartureLat")) {
                return false;
            }
            if (getHomeDepartureLat() != null ? !getHomeDepartureLat().equals(that.getHomeDepartureLat()) : that.getHomeDepartureLat() != null) {
                return false;
            }
            if (arguments.containsKey("homeDepartureLon") != that.arguments.containsKey("homeDepartureLon")) {
                return false;
            }
            if (getHomeDepartureLon() != null ? !getHomeDepartureLon().equals(that.getHomeDepartureLon()) : that.getHomeDepartureLon() != null) {
                return false;
            }
            if (arguments.containsKey("arrivalLat") != that.arguments.containsKey("arrivalLat")) {
                return false;
            }
            if (getArrivalLat() != null ? !getArrivalLat().equals(that.getArrivalLat()) : that.getArrivalLat() != null) {
                return false;
            }
            if (arguments.containsKey("arrivalLon") != that.arguments.containsKey("arrivalLon")) {
                return false;
            }
            if (getArrivalLon() != null ? !getArrivalLon().equals(that.getArrivalLon()) : that.getArrivalLon() != null) {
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
            result = 31 * result + (getDepartureLat() != null ? getDepartureLat().hashCode() : 0);
            result = 31 * result + (getDepartureLon() != null ? getDepartureLon().hashCode() : 0);
            result = 31 * result + (getArrivalHistoryPlace() != null ? getArrivalHistoryPlace().hashCode() : 0);
            result = 31 * result + (getArrivalFavoritePlace() != null ? getArrivalFavoritePlace().hashCode() : 0);
            result = 31 * result + (getArrivalPlace() != null ? getArrivalPlace().hashCode() : 0);
            // Folds the 64-bit id into an int by XOR-ing its high and low halves. For the -1L
            // fallback, 0xFFFFFFFFFFFFFFFF ^ 0x00000000FFFFFFFF gives 0xFFFFFFFF00000000, whose
            // low 32 bits are 0, so an absent id adds 0.
            result = 31 * result + (int) (getArrivalFavoritePlaceId() ^ (getArrivalFavoritePlaceId() >>> 32));
            result = 31 * result + (getArrivalName() != null ? getArrivalName().hashCode() : 0);
            result = 31 * result + (getHomeDepartureLat() != null ? getHomeDepartureLat().hashCode() : 0);
            result = 31 * result + (getHomeDepartureLon() != null ? getHomeDepartureLon().hashCode() : 0);
            result = 31 * result + (getArrivalLat() != null ? getArrivalLat().hashCode() : 0);
            result = 31 * result + (getArrivalLon() != null ? getArrivalLon().hashCode() : 0);
            // The action id is added last, so two instances with identical arguments but different
            // action ids still hash differently in most cases.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Lists every argument through its getter. Absent coordinate strings and name print as
            // null here, not as the fallback text written to the Bundle.
            return "ActionItineraryHomeToSearchPlaceWithPosition(actionId=" + getActionId() + "){" +
                    "departureLat=" + getDepartureLat() +
                    ", departureLon=" + getDepartureLon() +
                    ", arrivalHistoryPlace=" + getArrivalHistoryPlace() +
                    ", arrivalFavoritePlace=" + getArrivalFavoritePlace() +
                    ", arrivalPlace=" + getArrivalPlace() +
                    ", arrivalFavoritePlaceId=" + getArrivalFavoritePlaceId() +
                    ", arrivalName=" + getArrivalName() +
                    ", homeDepartureLat=" + getHomeDepartureLat() +
                    ", homeDepartureLon=" + getHomeDepartureLon() +
                    ", arrivalLat=" + getArrivalLat() +
                    ", arrivalLon=" + getArrivalLon() +
                    "}";
        }
    }
}
