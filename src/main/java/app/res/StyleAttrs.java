/*
 * Two ints set in a static block, so callers never inline them.
 */
package app.res;

public final class StyleAttrs {
    public static final int accentAttr;
    public static final int primaryAttr;

    static {
        primaryAttr = 2130772009;
        accentAttr = 2130772014;
    }
}
