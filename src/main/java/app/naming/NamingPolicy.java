/*
 * Five constants with no fields or methods of their own.
 */
package app.naming;

/**
 * Field naming policy.
 */
public enum NamingPolicy {

    NO_POLICY,

    IDENTITY,

    CAMEL_CASE,

    PASCAL_CASE,

    LOWER_CASE_WITH_UNDERSCORES;

}
