/*
 * Holds four optional String navigation arguments (id, eventId, lineId and remoteEventId) in a
 * key-value map. fromBundle reads them from a Bundle and stores null for any absent key, so all
 * four keys end up present. The Builder sets only remoteEventId and leaves the other keys missing,
 * yet the getters return null for them and toBundle writes null. equals compares both the values
 * and which keys are present, while hashCode uses only the values.
 */
package app.traffic.detail;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class TrafficDetailArgs implements NavArgs {
    /**
     * Raw map from argument name to String value; a key mapped to null differs from a missing key
     * only in equals.
     */
    private final HashMap values = new HashMap();

    private TrafficDetailArgs() {
    }

    private TrafficDetailArgs(HashMap hashMap) {
        this.values.putAll(hashMap);
    }

    public static TrafficDetailArgs fromBundle(Bundle bundle) {
        TrafficDetailArgs trafficDetailArgs = new TrafficDetailArgs();
        // Sets the class loader the bundle uses when it unparcels its values, before any key is
        // read.
        bundle.setClassLoader(TrafficDetailArgs.class.getClassLoader());
        // A missing key is stored as null rather than left out, so containsKey is true for all
        // four keys afterwards.
        if (bundle.containsKey("id")) {
            String string = bundle.getString("id");
            trafficDetailArgs.values.put("id", string);
        } else {
            trafficDetailArgs.values.put("id", null);
        }
        if (bundle.containsKey("eventId")) {
            String string2 = bundle.getString("eventId");
            trafficDetailArgs.values.put("eventId", string2);
        } else {
            trafficDetailArgs.values.put("eventId", null);
        }
        if (bundle.containsKey("lineId")) {
            String string3 = bundle.getString("lineId");
            trafficDetailArgs.values.put("lineId", string3);
        } else {
            trafficDetailArgs.values.put("lineId", null);
        }
        if (bundle.containsKey("remoteEventId")) {
            String string4 = bundle.getString("remoteEventId");
            trafficDetailArgs.values.put("remoteEventId", string4);
        } else {
            trafficDetailArgs.values.put("remoteEventId", null);
        }
        return trafficDetailArgs;
    }

    public String getEventId() {
        return (String) this.values.get("eventId");
    }

    public String getId() {
        return (String) this.values.get("id");
    }

    public String getLineId() {
        return (String) this.values.get("lineId");
    }

    public String getRemoteEventId() {
        return (String) this.values.get("remoteEventId");
    }

    /**
     * Getters cannot tell a missing key from a null value, so an instance built with only
     * remoteEventId yields a bundle with id, eventId and lineId all null.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("id")) {
            bundle.putString("id", (String) this.values.get("id"));
        } else {
            bundle.putString("id", null);
        }
        if (this.values.containsKey("eventId")) {
            bundle.putString("eventId", (String) this.values.get("eventId"));
        } else {
            bundle.putString("eventId", null);
        }
        if (this.values.containsKey("lineId")) {
            bundle.putString("lineId", (String) this.values.get("lineId"));
        } else {
            bundle.putString("lineId", null);
        }
        if (this.values.containsKey("remoteEventId")) {
            bundle.putString("remoteEventId", (String) this.values.get("remoteEventId"));
        } else {
            bundle.putString("remoteEventId", null);
        }
        return bundle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrafficDetailArgs trafficDetailArgs = (TrafficDetailArgs) obj;
        // Key presence is checked before values, so a fromBundle instance holding only
        // remoteEventId "x" and a Builder instance with remoteEventId "x" are not equal: the first
        // contains an id key and the second does not.
        if (this.values.containsKey("id") != trafficDetailArgs.values.containsKey("id")) {
            return false;
        }
        if (getId() == null ? trafficDetailArgs.getId() != null : !getId().equals(trafficDetailArgs.getId())) {
            return false;
        }
        if (this.values.containsKey("eventId") != trafficDetailArgs.values.containsKey("eventId")) {
            return false;
        }
        if (getEventId() == null ? trafficDetailArgs.getEventId() != null : !getEventId().equals(trafficDetailArgs.getEventId())) {
            return false;
        }
        if (this.values.containsKey("lineId") != trafficDetailArgs.values.containsKey("lineId")) {
            return false;
        }
        if (getLineId() == null ? trafficDetailArgs.getLineId() != null : !getLineId().equals(trafficDetailArgs.getLineId())) {
            return false;
        }
        if (this.values.containsKey("remoteEventId") != trafficDetailArgs.values.containsKey("remoteEventId")) {
            return false;
        }
        if (getRemoteEventId() == null) {
            if (trafficDetailArgs.getRemoteEventId() != null) {
                return false;
            }
        } else if (!getRemoteEventId().equals(trafficDetailArgs.getRemoteEventId())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts from id's hash plus 31 and multiplies by 31 before adding each later value, with
        // null counting as 0; when all four are null this gives 31*31*31*31 = 923521. Key presence
        // is not hashed, so instances that differ only in which keys are present share a hash.
        return (((((((getId() != null ? getId().hashCode() : 0) + 31) * 31) + (getEventId() != null ? getEventId().hashCode() : 0)) * 31) + (getLineId() != null ? getLineId().hashCode() : 0)) * 31) + (getRemoteEventId() != null ? getRemoteEventId().hashCode() : 0);
    }

    public String toString() {
        return "TrafficDetailFragmentArgs{id=" + getId() + ", eventId=" + getEventId() + ", lineId=" + getLineId() + ", remoteEventId=" + getRemoteEventId() + "}";
    }

    /**
     * The Builder sets only remoteEventId. build() copies its map into the new instance, so later
     * setter calls on the same Builder leave earlier results unchanged.
     */
    public static final class Builder {
        private final HashMap values = new HashMap();

        public Builder setRemoteEventId(String str) {
            this.values.put("remoteEventId", str);
            return this;
        }

        public TrafficDetailArgs build() {
            return new TrafficDetailArgs(this.values);
        }
    }
}
