/*
 * Three int constants with rising, unevenly spaced literal values and no logic.
 */
package app.res;

public final class ResourceIdsEpsilon {

    public static final int epsilonLowerA = 2131951655;
    public static final int epsilonLowerB = 2131951659;
    public static final int epsilonLowerC = 2131951664;
}
