/*
 * Builds AndroidX Navigation NavDirections objects for the four destinations reachable from the
 * traffics screen. Each static factory creates one nested action class through its private
 * constructor. Through NavDirections, each action exposes getActionId, which picks the navigation
 * action, and getArguments, which holds the Bundle for the destination. Every action keeps its
 * arguments in a private HashMap keyed by argument name. Whether a key is present matters as well
 * as its value: getArguments writes defaults for optional keys that were never stored, and equals
 * compares key presence before values.
 */
package app.traffic.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import app.res.ViewIds2;

public class TrafficFragmentDirections {

    @NonNull
    public static ActionTrafficsFragmentToTrafficsForLineFragment toTrafficsForLineFragment(@NonNull String lineId) {
        return new ActionTrafficsFragmentToTrafficsForLineFragment(lineId);
    }

    @NonNull
    public static ActionTrafficsFragmentToTrafficFragment toTrafficFragment(@NonNull String id,
                                                                            @Nullable String lineId) {
        return new ActionTrafficsFragmentToTrafficFragment(id, lineId);
    }

    @NonNull
    public static ActionTrafficsFragmentToSearchHelloFragment toSearchHelloFragment() {
        return new ActionTrafficsFragmentToSearchHelloFragment();
    }

    @NonNull
    public static ActionTrafficsFragmentToHelloMainFragment toHelloMainFragment() {
        return new ActionTrafficsFragmentToHelloMainFragment();
    }

    public static class ActionTrafficsFragmentToTrafficsForLineFragment implements NavDirections {
        /**
         * The map is a raw HashMap, so values are stored as Object and every getter casts them
         * back to their type.
         */
        private final HashMap arguments = new HashMap();

