/*
 * Describes one grid cell: its type plus, for operator cells, the operator name; equality and hash
 * both use the two fields, so any two blank items compare equal.
 */
package app.operators

class ListItem(val type: ItemType, val operator: String = "") {
    override fun equals(other: Any?) = (
            this === other ||
                    other is ListItem &&
                    type == other.type &&
                    operator == other.operator
            )

    override fun hashCode() = 31 * type.hashCode() + operator.hashCode()

    override fun toString() = "ViewType(type=$type, operator=$operator)"
}
