package app.valdalix;

import android.os.Bundle;

import traffic.ui.BaseActivityUtils;

public interface ValdalixView extends BaseActivityUtils {

    /** Starts the presenter as a restore without saved state. */
    default void initialize() {
        onRestoreState(null);
    }

    public final class Delegate {
        /**
         * Static forwarder that applies the shared BaseActivityUtils restore behaviour to this
         * view.
         */
        public static void restoreState(ValdalixView view, Bundle bundle) {
            BaseActivityUtils.DefaultImpls.onRestoreState(view, bundle);
        }
    }
}
