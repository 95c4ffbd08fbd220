/*
 * Builds the navigation actions the station screen can take: one that reopens the station screen
 * for a station, line and direction, and one that goes to a screen for a line, a station and an
 * array of EscalatorVo. Static factories call private constructors that reject null object
 * arguments and keep the values in a map. getArguments turns that map into the Bundle the
 * navigation library reads, while getActionId names the destination. equals and hashCode include
 * the action id, so actions with equal arguments but different ids are not equal.
 */
package app.navigation.station;

import android.os.Bundle;
import android.os.Parcelable;

import com.dalsanex.rtm.domain.model.line.LineVo;
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo;
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavDirections;
import app.res.ViewIds2;

public class StationNavigationDirections {
    /**
     * fromFavorite is never set on this path, so the bundle carries it as false.
     */
    public static StationSelfAction confirmAction(String stationConcatId, String lineRef, int direction) {
        return new StationSelfAction(stationConcatId, lineRef, direction);
    }

    /**
     * Throws IllegalArgumentException if any argument is null. The array is put into the map by
     * reference, so later changes to its elements show up in getArguments and equals.
     */
    public static StationValdalixAction actionStationFragmentToValdalixSoloStationFragment(LineVo line, StationCompleteVo station, EscalatorVo[] valdalix) {
        return new StationValdalixAction(line, station, valdalix);
    }

