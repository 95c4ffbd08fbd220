/*
 * Builds navigation actions to the alert screen: a plain one without arguments, and a builder that
 * carries one boolean isMessage flag into a Bundle and compares actions by flag, key presence and
 * action id.
 */
package app.security;

import android.os.Bundle;

import java.util.HashMap;

import res.ViewIds;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class HomeSecurityFragmentDirections {

  /**
   * Returns an action for alertFragment whose arguments bundle is empty.
   */
  public static NavDirections actionToAlertFragment() {
    return new ActionOnlyNavDirections(ViewIds.alertFragment);
  }

  public static ToAlertFragmentAction toAlertFragment() {
    return new ToAlertFragmentAction();
  }

  public static class ToAlertFragmentAction implements NavDirections {
    /**
     * Holds only keys passed through setIsMessage; an absent key means the default applies.
     */
    private final HashMap arguments = new HashMap();

    // Arguments bundle; "isMessage" defaults to true when it was never set
    @Override
    public Bundle getArguments() {
      Bundle bundle = new Bundle();
      bundle.putBoolean("isMessage", this.arguments.containsKey("isMessage") ? (Boolean) this.arguments.get("isMessage") : true);
      return bundle;
    }

    // Navigation action id
    @Override
    public int getActionId() {
      return ViewIds.actionToAlertFragment;
    }

    public boolean getIsMessage() {
      return this.arguments.containsKey("isMessage") ? (Boolean) this.arguments.get("isMessage") : true;
    }

    private ToAlertFragmentAction() {
    }

    /**
     * Returns this so calls can chain, e.g. toAlertFragment().setIsMessage(false).
     */
    public ToAlertFragmentAction setIsMessage(boolean z) {
      this.arguments.put("isMessage", Boolean.valueOf(z));
      return this;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj != null && getClass() == obj.getClass()) {
        ToAlertFragmentAction toAlertFragmentAction = (ToAlertFragmentAction) obj;
        // Key presence is compared too, so an action left at the default and one set explicitly to
        // true are unequal even though their hash codes match.
        if (this.arguments.containsKey("isMessage") != toAlertFragmentAction.arguments.containsKey("isMessage") || getIsMessage() != toAlertFragmentAction.getIsMessage() || getActionId() != toAlertFragmentAction.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
        // With isMessage true this is 32*31 + id = 992 + id; with false it is 961 + id.
        return (((getIsMessage() ? 1 : 0) + 31) * 31) + getActionId();
    }

    @Override
    public String toString() {
      return "ActionHomeSecurityFragmentToAlertFragment(actionId=" + getActionId() + "){isMessage=" + getIsMessage() + "}";
    }
  }
}
