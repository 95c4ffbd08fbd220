package compat;

/**
 * Adds no members of its own, so implementers take exactly the contract of entity.DatabaseEntity.
 */
public interface CompatShim extends entity.DatabaseEntity {
}
