/*
 * Returns true only for values above zero, so zero returns false.
 */
package extensions

fun Int.isPositive(): Boolean = this > 0
