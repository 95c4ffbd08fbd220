package compat;

/**
 * Adds no members of its own, so implementers take exactly the contract of v9.a_2.
 */
public interface CompatAlias extends v9.a_2 {
}
