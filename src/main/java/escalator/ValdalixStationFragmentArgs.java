/*
 * Reads the required line and station navigation arguments out of a Bundle and keeps them in a
 * private map. A missing key or a null value ends in an exception. The constructor is private, so
 * fromBundle is the only way to get an instance. The getters cast the stored values back out of
 * that map. Equality, hash and string forms are all computed from those two values.
 */
package escalator;

import android.os.Bundle;
import android.os.Parcelable;

import com.dalsanex.rtm.domain.model.line.LineVo;
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class ValdalixStationFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ValdalixStationFragmentArgs() {
  }

  public static ValdalixStationFragmentArgs fromBundle(Bundle bundle) {
    ValdalixStationFragmentArgs __result = new ValdalixStationFragmentArgs();
    // Setting the class loader first lets the Bundle unmarshal the app's own Parcelable or
    // Serializable value types when get is called below.
    bundle.setClassLoader(ValdalixStationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("line")) {
      // Both type checks are on fixed classes, so every call takes the same branch; the else
      // throws only if LineVo implements neither interface.
      if (Parcelable.class.isAssignableFrom(LineVo.class) || Serializable.class.isAssignableFrom(LineVo.class)) {
        LineVo line = (LineVo) bundle.get("line");
        if (line == null) {
          throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("line", line);
      } else {
        throw new UnsupportedOperationException(LineVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"line\" is missing and does not have an android:defaultValue");
    }
    // Station is checked only after line succeeds, so a bundle lacking both keys reports the
    // missing line.
    if (bundle.containsKey("station")) {
      if (Parcelable.class.isAssignableFrom(StationCompleteVo.class) || Serializable.class.isAssignableFrom(StationCompleteVo.class)) {
        StationCompleteVo station = (StationCompleteVo) bundle.get("station");
        if (station == null) {
          throw new IllegalArgumentException("Argument \"station\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("station", station);
      } else {
        throw new UnsupportedOperationException(StationCompleteVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"station\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public LineVo getLine() {
    return (LineVo) arguments.get("line");
  }

  public StationCompleteVo getStation() {
    return (StationCompleteVo) arguments.get("station");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ValdalixStationFragmentArgs that = (ValdalixStationFragmentArgs) object;
    if (arguments.containsKey("line") != that.arguments.containsKey("line")) {
      return false;
    }
    // Values are compared with equals, with two nulls counting as equal, so args built from
    // separate bundles can be equal.
    if (getLine() != null ? !getLine().equals(that.getLine()) : that.getLine() != null) {
      return false;
    }
    if (arguments.containsKey("station") != that.arguments.containsKey("station")) {
      return false;
    }
    if (getStation() != null ? !getStation().equals(that.getStation()) : that.getStation() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the two hashes with a multiplier of 31, and a null adds 0, so instances equal under
    // equals hash alike.
    result = 31 * result + (getLine() != null ? getLine().hashCode() : 0);
    result = 31 * result + (getStation() != null ? getStation().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ValdalixStationFragmentArgs{" +
        "line=" + getLine() +
        ", station=" + getStation() +
        "}";
  }

}
