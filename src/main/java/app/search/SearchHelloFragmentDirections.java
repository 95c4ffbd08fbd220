/*
 * Builds the navigation actions that leave the search screen: one opens a traffic item for a given
 * id and line, the other lists traffics for a line. Each action checks its required strings in the
 * constructor and keeps them in a private map. getArguments turns that map into a Bundle, and
 * getActionId names the destination route from NavigationIds. equals, hashCode and toString all
 * read the same map through the getters.
 */
package app.search;

import android.os.Bundle;

import java.util.HashMap;

import res.NavigationIds;
import androidx.navigation.NavDirections;

public class SearchHelloFragmentDirections {
  /**
   * Both arguments must be non-null; a null id or lineId fails with IllegalArgumentException
   * before an action exists.
   */
  public static ToTrafficFragmentAction toTrafficFragment(String id,
      String lineId) {
    return new ToTrafficFragmentAction(id, lineId);
  }

  public static ToTrafficsForLineAction toTrafficsForLine(String lineId) {
    return new ToTrafficsForLineAction(lineId);
  }

  /**
   * Carries id and lineId; eventId and remoteEventId have getters and bundle keys, but nothing in
   * this class stores them.
   */
  public static class ToTrafficFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToTrafficFragmentAction(String id, String lineId) {
      // id is checked and stored before lineId, so when both are null the message names id.
      if (id == null) {
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      }
      arguments.put("id", id);
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      arguments.put("lineId", lineId);
    }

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
      // No constructor path stores eventId, so this branch puts an explicit null under the key and
      // a receiver sees the key present with a null value.
      if (arguments.containsKey("eventId")) {
        String eventId = (String) arguments.get("eventId");
        __result.putString("eventId", eventId);
      } else {
        __result.putString("eventId", null);
      }
      // remoteEventId follows the same rule and is likewise written as null.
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
      // Route id for the traffic screen, taken from NavigationIds; equals and hashCode also use
      // it.
      return NavigationIds.actionSearchHelloFragmentToTrafficFragment;
    }

    @SuppressWarnings("unchecked")
    public String getId() {
      return (String) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public String getLineId() {
      return (String) arguments.get("lineId");
    }

    @SuppressWarnings("unchecked")
    public String getEventId() {
      return (String) arguments.get("eventId");
    }

    @SuppressWarnings("unchecked")
    public String getRemoteEventId() {
      return (String) arguments.get("remoteEventId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToTrafficFragmentAction that = (ToTrafficFragmentAction) object;
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      // Null-safe comparison: two null ids match, while one null and one non-null differ; the same
      // pattern repeats for each key below.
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

    @Override
    public int hashCode() {
      int result = 1;
      // Folds each value in the same order as equals with the usual 31 multiplier, counting null
      // as 0; eventId and remoteEventId are always null here, so each of their steps only
      // multiplies the running result by 31.
      result = 31 * result + (getId() != null ? getId().hashCode() : 0);
      result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
      result = 31 * result + (getEventId() != null ? getEventId().hashCode() : 0);
      result = 31 * result + (getRemoteEventId() != null ? getRemoteEventId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id is part of the text, so the output shows which destination the arguments are
      // for.
      return "ActionSearchHelloFragmentToTrafficFragment(actionId=" + getActionId() + "){"
          + "id=" + getId()
          + ", lineId=" + getLineId()
          + ", eventId=" + getEventId()
          + ", remoteEventId=" + getRemoteEventId()
          + "}";
    }
  }

  /**
   * Action to the per-line traffic list; it carries only lineId, which must be non-null.
   */
  public static class ToTrafficsForLineAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToTrafficsForLineAction(String lineId) {
      if (lineId == null) {
        throw new IllegalArgumentException("Argument \"lineId\" is marked as non-null but was passed a null value.");
      }
      arguments.put("lineId", lineId);
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // lineId is always present after construction, so this bundle always holds exactly one key.
      if (arguments.containsKey("lineId")) {
        String lineId = (String) arguments.get("lineId");
        __result.putString("lineId", lineId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return NavigationIds.actionSearchHelloFragmentToTrafficsForLineFragment;
    }

    @SuppressWarnings("unchecked")
    public String getLineId() {
      return (String) arguments.get("lineId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToTrafficsForLineAction that = (ToTrafficsForLineAction) object;
      if (arguments.containsKey("lineId") != that.arguments.containsKey("lineId")) {
        return false;
      }
      if (getLineId() != null ? !getLineId().equals(that.getLineId()) : that.getLineId() != null) {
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
      // Combines the lineId hash and the action id as (31 + lineId hash) * 31 + actionId, with
      // overflow wrapping as int arithmetic does.
      result = 31 * result + (getLineId() != null ? getLineId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSearchHelloFragmentToTrafficsForLineFragment(actionId=" + getActionId() + "){"
          + "lineId=" + getLineId()
          + "}";
    }
  }
}
