/*
 * Renders bytes as uppercase hex, two characters per byte, high nibble first.
 */
package com.veldalia.utils.extensions

val ByteArray.hexToString: String get() {
    if (this.isEmpty()) {
        return ""
    }

    val hexArray: CharArray = "0123456789ABCDEF".toCharArray()
    val hexChars = CharArray(this.size * 2)
    var v: Int
    for (j in this.indices) {
        // Masking turns a negative byte such as -1 into 255, giving FF.
        v = this[j].toInt() and 0xFF
        hexChars[j * 2] = hexArray[v ushr 4]
        hexChars[j * 2 + 1] = hexArray[v and 0x0F]
    }
    return String(hexChars)
}