        private ActionTrafficsFragmentToTrafficsForLineFragment(@NonNull String lineId) {
            // This explicit null check is the only thing that enforces the non-null contract,
            // because the annotation alone does nothing at run time.
            if (lineId == null) {
                throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("lineId", lineId);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            // Builds a new Bundle on each call, so changing the returned Bundle does not affect
            // the action's stored arguments.
            Bundle __result = new Bundle();
            if (arguments.containsKey("lineId")) {
                String lineId = (String) arguments.get("lineId");
                __result.putString("lineId", lineId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The id comes from the ViewIds2 resource constants and says which navigation action
            // to run; equals and hashCode both include it.
            return ViewIds2.action_trafficsFragment_to_trafficsForLineFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getLineId() {
            return (String) arguments.get("lineId");
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                ActionTrafficsFragmentToTrafficsForLineFragment that = (ActionTrafficsFragmentToTrafficsForLineFragment) object;
                // Compares key presence before values, so an action that stored a key and one that
                // never stored it are not equal.
                if (arguments.containsKey("lineId") != that.arguments.containsKey("lineId")) {
                    return false;
                }
                // A null-safe value check: two null lineIds count as equal, and a null compared
                // with a non-null value does not.
                if (getLineId() != null ? !getLineId().equals(that.getLineId()) : that.getLineId() != null) {
                    return false;
                }
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Folds each value into a running total with multiplier 31: result is 31*(31 + lineId
            // hash) + actionId, and a null lineId adds 0.
            result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Produces text like
            // ActionTrafficsFragmentToTrafficsForLineFragment(actionId=N){lineId=X}, which is
            // useful in logs when checking a navigation call.
            return "ActionTrafficsFragmentToTrafficsForLineFragment(actionId=" + getActionId() + "){"
                    + "lineId=" + getLineId()
                    + "}";
        }
    }

    public static class ActionTrafficsFragmentToTrafficFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionTrafficsFragmentToTrafficFragment(@NonNull String id,
                                                        @Nullable String lineId) {
            if (id == null) {
                throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
            }
            arguments.put("id", id);
            // lineId is put even when it is null, so containsKey("lineId") is true and the Bundle
            // holds an explicit null entry under that key.
            arguments.put("lineId", lineId);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("id")) {
                String id = (String) arguments.get("id");
                __result.putString("id", id);
            }
            if (arguments.containsKey("lineId")) {
                String lineId = (String) arguments.get("lineId");
                __result.putString("lineId", lineId);
            }
            // The constructor stores neither eventId nor remoteEventId, so these branches fall
            // back to putting null, and the key is still present in the Bundle.
            if (arguments.containsKey("eventId")) {
                String eventId = (String) arguments.get("eventId");
                __result.putString("eventId", eventId);
            } else {
                __result.putString("eventId", null);
            }
            if (arguments.containsKey("remoteEventId")) {
                String remoteEventId = (String) arguments.get("remoteEventId");
                __result.putString("remoteEventId", remoteEventId);
            } else {
                __result.putString("remoteEventId", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return ViewIds2.action_trafficsFragment_to_trafficFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getId() {
            return (String) arguments.get("id");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getLineId() {
            return (String) arguments.get("lineId");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getEventId() {
            return (String) arguments.get("eventId");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getRemoteEventId() {
            return (String) arguments.get("remoteEventId");
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                ActionTrafficsFragmentToTrafficFragment that = (ActionTrafficsFragmentToTrafficFragment) object;
                // Checks id, lineId, eventId and remoteEventId in that order, each by presence and
                // then by value, and checks the action id last.
                if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
                    return false;
                }
                if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
                    return false;
                }
                if (arguments.containsKey("lineId") != that.arguments.containsKey("lineId")) {
                    return false;
                }
                if (getLineId() != null ? !getLineId().equals(that.getLineId()) : that.getLineId() != null) {
                    return false;
                }
                if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
                    return false;
                }
                if (getEventId() != null ? !getEventId().equals(that.getEventId()) : that.getEventId() != null) {
                    return false;
                }
                if (arguments.containsKey("remoteEventId") != that.arguments.containsKey("remoteEventId")) {
                    return false;
                }
                if (getRemoteEventId() != null ? !getRemoteEventId().equals(that.getRemoteEventId()) : that.getRemoteEventId() != null) {
                    return false;
                }
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Hashes the four values in the same order that equals checks them, so equal actions
            // always get equal hash codes.
            result = 31 * result + (getId() != null ? getId().hashCode() : 0);
            result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
            result = 31 * result + (getEventId() != null ? getEventId().hashCode() : 0);
            result = 31 * result + (getRemoteEventId() != null ? getRemoteEventId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTrafficsFragmentToTrafficFragment(actionId=" + getActionId() + "){"
                    + "id=" + getId()
                    + ", lineId=" + getLineId()
                    + ", eventId=" + getEventId()
                    + ", remoteEventId=" + getRemoteEventId()
                    + "}";
        }
    }

    public static class ActionTrafficsFragmentToSearchHelloFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionTrafficsFragmentToSearchHelloFragment() {
        }

        @NonNull
        public ActionTrafficsFragmentToSearchHelloFragment setIsAddAlert(boolean isAddAlert) {
            // The value is autoboxed to Boolean, a second call overwrites the first, and the
            // method returns this so calls can be chained.
            arguments.put("isAddAlert", isAddAlert);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // No method in this class stores index, so this falls back to putting 0 in the Bundle.
            if (arguments.containsKey("index")) {
                int index = (int) arguments.get("index");
                __result.putInt("index", index);
            } else {
                __result.putInt("index", 0);
            }
            if (arguments.containsKey("isAddAlert")) {
                // The cast unboxes the stored Boolean; only setIsAddAlert writes this key, so the
                // cast finds a Boolean.
                boolean isAddAlert = (boolean) arguments.get("isAddAlert");
                __result.putBoolean("isAddAlert", isAddAlert);
            } else {
                __result.putBoolean("isAddAlert", false);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return ViewIds2.action_trafficsFragment_to_searchHelloFragment;
        }

        @SuppressWarnings("unchecked")
        public int getIndex() {
            // Matches the default in getArguments, so the getter and the Bundle agree on 0 when
            // index is absent.
            return arguments.containsKey("index") ? (int) arguments.get("index") : 0;
        }

        @SuppressWarnings("unchecked")
        public boolean isAddAlert() {
            return arguments.containsKey("isAddAlert") ? (boolean) arguments.get("isAddAlert") : false;
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                ActionTrafficsFragmentToSearchHelloFragment that = (ActionTrafficsFragmentToSearchHelloFragment) object;
                // Example: a bare action and one given setIsAddAlert(false) have the same
                // isAddAlert(), the same Bundle and the same hashCode, yet equals returns false
                // because only one of them holds the key.
                if (arguments.containsKey("index") != that.arguments.containsKey("index")) {
                    return false;
                }
                if (getIndex() != that.getIndex()) {
                    return false;
                }
                if (arguments.containsKey("isAddAlert") != that.arguments.containsKey("isAddAlert")) {
                    return false;
                }
                if (isAddAlert() != that.isAddAlert()) {
                    return false;
                }
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // The boolean adds 1 when true and 0 when false; the hash uses getter values only,
            // ignoring whether keys are present.
            result = 31 * result + getIndex();
            result = 31 * result + (isAddAlert() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTrafficsFragmentToSearchHelloFragment(actionId=" + getActionId() + "){"
                    + "index=" + getIndex()
                    + ", isAddAlert=" + isAddAlert()
                    + "}";
        }
    }

    public static class ActionTrafficsFragmentToHelloMainFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionTrafficsFragmentToHelloMainFragment() {
        }

        @NonNull
        public ActionTrafficsFragmentToHelloMainFragment setIndexVp(int indexVp) {
            // Stored as a boxed Integer; a repeated call overwrites the earlier value.
            arguments.put("indexVp", indexVp);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("indexVp")) {
                int indexVp = (int) arguments.get("indexVp");
                __result.putInt("indexVp", indexVp);
            } else {
                // An unset indexVp reaches the destination as 0, the same value getIndexVp
                // reports.
                __result.putInt("indexVp", 0);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return ViewIds2.action_trafficsFragment_to_helloMainFragment;
        }

        @SuppressWarnings("unchecked")
        public int getIndexVp() {
            return arguments.containsKey("indexVp") ? (int) arguments.get("indexVp") : 0;
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                ActionTrafficsFragmentToHelloMainFragment that = (ActionTrafficsFragmentToHelloMainFragment) object;
                if (arguments.containsKey("indexVp") != that.arguments.containsKey("indexVp")) {
                    return false;
                }
                if (getIndexVp() != that.getIndexVp()) {
                    return false;
                }
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: indexVp 2 gives (31*1 + 2)*31 + actionId, which is 1023 + actionId.
            result = 31 * result + getIndexVp();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTrafficsFragmentToHelloMainFragment(actionId=" + getActionId() + "){"
                    + "indexVp=" + getIndexVp()
                    + "}";
        }
    }
}
