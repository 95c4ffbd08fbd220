/*
 * Immutable, deprecated holder of one alpha value, built only through Builder and compared and
 * hashed by that value.
 */
package app.map.options;

import com.google.android.gms.common.internal.Objects;

@Deprecated
public class AlphaOptions {
    private final float alpha;

    private AlphaOptions(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AlphaOptions)) {
            return false;
        }
        final AlphaOptions other = (AlphaOptions) o;

        return alpha == other.alpha;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(alpha);
    }

    public static class Builder {
        /**
         * Starts at 0.5f, so build() on a new builder gives alpha 0.5.
         */
        private float alpha = 0.5f;

        public AlphaOptions build() {
            return new AlphaOptions(alpha);
        }

    }
}
