/*
 * A single int constant, gammaLowerA, holding a fixed literal value.
 */
package app.res;

public final class ResourceIdsGamma {

    public static final int gammaLowerA = 2131689475;
}