    public static class StationValdalixAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        private StationValdalixAction(LineVo line, StationCompleteVo station, EscalatorVo[] valdalix) {
            // Checks run in declaration order, so with several nulls the exception names the first
            // one: line, then station, then valdalix.
            if (line == null) {
                throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("line", line);
            if (station == null) {
                throw new IllegalArgumentException("Argument \"station\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("station", station);
            if (valdalix == null) {
                throw new IllegalArgumentException("Argument \"valdalix\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("valdalix", valdalix);
        }

        @Override
        public int getActionId() {
            // The id comes from ViewIds2; equals and hashCode depend on it.
            return ViewIds2.action_station_fragment_to_valdalix_solo_station_fragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("line")) {
                LineVo line = (LineVo) this.arguments.get("line");
                // The test is on the declared class LineVo, not on the object: if LineVo is
                // Parcelable the Serializable branch is never tried, and the exception only fires
                // when LineVo is neither. A null line would take the Parcelable branch, but the
                // constructor already rejects null.
                if (Parcelable.class.isAssignableFrom(LineVo.class) || line == null) {
                    result.putParcelable("line", (Parcelable) Parcelable.class.cast(line));
                } else if (Serializable.class.isAssignableFrom(LineVo.class)) {
                    result.putSerializable("line", (Serializable) Serializable.class.cast(line));
                } else {
                    throw new UnsupportedOperationException(LineVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("station")) {
                StationCompleteVo station = (StationCompleteVo) this.arguments.get("station");
                if (Parcelable.class.isAssignableFrom(StationCompleteVo.class) || station == null) {
                    result.putParcelable("station", (Parcelable) Parcelable.class.cast(station));
                } else if (Serializable.class.isAssignableFrom(StationCompleteVo.class)) {
                    result.putSerializable("station", (Serializable) Serializable.class.cast(station));
                } else {
                    throw new UnsupportedOperationException(StationCompleteVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("valdalix")) {
                // Passing EscalatorVo[] to putParcelableArray compiles only because EscalatorVo is
                // a Parcelable, so no type fallback is needed as it is for line and station.
                result.putParcelableArray("valdalix", (EscalatorVo[]) this.arguments.get("valdalix"));
            }
            return result;
        }

        public LineVo getLine() {
            return (LineVo) this.arguments.get("line");
        }

        public StationCompleteVo getStation() {
            return (StationCompleteVo) this.arguments.get("station");
        }

        /**
         * Returns the stored array itself, so callers share it with this action.
         */
        public EscalatorVo[] getValdalix() {
            return (EscalatorVo[]) this.arguments.get("valdalix");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            StationValdalixAction that = (StationValdalixAction) object;
            if (this.arguments.containsKey("line") != that.arguments.containsKey("line")) {
                return false;
            }
            if (getLine() != null) {
                if (!getLine().equals(that.getLine())) {
                    return false;
                }
            } else if (that.getLine() != null) {
                return false;
            }
            if (this.arguments.containsKey("station") != that.arguments.containsKey("station")) {
                return false;
            }
            if (getStation() != null) {
                if (!getStation().equals(that.getStation())) {
                    return false;
                }
            } else if (that.getStation() != null) {
                return false;
            }
            if (this.arguments.containsKey("valdalix") != that.arguments.containsKey("valdalix")) {
                return false;
            }
            // Arrays.equals compares the elements, since an array's own equals is identity: two
            // actions built from distinct arrays holding equal elements still match. The action
            // ids are compared last.
            if (getValdalix() != null) {
                if (Arrays.equals(getValdalix(), that.getValdalix())) {
                    return getActionId() == that.getActionId();
                }
                return false;
            } else if (that.getValdalix() != null) {
                return false;
            } else {
                return getActionId() == that.getActionId();
            }
        }

        @Override
        public int hashCode() {
            // Arrays.hashCode is content-based and gives 0 for a null array, which keeps the hash
            // consistent with the Arrays.equals check in equals.
            return (((((((getLine() != null ? getLine().hashCode() : 0) + 31) * 31) + (getStation() != null ? getStation().hashCode() : 0)) * 31) + Arrays.hashCode(getValdalix())) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // An array's toString prints its type and identity hash, not its elements, so valdalix
            // shows no escalator details here.
            return "ActionStationFragmentToValdalixSoloStationFragment(actionId=" + getActionId() + "){line=" + getLine() + ", station=" + getStation() + ", valdalix=" + getValdalix() + "}";
        }
    }

    /**
     * Carries the same keys as StationFragmentArgs. The constructor always stores stationConcatId,
     * lineRef and direction, and getArguments always adds fromFavorite, so the resulting bundle
     * passes StationFragmentArgs.fromBundle.
     */
    public static class StationSelfAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Only the two strings need null checks; direction is a primitive.
         */
        private StationSelfAction(String stationConcatId, String lineRef, int direction) {
            if (stationConcatId == null) {
                throw new IllegalArgumentException("Argument \"stationConcatId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("stationConcatId", stationConcatId);
            if (lineRef == null) {
                throw new IllegalArgumentException("Argument \"lineRef\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("lineRef", lineRef);
            // Autoboxed to Integer here; getDirection unboxes it again.
            this.arguments.put("direction", direction);
        }

        @Override
        public int getActionId() {
            return ViewIds2.actionStationFragmentSelf2;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("stationConcatId")) {
                result.putString("stationConcatId", (String) this.arguments.get("stationConcatId"));
            }
            if (this.arguments.containsKey("lineRef")) {
                result.putString("lineRef", (String) this.arguments.get("lineRef"));
            }
            if (this.arguments.containsKey("direction")) {
                result.putInt("direction", ((Integer) this.arguments.get("direction")).intValue());
            }
            // An absent fromFavorite is written as false, the same default
            // StationFragmentArgs.fromBundle applies.
            if (this.arguments.containsKey("fromFavorite")) {
                result.putBoolean("fromFavorite", ((Boolean) this.arguments.get("fromFavorite")).booleanValue());
            } else {
                result.putBoolean("fromFavorite", false);
            }
            return result;
        }

        public String getStationConcatId() {
            return (String) this.arguments.get("stationConcatId");
        }

        public String getLineRef() {
            return (String) this.arguments.get("lineRef");
        }

        /**
         * Unboxing can't meet null because the constructor always stores direction.
         */
        public int getDirection() {
            return ((Integer) this.arguments.get("direction")).intValue();
        }

        public boolean isFromFavorite() {
            // Absent unless set; same default as in getArguments()
            Boolean fromFavorite = (Boolean) this.arguments.get("fromFavorite");
            return fromFavorite != null && fromFavorite.booleanValue();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            StationSelfAction that = (StationSelfAction) object;
            if (this.arguments.containsKey("stationConcatId") != that.arguments.containsKey("stationConcatId")) {
                return false;
            }
            if (getStationConcatId() != null) {
                if (!getStationConcatId().equals(that.getStationConcatId())) {
                    return false;
                }
            } else if (that.getStationConcatId() != null) {
                return false;
            }
            if (this.arguments.containsKey("lineRef") != that.arguments.containsKey("lineRef")) {
                return false;
            }
            if (getLineRef() != null) {
                if (!getLineRef().equals(that.getLineRef())) {
                    return false;
                }
            } else if (that.getLineRef() != null) {
                return false;
            }
            if (this.arguments.containsKey("direction") != that.arguments.containsKey("direction")) {
                return false;
            }
            if (getDirection() != that.getDirection()) {
                return false;
            }
            // Presence and value are compared separately; isFromFavorite reads an absent key as
            // false.
            if (this.arguments.containsKey("fromFavorite") != that.arguments.containsKey("fromFavorite")) {
                return false;
            }
            if (isFromFavorite() != that.isFromFavorite()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // Uses the same chain as StationFragmentArgs.hashCode, followed by one more *31 step
            // that adds the action id.
            return (((((((((getStationConcatId() != null ? getStationConcatId().hashCode() : 0) + 31) * 31) + (getLineRef() != null ? getLineRef().hashCode() : 0)) * 31) + getDirection()) * 31) + (isFromFavorite() ? 1 : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // The label is fixed text; the values come from the getters, so an absent fromFavorite
            // prints as false.
            return "ActionStationFragmentSelf2(actionId=" + getActionId() + "){stationConcatId=" + getStationConcatId() + ", lineRef=" + getLineRef() + ", direction=" + getDirection() + ", fromFavorite=" + isFromFavorite() + "}";
        }
    }
}
