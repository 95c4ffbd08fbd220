/*
 * Holds one nullable Integer in a static field, read and written through the singleton INSTANCE;
 * it is null until set.
 */
package app.res;

public final class ThemeOverride {
    private static Integer overrideValue;
    public static final ThemeOverride INSTANCE = new ThemeOverride();

    private ThemeOverride() {
    }

    public final Integer getOverrideValue() {
        return overrideValue;
    }

    public final void setOverrideValue(Integer num) {
        overrideValue = num;
    }
}
