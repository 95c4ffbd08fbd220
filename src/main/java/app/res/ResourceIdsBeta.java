/*
 * Four int constants with rising literal values, skipping 2131558402 between betaLowerA and
 * betaLowerB.
 */
package app.res;

public final class ResourceIdsBeta {

    public static final int betaLowerA = 2131558401;
    public static final int betaLowerB = 2131558403;
    public static final int betaLowerC = 2131558404;
    public static final int betaLowerD = 2131558405;
}
