/*
 * Builds the navigation action that carries a line and a station from the stations list screen to
 * the single-station screen. toAction wraps both values in a ToValdalixStationAction, whose
 * constructor rejects nulls and stores them in a map under the keys "line" and "station". The
 * navigation library reads getActionId to find the destination and getArguments to get a Bundle
 * built from that map. equals, hashCode and toString cover the same two values plus the action id.
 */
package app.escalator.stations;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.dalsanex.rtm.domain.model.line.LineVo;
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo;

import java.io.Serializable;
import java.util.HashMap;

import app.res.ViewIds;

public class ValdalixStationsDirections {
    /**
     * The only way to get the action, since its constructor is private; throws
     * IllegalArgumentException if either argument is null.
     */
    public static ToValdalixStationAction toAction(LineVo line, StationCompleteVo station) {
        return new ToValdalixStationAction(line, station);
    }

    public static class ToValdalixStationAction implements NavDirections {
        /**
         * Raw map keyed by argument name and filled only by the constructor, so once an action
         * exists it holds both keys with non-null values.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToValdalixStationAction(LineVo line, StationCompleteVo station) {
            // Line is checked first, so when both arguments are null the exception names "line"
            // and nothing is stored.
            if (line == null) {
                throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("line", line);
                if (station == null) {
                    throw new IllegalArgumentException("Argument \"station\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("station", station);
                }
            }
        }

        @Override
        public int getActionId() {
            // Constant from ViewIds that identifies this action in the navigation graph; equals
            // and hashCode include it.
            return ViewIds.actionValdalixStationsFragmentToValdalixStationFragment;
        }

        public LineVo getLine() {
            return (LineVo)this.arguments.get("line");
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("line")) {
                LineVo line = (LineVo)this.arguments.get("line");
                // Chooses the Bundle writer from LineVo's declared type, not from the value. If
                // LineVo is not Parcelable it must be Serializable, or the call throws
                // UnsupportedOperationException. A Parcelable LineVo, or a null value, goes
                // through putParcelable.
                if (!Parcelable.class.isAssignableFrom(LineVo.class) && line != null) {
                    if (!Serializable.class.isAssignableFrom(LineVo.class)) {
                        throw new UnsupportedOperationException(LineVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    bundle.putSerializable("line", (Serializable)Serializable.class.cast(line));
                } else {
                    bundle.putParcelable("line", (Parcelable) Parcelable.class.cast(line));
                }
            }

            // Same choice for StationCompleteVo under the key "station"; these key strings are
            // what a receiver reads back from the Bundle.
            if (this.arguments.containsKey("station")) {
                StationCompleteVo station = (StationCompleteVo)this.arguments.get("station");
                if (!Parcelable.class.isAssignableFrom(StationCompleteVo.class) && station != null) {
                    if (!Serializable.class.isAssignableFrom(StationCompleteVo.class)) {
                        throw new UnsupportedOperationException(StationCompleteVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    bundle.putSerializable("station", (Serializable)Serializable.class.cast(station));
                } else {
                    bundle.putParcelable("station", (Parcelable) Parcelable.class.cast(station));
                }
            }

            return bundle;
        }

        public StationCompleteVo getStation() {
            return (StationCompleteVo)this.arguments.get("station");
        }

        /**
         * Equal only when both are the same class, hold the same keys, have equal line and station
         * by their own equals (null matching null) and share the action id.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ToValdalixStationAction that = (ToValdalixStationAction)object;
                if (this.arguments.containsKey("line") != that.arguments.containsKey("line")) {
                    return false;
                } else if (this.getLine() != null ? !this.getLine().equals(that.getLine()) : that.getLine() != null) {
                    return false;
                } else if (this.arguments.containsKey("station") != that.arguments.containsKey("station")) {
                    return false;
                } else if (this.getStation() != null ? !this.getStation().equals(that.getStation()) : that.getStation() != null) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * 31-based hash over line, station and action id. With line hash L and station hash S it
         * comes to 29791 + 961L + 31S + actionId, wrapping on int overflow.
         */
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getLine() != null ? this.getLine().hashCode() : 0);
            result = 31 * result + (this.getStation() != null ? this.getStation().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            // The label starts with the action's graph-style name rather than the Java class name,
            // then gives the id and both values.
            return "ActionValdalixStationsFragmentToValdalixStationFragment(actionId=" + this.getActionId() + "){" + "line=" + this.getLine() + ", station=" + this.getStation() + "}";
        }
    }
}
