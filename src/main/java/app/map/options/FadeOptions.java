/*
 * Immutable pair of alpha and visibility built only through Builder; equals and hashCode both use
 * the two fields.
 */
package app.map.options;

import com.google.android.gms.common.internal.Objects;

public class FadeOptions {
    private final float alpha;
    private final boolean visible;

    private FadeOptions(float alpha,boolean visible){
        this.alpha = alpha;
        this.visible = visible;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FadeOptions)) {
            return false;
        }
        final FadeOptions other = (FadeOptions) o;

        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        return Float.compare(alpha, other.alpha) == 0
                && visible == other.visible;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(alpha,visible);
    }

    public static class Builder {
        /**
         * With these defaults, build() on a new builder gives alpha 0.5 and not visible.
         */
        private float alpha = 0.5f;
        private boolean visible = false;

        public FadeOptions build() {
            return new FadeOptions(alpha,visible);
        }

    }
}
