/*
 * Reads the required line argument for the stations list screen out of a navigation Bundle.
 * fromBundle is the only way to create an instance, and it throws rather than return one without a
 * non-null line. getLine, equals, hashCode and toString all work on that single value.
 */
package app.escalator.stations;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.dalsanex.rtm.domain.model.line.LineVo;

import java.io.Serializable;
import java.util.HashMap;

public class ValdalixStationsFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private ValdalixStationsFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static ValdalixStationsFragmentArgs fromBundle(Bundle bundle) {
        ValdalixStationsFragmentArgs result = new ValdalixStationsFragmentArgs();
        // Sets the app's class loader on the Bundle before reading, so a parcelled or serialized
        // LineVo can be rebuilt when the value is unmarshalled.
        bundle.setClassLoader(ValdalixStationsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("line")) {
            // The type check is on LineVo's class, not on the value: it throws only if LineVo is
            // neither Parcelable nor Serializable.
            if (!Parcelable.class.isAssignableFrom(LineVo.class) && !Serializable.class.isAssignableFrom(LineVo.class)) {
                throw new UnsupportedOperationException(LineVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // A value of another type under "line" ends in ClassCastException here; a present
                // key holding null is rejected just below.
                LineVo line = (LineVo)bundle.get("line");
                if (line == null) {
                    throw new IllegalArgumentException("Argument \"line\" is marked as non-null but was passed a null value.");
                } else {
                    result.arguments.put("line", line);
                    return result;
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"line\" is missing and does not have an android:defaultValue");
        }
    }

    public LineVo getLine() {
        return (LineVo)this.arguments.get("line");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ValdalixStationsFragmentArgs that = (ValdalixStationsFragmentArgs)object;
            if (this.arguments.containsKey("line") != that.arguments.containsKey("line")) {
                return false;
            } else {
                return this.getLine() != null ? this.getLine().equals(that.getLine()) : that.getLine() == null;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getLine() != null ? this.getLine().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "ValdalixStationsFragmentArgs{line=" + this.getLine() + "}";
    }
}
