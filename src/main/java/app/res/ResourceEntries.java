/*
 * Static-block assignment keeps these two ints out of callers' compiled code.
 */
package app.res;

public final class ResourceEntries {
    public static final int entry0;
    public static final int entry5;

    static {
        entry0 = 2131230720;
        entry5 = 2131230725;
    }
}
