/*
 * Reads the single boolean flag isAddAlert from a navigation Bundle into a private map and writes
 * it back out, so a screen receives and re-packs the same value; fromBundle is the only way to
 * build an instance.
 */
package app.search;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class SearchHelloFragmentArgs implements NavArgs {
  private final HashMap values = new HashMap();

  private SearchHelloFragmentArgs() {
  }

  public static SearchHelloFragmentArgs fromBundle(Bundle bundle) {
    SearchHelloFragmentArgs __result = new SearchHelloFragmentArgs();
    bundle.setClassLoader(SearchHelloFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isAddAlert")) {
      boolean isAddAlert = bundle.getBoolean("isAddAlert");
      __result.values.put("isAddAlert", isAddAlert);
    } else {
      __result.values.put("isAddAlert", false);
    }
    return __result;
  }

  public boolean getIsAddAlert() {
    return (boolean) values.get("isAddAlert");
  }

  public Bundle packArguments() {
    Bundle __result = new Bundle();
    if (values.containsKey("isAddAlert")) {
      boolean isAddAlert = (boolean) values.get("isAddAlert");
      __result.putBoolean("isAddAlert", isAddAlert);
    } else {
      __result.putBoolean("isAddAlert", false);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SearchHelloFragmentArgs that = (SearchHelloFragmentArgs) object;
    if (values.containsKey("isAddAlert") != that.values.containsKey("isAddAlert")) {
      return false;
    }
    if (getIsAddAlert() != that.getIsAddAlert()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Gives 32 when the flag is true and 31 when false, matching equals, which compares only this
    // flag.
    result = 31 * result + (getIsAddAlert() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchHelloFragmentArgs{"
        + "isAddAlert=" + getIsAddAlert()
        + "}";
  }
}
