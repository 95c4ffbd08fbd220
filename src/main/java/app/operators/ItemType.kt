package app.operators

/**
 * Kinds of cells in the operator grid; the ordinal is the adapter's view type.
 */
enum class ItemType {
    OPERATOR,
    EXTEND,
    BLANK,
    CHANGE_ORDER
}
